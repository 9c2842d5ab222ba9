/*
 * Draws MainTopBar with every argument left at its default, as a composable body with no arguments
 * that is shared through INSTANCE. The untyped invoke casts the Composer and changed int and calls
 * the typed invoke. That method draws the bar or skips, and brackets drawing with trace events
 * while tracing runs.
 */
package ui.topbar;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainTopBarLambda1 implements Function2 {
    public static final MainTopBarLambda1 INSTANCE = new MainTopBarLambda1();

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
        // Draws unless the low two bits of $changed equal 2 and the composer permits skipping.
        if ((3 & $changed) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -469569893,
                        $changed,
                        -1,
                        "com.prilano.seekr.common.ui.topbar.ComposableSingletons$MainTopBarKt.lambda-1.<anonymous> (MainTopBar.kt:76)"
                );
            }

            // Mask 255 sets all eight low bits, so each of the eight nulls and false values is
            // replaced by MainTopBar's own default; changed is 0.
            MainTopBarKt.MainTopBar(null, null, false, null, false, null, null, null, $composer, 0, 255);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
