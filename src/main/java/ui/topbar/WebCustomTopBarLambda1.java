/*
 * Draws one image, as a composable body with no arguments that is shared through INSTANCE. The
 * painter is loaded from Drawables.topBarImage and the content description from
 * Strings.topBarImageDescription. The untyped invoke casts the Composer and changed int and calls
 * the typed invoke. That method draws or skips, and brackets drawing with trace events while
 * tracing runs.
 */
package ui.topbar;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.Drawables;
import resources.Strings;

public final class WebCustomTopBarLambda1 implements Function2 {
    public static final WebCustomTopBarLambda1 INSTANCE = new WebCustomTopBarLambda1();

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
        // The image is drawn unless the low two bits of $changed equal 2 and the composer allows
        // skipping.
        if ((3 & $changed) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        615407968,
                        $changed,
                        -1,
                        "com.prilano.seekr.common.ui.topbar.ComposableSingletons$WebCustomTopBarKt.lambda-1.<anonymous> (WebCustomTopBar.kt:27)"
                );
            }

            // Both resource lookups run inside composition with changed 0; mask 124, binary
            // 1111100, defaults Image's third through seventh arguments (the nulls and 0.0F), so
            // only the painter and description are used.
            ImageKt.Image(PainterResources_androidKt.painterResource(Drawables.topBarImage, $composer, 0),
                    StringResources_androidKt.stringResource(Strings.topBarImageDescription, $composer, 0), null, null, null, 0.0F, null,
                    $composer, 0, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
