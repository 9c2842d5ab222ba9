package app.contests;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import app.drarifen.ContestsComponent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts the contests section composable with its captured arguments.
 */
public final class ScreenComposable implements Function2 {
    /**
     * All fields are final and are passed on unchanged on every restart, so each run sees the same
     * arguments that were captured here.
     */
    public final ContestsComponent screenState;
    public final PaddingValues padding;
    public final Function0 onBack;
    public final Function1 leadingSlot;
    public final Function1 titleSlot;
    public final Function1 trailingSlot;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * The two flag ints are passed through unchanged; this class neither reads nor alters their
     * bits.
     */
    public final int changedFlags;
    public final int defaultFlags;
 
    /**
     * ScreenComposable constructor.
     * @param screenState contests component instance.
     * @param padding padding values.
     * @param onBack callback function.
     * @param leadingSlot action callback instance.
     * @param titleSlot action callback instance.
     * @param trailingSlot action callback instance.
     * @param onRetry callback function.
     * @param onDismiss callback function.
     * @param modifier contests section modifier.
     * @param changedFlags changed flags integer.
     * @param defaultFlags default flags integer.
     */
    public ScreenComposable(ContestsComponent screenState, PaddingValues padding, Function0 onBack, Function1 leadingSlot, Function1 titleSlot, Function1 trailingSlot, Function0 onRetry, Function0 onDismiss, Modifier modifier, int changedFlags, int defaultFlags) {
        // Each argument is stored as given, with no null check and no copy.
        this.screenState = screenState;
        this.padding = padding;
        this.onBack = onBack;
        this.leadingSlot = leadingSlot;
        this.titleSlot = titleSlot;
        this.trailingSlot = trailingSlot;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // The first argument is cast to Composer and the second to Integer; a call with any other
        // types throws ClassCastException before the section is rebuilt.
        ContestsSectionKt.ContestsSection(screenState, padding, onBack, leadingSlot, titleSlot, trailingSlot, onRetry, onDismiss, modifier, (Composer) obj0, changedFlags | (Integer) obj1, defaultFlags); return kotlin.Unit.INSTANCE;
    }
    
}
