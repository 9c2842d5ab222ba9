/*
 * Draws MainTopBar with only its fifth argument set to true, as a composable body with no
 * arguments that is shared through INSTANCE. The untyped invoke casts the Composer and changed int
 * and calls the typed invoke. That method draws or skips, and brackets the draw with trace events
 * while tracing is on.
 */
package ui.topbar;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainTopBarLambda3 implements Function2 {
    public static final MainTopBarLambda3 INSTANCE = new MainTopBarLambda3();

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
        // The body runs unless the low two bits of $changed equal 2 and the composer reports it
        // can skip.
        if ((3 & $changed) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -110448015,
                        $changed,
                        -1,
                        "com.prilano.seekr.common.ui.topbar.ComposableSingletons$MainTopBarKt.lambda-3.<anonymous> (MainTopBar.kt:84)"
                );
            }

            // Mask 239 is 255 minus 16, which clears bit 4, so the fifth argument, true, is used
            // and the rest default; changed 24576 is 3 shifted left by 13, setting flags for that
            // argument.
            MainTopBarKt.MainTopBar(null, null, false, null, true, null, null, null, $composer, 24576, 239);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
