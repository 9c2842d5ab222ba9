package episode

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.podcast.PodcastRepository
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.model.PodcastEpisode
import kotlinx.coroutines.flow.first

/** Builds the paging sources of a podcast's episodes, newest first. */
class PodcastEpisodeProvider(
    private val podcastRepository: PodcastRepository,
) {
    /** Without [enableInfiniteScroll] only the first page is loaded. */
    fun create(podcast: Podcast, enableInfiniteScroll: Boolean): PagingSource<Int, PodcastEpisode> =
        EpisodesPagingSource(podcastRepository, podcast, enableInfiniteScroll)

    /**
     * Without infinite scroll nextKey is dropped, so paging stops after the first page; prevKey is
     * kept.
     */
    private class EpisodesPagingSource(
        private val podcastRepository: PodcastRepository,
        private val podcast: Podcast,
        private val enableInfiniteScroll: Boolean,
    ) : PagingSource<Int, PodcastEpisode>() {

        // Pages are numbered from 1 and always PAGE_SIZE long, so page numbers stay aligned
        // whatever size the pager asks for.
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PodcastEpisode> =
            podcastRepository.getPodcastEpisodes(podcast, params.key ?: 1, PAGE_SIZE).first().fold(
                onSuccess = { page ->
                    LoadResult.Page(
                        data = page.episodes,
                        prevKey = page.prevPage,
                        nextKey = page.nextPage.takeIf { enableInfiniteScroll },
                    )
                },
                onFailure = { LoadResult.Error(it) },
            )

        // Reloads from the page around the anchor: prevKey 2 gives page 3, or with no previous
        // page, nextKey 2 gives page 1.
        override fun getRefreshKey(state: PagingState<Int, PodcastEpisode>): Int? =
            state.anchorPosition?.let { position ->
                state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
            }
    }

    private companion object {
        /**
         * Changing it shifts which episodes each page number holds.
         */
        const val PAGE_SIZE = 20
    }
}
