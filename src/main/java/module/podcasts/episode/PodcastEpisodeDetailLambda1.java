/*
 * Renders PodcastEpisodeDetail for the first episode in PodcastEpisodesState's episode list, as a
 * composable body with no arguments that is shared through INSTANCE. The untyped invoke casts the
 * Composer and changed int and calls the typed invoke. That method draws or skips, and brackets
 * the draw with trace events while tracing is on. An empty episode list makes first throw
 * NoSuchElementException.
 */
package module.podcasts.episode;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prilano.seekr.model.PodcastEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import module.podcasts.state.PodcastEpisodesState;

public final class PodcastEpisodeDetailLambda1 implements Function2 {
    public static final PodcastEpisodeDetailLambda1 INSTANCE = new PodcastEpisodeDetailLambda1();

    @Override
    public Object invoke(Object var1, Object var2) {
        // var2 must be a Number, or the cast throws ClassCastException; the caller always gets
        // Unit back.
        this.invoke((Composer) var1, ((Number) var2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void invoke(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed are 2 and the composer is skipping; for
        // example, $changed 2 gives 2 & 3 = 2, and a skipping composer moves to the group end.
        if ((3 & $changed) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the one PodcastEpisodeDetailSingletons gives this body, which
                // ties the trace to that lambda.
                ComposerKt.traceEventStart(
                        1958046700,
                        $changed,
                        -1,
                        "com.prilano.seekr.module.podcasts.episode.ComposableSingletons$PodcastEpisodeDetailKt.lambda-1.<anonymous> (PodcastEpisodeDetail.kt:123)"
                );
            }

            // Renders the first episode of the state's episode list; mask 2 defaults the
            // second parameter.
            PodcastEpisodeDetailKt.PodcastEpisodeDetail((PodcastEpisode) CollectionsKt.first(PodcastEpisodesState.getPodcastEpisodes()), null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Closes the group without drawing, so the composer's group bookkeeping stays
            // consistent.
            $composer.skipToGroupEnd();
        }
    }
}
