/*
 * Renders a preview of TopAreaInfoSection with the fixed text "Title" and "Description" and a
 * three-item tag list, leaving the remaining optional arguments null or zero.
 * TopAreaInfoSingletons wraps INSTANCE under the key -1062020862, which this method also passes to
 * traceEventStart.
 */
package common.ui.nowplaying;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Lambda object class for TopAreaInfoSingletons lambda-1
 * Cached as lambda-1 in TopAreaInfoSingletons
 */
public final class TopAreaInfoLambda1 implements Function2 {
    public static final TopAreaInfoLambda1 INSTANCE = new TopAreaInfoLambda1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // The body runs when $changed & 3 is not 2 or the composer cannot skip; otherwise
        // skipToGroupEnd keeps the earlier output.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1062020862, $changed, -1,
                    "com.prilano.seekr.common.ui.detailspage.toparea.ComposableSingletons$TopAreaInfoSectionKt.lambda-1.<anonymous> (TopAreaInfoSection.kt:95)");
            }
            // No callback is remembered here, so null goes where TopAreaInfoLambda2 passes its
            // view-more callback, and the trailing integers are 438 and 120 rather than 25014 and
            // 104.
            TopAreaInfoSectionKt.TopAreaInfoSection(
                    "Title", 
                    "Description", 
                    CollectionsKt.listOf(new String[]{"tag1", "tag2", "tag3"}), 
                    null, 
                    null, 
                    0, 
                    0,
                    $composer, 
                    438, 
                    120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
