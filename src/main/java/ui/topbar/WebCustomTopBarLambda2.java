/*
 * Draws WebCustomTopBar with all three arguments at their defaults, as a composable body with no
 * arguments that is shared through INSTANCE. The untyped invoke casts the Composer and changed int
 * and calls the typed invoke. That method draws or skips, and wraps drawing in trace events while
 * tracing is active.
 */
package ui.topbar;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import com.prilano.seekr.common.ui.topbar.WebCustomTopBarKt;

import kotlin.jvm.functions.Function2;

public final class WebCustomTopBarLambda2 implements Function2 {
    public static final WebCustomTopBarLambda2 INSTANCE = new WebCustomTopBarLambda2();

    @Override
    public Object invoke(Object var1, Object var2) {
        this.invoke((Composer) var1, ((Number) var2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void invoke(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed are 2 and the composer is skipping.
        if ((3 & $changed) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        667878895,
                        $changed,
                        -1,
                        "com.prilano.seekr.common.ui.topbar.ComposableSingletons$WebCustomTopBarKt.lambda-2.<anonymous> (WebCustomTopBar.kt:51)"
                );
            }

            // Mask 7, binary 111, defaults all three arguments, so the three nulls give way to
            // WebCustomTopBar's own defaults; changed is 0.
            WebCustomTopBarKt.WebCustomTopBar(null, null, null, $composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
