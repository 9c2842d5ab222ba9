/*
 * Draws MainTopBar with only its third argument set to true, as a composable body with no
 * arguments that is shared through INSTANCE. The untyped invoke casts its arguments for the typed
 * invoke. The typed invoke draws or skips, and wraps drawing in trace events when tracing is
 * active.
 */
package ui.topbar;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainTopBarLambda2 implements Function2 {
    public static final MainTopBarLambda2 INSTANCE = new MainTopBarLambda2();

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
                        1290816463,
                        $changed,
                        -1,
                        "com.prilano.seekr.common.ui.topbar.ComposableSingletons$MainTopBarKt.lambda-2.<anonymous> (MainTopBar.kt:80)"
                );
            }

            // Mask 251 is 255 with bit value 4 cleared, so only the third argument, true, is used
            // and the other seven take defaults; changed 384, which is 3 shifted left by 7, sets
            // flag bits for that same argument.
            MainTopBarKt.MainTopBar(null, null, true, null, false, null, null, null, $composer, 384, 251);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
