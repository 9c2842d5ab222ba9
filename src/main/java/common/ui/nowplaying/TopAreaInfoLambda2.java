/*
 * Renders a TopAreaInfoSection preview with "Title", "Description", three sample tags and a no-op
 * view-more callback as the fifth argument. The callback is kept in a replaceable group through
 * rememberedValue and updateRememberedValue, so recompositions pass the same Function0 instance
 * and TopAreaInfoSection does not see a new lambda each time.
 */
package common.ui.nowplaying;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

/**
 * Lambda object class for TopAreaInfoSingletons lambda-2
 * Cached as lambda-2 in TopAreaInfoSingletons
 */
public final class TopAreaInfoLambda2 implements Function2 {
    public static final TopAreaInfoLambda2 INSTANCE = new TopAreaInfoLambda2();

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
                ComposerKt.traceEventStart(-836889908, $changed, -1,
                    "com.prilano.seekr.common.ui.detailspage.toparea.ComposableSingletons$TopAreaInfoSectionKt.lambda-2.<anonymous> (TopAreaInfoSection.kt:107)");
            }
            // listOf over a fresh array builds a new list on every run of the body; only the
            // callback is remembered.
            List tags = CollectionsKt.listOf(new String[]{"tag1", "tag2", "tag3"});
            $composer.startReplaceableGroup(-808609592);
            Object rememberedValue = $composer.rememberedValue();
            // Empty marks a slot that has never been written in this group, so the lambda is built
            // once and stored with updateRememberedValue.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                Function0 onViewMore = () -> doNothing();
                $composer.updateRememberedValue(onViewMore);
                rememberedValue = onViewMore;
            }
            Function0 onViewMore2 = (Function0) rememberedValue;
            $composer.endReplaceableGroup();
            TopAreaInfoSectionKt.TopAreaInfoSection(
                    "Title", 
                    "Description", 
                    tags, 
                    null, 
                    onViewMore2, 
                    0, 
                    0,
                    $composer, 
                    25014, 
                    104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // This branch is reached only when $changed & 3 equals 2 and the composer reports that
            // it can skip.
            $composer.skipToGroupEnd();
        }
    }
    
    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }
}
