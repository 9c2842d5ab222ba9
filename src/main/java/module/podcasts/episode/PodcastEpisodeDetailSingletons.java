/*
 * Wraps PodcastEpisodeDetailLambda1 once, when the class loads, as a composable lambda keyed like
 * its trace events. getLambda1 returns that single shared object to every caller.
 */
package module.podcasts.episode;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PodcastEpisodeDetailSingletons {
    public static final PodcastEpisodeDetailSingletons INSTANCE = new PodcastEpisodeDetailSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
            1958046700,
            false,
            PodcastEpisodeDetailLambda1.INSTANCE
    );

    public final Function2 getLambda1() {
        return lambda1;
    }
}
