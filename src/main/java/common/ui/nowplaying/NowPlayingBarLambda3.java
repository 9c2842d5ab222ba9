/*
 * Renders a NowPlayingBar preview from the first station, cast to Station rather than
 * PlayableMedia, with the sample NowPlaying data, false as the third argument and a remembered
 * no-op callback. Its key 2078570200 is the same one passed to composableLambdaInstance in
 * NowPlayingBarSingletons.
 */
package common.ui.nowplaying;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prilano.seekr.model.NowPlaying;
import com.prilano.seekr.model.Station;

import kotlin.Unit;

import app.radio.view.StationsListKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

/**
 * Lambda object class for NowPlayingBarSingletons lambda-3
 * Cached as lambda-3 in NowPlayingBarSingletons
 */
public final class NowPlayingBarLambda3 implements Function2 {
    public static final NowPlayingBarLambda3 INSTANCE = new NowPlayingBarLambda3();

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
                ComposerKt.traceEventStart(2078570200, $changed, -1, 
                    "com.prilano.seekr.common.ui.detailspage.toparea.ComposableSingletons$NowPlayingBarKt.lambda-3.<anonymous> (NowPlayingBar.kt:181)");
            }

            // The Station cast throws ClassCastException if the first element of getStations() is
            // some other type, and get(0) throws on an empty list.
            Station station = (Station) StationsListKt.getStations().get(0);
            NowPlaying nowPlaying = NowPlayingBarKt.getSampleNowPlaying();
            $composer.startReplaceableGroup(-1129326962);
            Object it = $composer.rememberedValue();
            // Empty marks a slot that has never been written, so the callback is stored once and
            // then reused, and NowPlayingBar receives the same Function0 on each recomposition.
            if (it == Composer.Companion.getEmpty()) {
                Function0 actionCallback = () -> doNothing();
                $composer.updateRememberedValue(actionCallback);
                it = actionCallback;
            }
            Function0 actionCallback2 = (Function0) it;
            $composer.endReplaceableGroup();
            NowPlayingBarKt.NowPlayingBar(station, nowPlaying, false, null, null, actionCallback2, $composer, 196992, 24);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the group's earlier output is kept as it is.
            $composer.skipToGroupEnd();
        }
    }
    
    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }
}
