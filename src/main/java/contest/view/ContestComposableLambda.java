/*
 * Stores the eight arguments of one HomeContestsScreen call so that call can be run again later
 * with a fresh Composer. invoke takes the Composer and a changed int from its caller, merges that
 * int into the stored changed value with bitwise OR, and forwards everything else unchanged. The
 * object holds only its final constructor values and has no other state.
 */
package contest.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


// Re-invokes the home contests composable with its captured arguments.
public final class ContestComposableLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final List items;
    public final Function1 leadingAction;
    public final Function1 trailingAction;
    public final Modifier modifier;
    /**
     * Stored changed flags that are ORed with the int given to invoke; for example, a stored 1 and
     * an incoming 4 give 5.
     */
    public final int changed;
    /**
     * Passed through to HomeContestsScreen as the defaults mask without being altered.
     */
    public final int defaultBits;

    public ContestComposableLambda(String title, String subtitle, List items, Function1 leadingAction, Function1 trailingAction, Modifier modifier,
                                   int changed, int defaultBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the casts throw ClassCastException; a null
        // p2 throws NullPointerException when it is unboxed.
        HomeContestsKt.HomeContestsScreen(this.title, this.subtitle, this.items, this.leadingAction, this.trailingAction, this.modifier,
                (Composer) p1, this.changed | (Integer) p2, this.defaultBits); return kotlin.Unit.INSTANCE;
    }
}
