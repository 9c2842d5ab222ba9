/*
 * Draws MainTopBar with only its second argument given, the string "Settings", as a composable
 * body with no arguments that is shared through INSTANCE. The untyped invoke casts its arguments
 * and calls the typed invoke. That method draws or skips, and wraps drawing in trace events when
 * tracing is active.
 */
package ui.topbar;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainTopBarLambda4 implements Function2 {
    public static final MainTopBarLambda4 INSTANCE = new MainTopBarLambda4();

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
                        -96003818,
                        $changed,
                        -1,
                        "com.prilano.seekr.common.ui.topbar.ComposableSingletons$MainTopBarKt.lambda-4.<anonymous> (MainTopBar.kt:88)"
                );
            }

            // Mask 253 is 255 minus 2, so only the second argument, "Settings", is used and the
            // other seven take defaults; changed 48 is 3 shifted left by 4, setting flags for that
            // argument.
            MainTopBarKt.MainTopBar(null, "Settings", false, null, false, null, null, null, $composer, 48, 253);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
