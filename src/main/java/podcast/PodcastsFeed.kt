package podcast

import app.drarifen.PageFlowProvider
import app.podcast.ui.PodcastListUseCase
import app.util.materialize
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.PageSlug
import genres.GenresFlow

/** The content of the Podcasts screen's tabs, each built once when this object is created. */
class PodcastsFeed(
    pageFlowProvider: PageFlowProvider,
    podcastListUseCase: PodcastListUseCase,
    genresFlow: GenresFlow,
) {
    /**
     * Each property is computed once, when this object is built, and every later read returns that
     * same value.
     */
    val myPodcastsPages = pageFlowProvider.loadPageBlocks(PageSlug.PODCASTS_MY_PODCASTS)

    val discoverPages = pageFlowProvider.loadPageBlocks(PageSlug.PODCASTS_DISCOVER)

    // An error is shown in the tab, not hidden.
    val genresPages = genresFlow.podcastGenresFlow(
        title = "Genres",
        hideWhenEmpty = false,
        hideOnError = false,
        actionType = ActionType.NONE,
    ).materialize()

    val allPodcastsPages = podcastListUseCase.podcastsByTitle("All Podcasts").materialize()
}
