package app.home.ui

import app.discover.DiscoverHeaders
import app.drarifen.PageFlowProvider
import com.prilano.seekr.model.PageSlug
import kotlinx.coroutines.flow.map

class HomePageFlows(pageRepository: PageFlowProvider, discoverScreenComponents: DiscoverHeaders) {

    // One page flow per home page slug
    val forYouFlow = pageRepository.loadPageBlocks(PageSlug.HOME_FOR_YOU)
    /**
     * Each flow is created once per instance, when the class is constructed.
     */
    val musicRadioFlow = pageRepository.loadPageBlocks(PageSlug.HOME_MUSIC_RADIO)
    val podcastsFlow = pageRepository.loadPageBlocks(PageSlug.HOME_PODCASTS)
    val sportsFlow = pageRepository.loadPageBlocks(PageSlug.HOME_SPORTS)
    val newsFlow = pageRepository.loadPageBlocks(PageSlug.HOME_NEWS)
    /**
     * Each contests result is mapped state by state into a one-item list, keeping the outer result
     * wrapper.
     */
    val discoverFlow = discoverScreenComponents.contests.map { result ->
        result.map { state ->
            listOf(state)
        }
    }

}
