/*
 * Turns a podcasts content block into a stream of display state that is rebuilt whenever the
 * follow store or the repository emits. A block that carries its own items is converted item by
 * item with follow information attached. A block without items starts from the repository's
 * followed podcasts and narrows them with each set filter in turn: priority, recently played,
 * genre, then followed. A failed repository result, or a list that the filters leave empty,
 * becomes the empty state.
 */
package app.drarifen

import com.prilano.seekr.api.content.model.PodcastsBlock
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Podcast
import follow.FollowStore
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.PodcastsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.podcast.PodcastRepository
import app.podcast.ui.PodcastsState

class PodcastBlockLoader(
    private val followService: FollowStore,
    private val podcastRepository: PodcastRepository,
) {
    // Blocks with their own items are shown as given; otherwise the repository's podcasts are narrowed by the block's filters.
    fun loadBlock(block: PodcastsBlock): Flow<AudioHighlightsState> =
        if (!block.items.isNullOrEmpty()) {
            // combine waits until both follow flows have emitted once, and then rebuilds every
            // item on each later emission so that follow marks stay current.
            followService.podcastsFlow.combine(
                followService.genresFlow,
            ) { followedPodcastIds, followedGenres ->
                PodcastsItem(
                    title = block.title.orEmpty(),
                    viewAllState = PodcastsState(
                        podcasts = block.items!!.map { podcast ->
                            Podcast.asAppModel(
                                podcast = podcast,
                                followedPodcastIds = followedPodcastIds,
                                followedGenreIds = followedGenres,
                            )
                        },
                        displayAddPrompt = block.displayAddPrompt ?: false,
                        displayAddPromptThreshold = block.displayAddPromptThreshold ?: 1,
                        viewAll = ActionType.VIEW_ALL,
                    ),
                )
            }
        } else {
            podcastRepository.observeFollowedPodcasts()
                .combine(followService.podcastsFlow) { result, followedPodcastIds ->
                    if (result.isFailure) return@combine AudioHighlightsState.Empty

                    // This cannot throw, because the failure case has already returned above.
                    val allPodcasts = result.getOrThrow()
                    var viewAllLink = ActionType.VIEW_ALL

                    var podcasts = allPodcasts

                    if (block.filters?.priority == true) {
                        podcasts = podcasts.filter { it.isPriority }
                    }

                    if (block.filters?.recentlyPlayed == true) {
                        // first() suspends inside the transform until the cache emits, and it
                        // reads the cache once per upstream emission rather than observing it. A
                        // failed or null cache makes every contains check false, so the whole list
                        // is dropped.
                        val cachedPodcastsResult = podcastRepository.getCachedPodcasts().first().getOrNull()
                        podcasts = podcasts.filter {
                            cachedPodcastsResult?.contains(it.id) ?: false
                        }
                    }

                    var viewAllGenre: String? = null
                    val podcastsViewAllGenre = block.filters?.genre
                    // The filter string is compared with the genre id as text; for example, the
                    // filter "12" keeps podcasts that have a genre whose id is 12. This also
                    // switches the view-all action to the genre variant and passes the genre on as
                    // addLink.
                    if (!podcastsViewAllGenre.isNullOrEmpty()) {
                        podcasts =
                            podcasts.filter { podcast ->
                                val podcastGenres =
                                    podcast.genres.filter { genre ->
                                        block.filters?.genre == genre.id.toString()
                                    }
                                podcastGenres.isNotEmpty()
                            }
                        viewAllGenre = block.filters?.genre
                        viewAllLink = ActionType.VIEW_ALL_GENRE
                    }

                    // This uses the ids supplied by combine, so a follow or unfollow re-runs the
                    // whole filter chain.
                    if (block.filters?.followed == true) {
                        podcasts =
                            podcasts.filter { podcast ->
                                followedPodcastIds.contains(podcast.id)
                            }
                    }

                    // Any filter combination that leaves nothing yields the empty state rather
                    // than an item with an empty list.
                    if (podcasts.isEmpty()) {
                        AudioHighlightsState.Empty
                    } else {
                        PodcastsItem(
                            title = block.title.orEmpty(),
                            viewAllState = PodcastsState(
                                podcasts = podcasts,
                                addLink = viewAllGenre,
                                displayAddPrompt = block.displayAddPrompt ?: false,
                                displayAddPromptThreshold = block.displayAddPromptThreshold ?: 1,
                                viewAll = viewAllLink,
                            ),
                        )
                    }
                }
        }
}
