/*
 * Renders a NowPlayingBar preview from the first station with null in place of NowPlaying data,
 * false as the third argument and a remembered no-op callback. Unlike the other three previews
 * here it never calls getSampleNowPlaying, and it passes 197040 rather than 196992 as the first
 * integer after the composer.
 */
package common.ui.nowplaying;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prilano.seekr.model.PlayableMedia;

import kotlin.Unit;

import app.radio.view.StationsListKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

/**
 * Lambda object class for NowPlayingBarSingletons lambda-4
 * Cached as lambda-4 in NowPlayingBarSingletons
 */
public final class NowPlayingBarLambda4 implements Function2 {
    public static final NowPlayingBarLambda4 INSTANCE = new NowPlayingBarLambda4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-708359122, $changed, -1,
                    "com.prilano.seekr.common.ui.detailspage.toparea.ComposableSingletons$NowPlayingBarKt.lambda-4.<anonymous> (NowPlayingBar.kt:194)");
            }

            PlayableMedia playableMedia = (PlayableMedia) StationsListKt.getStations().get(0);
            $composer.startReplaceableGroup(378235471);
            // The first composition finds Empty and stores the no-op; later passes reuse it.
            Object it = $composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
                Function0 actionCallback = () -> doNothing();
                $composer.updateRememberedValue(actionCallback);
                it = actionCallback;
            }
            Function0 actionCallback2 = (Function0) it;
            $composer.endReplaceableGroup();
            // Passing null as the second argument shows the bar with no NowPlaying data; the mask
            // 197040 differs from the 196992 used by the other previews.
            NowPlayingBarKt.NowPlayingBar(playableMedia, null, false, null, null, actionCallback2, $composer, 197040, 24);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // This branch is taken on a skippable recomposition where $changed & 3 equals 2.
            $composer.skipToGroupEnd();
        }
    }
    
    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }
}
