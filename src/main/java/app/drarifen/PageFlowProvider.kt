/*
 * Builds the content of one page as a stream: the page is fetched, each block is turned into a
 * state flow by the mapper for its content type, and the block flows are merged so each emission
 * is the full ordered list of block states. The pipeline then goes through materialize, which by
 * the return type wraps each list in a Result.
 */
package app.drarifen

import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.PageSlug
import app.util.materialize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import app.drarifen.DrariFenState

/**
 * Holds one mapper per block content type and keeps no state of its own between calls.
 */
class PageFlowProvider(
    private val apiService: DefaultApi,
    private val pageLiveStationGenerator: DrateNiaMapper,
    private val pageStationGenerator: StationPageGenerator,
    private val pageRadioShowGenerator: DalvaLixBlockFlow,
    private val pageContestGenerator: ContestBlockMapper,
    private val pageFeaturedContestGenerator: FeaturedContestBlockMapper,
    private val pageGenreGenerator: GenresBlockMapper,
    private val pagePodcastGenerator: PodcastBlockLoader,
    private val pagePodcastEpisodeGenerator: PodcastEpisodesFlowMapper,
    private val pageAudioHighlightGenerator: DrariFenFlows,
    private val pagePlaylistGenerator: SinglePlaylistMapper
) {
    /**
     * The fetch runs inside the flow builder, so the page is requested anew each time the returned
     * flow is collected, not when this method is called.
     */
    fun loadPageBlocks(pageSlug: PageSlug): Flow<Result<List<DrariFenState>>> = flow {
        val page = apiService.getPage(pageSlug.value)
        val contentBlocks: MutableList<Flow<DrariFenState>> = mutableListOf()

        // Each block is handled by the generator of the first content type it carries
        page.blocks?.forEach { block ->
            when {
                // A null block list yields no flows, and a block that matches none of the branches
                // is skipped, so the result can be shorter than the page's block list.
                block.liveRadioStationsBlock != null -> contentBlocks.add(
                    pageLiveStationGenerator.toStationsFlow(
                        block.liveRadioStationsBlock
                    )
                )

                block.radioStationsBlock != null -> contentBlocks.add(pageStationGenerator.createBlockFlow(block.radioStationsBlock))

                block.featuredContestBlock != null -> contentBlocks.add(pageFeaturedContestGenerator.mapFeaturedBlock(block.featuredContestBlock))

                block.dalvaLixBlock != null -> contentBlocks.add(pageRadioShowGenerator.createBlockFlow(block.dalvaLixBlock))

                block.contestsBlock != null -> contentBlocks.add(pageContestGenerator.mapBlock(block.contestsBlock))

                block.genresBlock != null -> contentBlocks.add(pageGenreGenerator.toGenresFlow(block.genresBlock))

                block.podcastsBlock != null -> contentBlocks.add(pagePodcastGenerator.loadBlock(block.podcastsBlock))

                block.podcastEpisodesBlock != null -> contentBlocks.add(pagePodcastEpisodeGenerator.flowForBlock(block.podcastEpisodesBlock))

                block.drariFenBlock != null -> contentBlocks.add(
                    pageAudioHighlightGenerator.blockHighlights(
                        block.drariFenBlock
                    )
                )

                block.singlePlaylistBlock != null -> contentBlocks.add(pagePlaylistGenerator.toPlaylistFlow(block.singlePlaylistBlock))
            }
        }

        // combine emits first once every block flow has emitted, then again on any change, keeping
        // page order; flattenConcat unwraps the single flow emitted here.
        emit(combine(contentBlocks) { it.asList() })
    }.flattenConcat().materialize()
}
