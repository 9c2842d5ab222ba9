/*
 * Renders a preview of NowPlayingBar from the first entry of StationsListKt.getStations(), the
 * sample NowPlaying data, false as the third argument and a no-op callback.
 * NowPlayingBarSingletons wraps INSTANCE under the same key this method passes to traceEventStart.
 * Compose calls it through the generic Function2 entry, which unboxes the change flags and
 * forwards them to the typed method.
 */
package common.ui.nowplaying;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prilano.seekr.model.NowPlaying;
import com.prilano.seekr.model.PlayableMedia;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.radio.view.StationsListKt;

/**
 * Lambda object class for NowPlayingBarSingletons lambda-1
 * Cached as lambda-1 in NowPlayingBarSingletons
 */
public final class NowPlayingBarLambda1 implements Function2 {
    public static final NowPlayingBarLambda1 INSTANCE = new NowPlayingBarLambda1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 (bit 0 clear) and the composer
        // allows skipping; in that case skipToGroupEnd keeps the group's earlier output.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(252084190, $changed, -1, 
                    "com.prilano.seekr.common.ui.detailspage.toparea.ComposableSingletons$NowPlayingBarKt.lambda-1.<anonymous> (NowPlayingBar.kt:155)");
            }

            // Throws if StationsListKt.getStations() is empty, since element 0 is read without a
            // check.
            PlayableMedia playableMedia = (PlayableMedia) StationsListKt.getStations().get(0);
            NowPlaying nowPlaying = NowPlayingBarKt.getSampleNowPlaying();
            $composer.startReplaceableGroup(150517004);
            // On the first composition the remembered slot is Empty, so the no-op callback is
            // created and stored; later recompositions get back that same instance.
            Object it = $composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
                Function0 actionCallback = () -> doNothing();
                $composer.updateRememberedValue(actionCallback);
                it = actionCallback;
            }
            Function0 actionCallback2 = (Function0) it;
            $composer.endReplaceableGroup();
            NowPlayingBarKt.NowPlayingBar(playableMedia, nowPlaying, false, null, null, actionCallback2, $composer, 196992, 24);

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
