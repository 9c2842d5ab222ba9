/*
 * Renders ContestDetail for the first contest in DiscoverContestsKt's contest list, as a
 * composable body with no arguments that is shared through INSTANCE. The untyped invoke casts its
 * two arguments and delegates to the typed invoke. That method either draws or skips, and wraps
 * the draw in trace events when tracing is active. An empty contest list makes first throw
 * NoSuchElementException.
 */
package contest.view;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prilano.seekr.model.Contest;

import discover.view.DiscoverContestsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContestDetailBottomSheetLambda1 implements Function2 {
    public static final ContestDetailBottomSheetLambda1 INSTANCE = new ContestDetailBottomSheetLambda1();

    @Override
    public Object invoke(Object var1, Object var2) {
        // var2 must be a Number, and intValue turns it into the changed flags; the result is
        // always Unit.
        this.invoke((Composer) var1, ((Number) var2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void invoke(Composer $composer, int $changed) {
        // The body is drawn unless the low two bits of $changed equal 2 and the composer allows
        // skipping; for example, 6 & 3 = 2, so with skipping on the composer jumps to the group
        // end.
        if ((3 & $changed) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key that ContestDetailBottomSheetSingletons registers for this
                // body, so trace events match that lambda.
                ComposerKt.traceEventStart(
                        -595493132,
                        $changed,
                        -1,
                        "com.prilano.seekr.module.contest.view.ComposableSingletons$ContestDetailBottomSheetKt.lambda-1.<anonymous> (ContestDetailBottomSheet.kt:155)"
                );
            }

            // Shows the first contest of the list from DiscoverContestsKt.getContests();
            // mask 2 defaults the second parameter.
            ContestDetailBottomSheetKt.ContestDetail((Contest) CollectionsKt.first(DiscoverContestsKt.getContests()), null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to close the group, so the composer's group structure stays
            // balanced.
            $composer.skipToGroupEnd();
        }
    }
}
