/*
 * Renders a second NowPlayingBar preview that matches lambda-1 except that the third argument is
 * true and the group and trace keys differ. The first station and the sample NowPlaying data come
 * from the shared helpers, and the callback does nothing.
 */
package common.ui.nowplaying;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prilano.seekr.model.NowPlaying;
import com.prilano.seekr.model.PlayableMedia;

import kotlin.Unit;

import app.radio.view.StationsListKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

/**
 * Lambda object class for NowPlayingBarSingletons lambda-2
 * Cached as lambda-2 in NowPlayingBarSingletons
 */
public final class NowPlayingBarLambda2 implements Function2 {
    public static final NowPlayingBarLambda2 INSTANCE = new NowPlayingBarLambda2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // The body is skipped only on a recomposition where $changed & 3 is 2 and the composer is
        // skipping.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1302588551, $changed, -1, 
                    "com.prilano.seekr.common.ui.detailspage.toparea.ComposableSingletons$NowPlayingBarKt.lambda-2.<anonymous> (NowPlayingBar.kt:168)");
            }

            // Indexing element 0 needs getStations() to hold at least one entry, and the cast
            // needs that entry to be a PlayableMedia.
            PlayableMedia playableMedia = (PlayableMedia) StationsListKt.getStations().get(0);
            NowPlaying nowPlaying = NowPlayingBarKt.getSampleNowPlaying();
            // The callback is remembered inside this group, so recompositions hand back the
            // instance stored on the first pass rather than a fresh lambda.
            $composer.startReplaceableGroup(1658079053);
            Object it = $composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
                Function0 actionCallback = () -> doNothing();
                $composer.updateRememberedValue(actionCallback);
                it = actionCallback;
            }
            Function0 actionCallback2 = (Function0) it;
            $composer.endReplaceableGroup();
            NowPlayingBarKt.NowPlayingBar(playableMedia, nowPlaying, true, null, null, actionCallback2, $composer, 196992, 24);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
    
    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }
}
