/*
 * Renders a podcast's detail screen in Compose and turns taps into UiAction values passed to
 * onAction, keeping only the episode sheet and the show-more row as local state.
 * PodcastDetailsScreenState supplies the header, colors, follow flag and episode count, while
 * LazyPagingItems supplies the episode rows and the load states that choose between a progress row
 * and a retry row. An episode row tap records that episode and its index, and the bottom sheet
 * later plays from that same index. A top-level paging flow built from sample media feeds the
 * preview.
 */
package app.podcast.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import follow.FollowButton
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import app.util.getColor
import app.util.gradientBackground
import androidx.paging.PagingData
import androidx.paging.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.paging.compose.itemKey
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.common.ui.RefreshView
import app.common.ui.RefreshableContent
import app.common.ui.StickyButtonBottomSheet
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.LoadMoreAction
import app.ui.action.PlayEpisodesListAction as PlayEpisodeAction
import app.ui.action.PlayEpisodeAction as PlayFeaturedEpisodeAction
import app.ui.action.PlayEpisodesFullAction as PlayFromSheetAction
import app.ui.action.PositionAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.RetryAction
import app.ui.action.SheetBackAction
import app.ui.action.UiAction
import moreinfo.MoreInfoSection
import ui.topbar.CustomTopBar
import module.podcasts.episode.PodcastEpisodeDetail
import module.podcasts.episode.PodcastEpisodeItem
import module.podcasts.episode.getSampleMedia
import com.prilano.seekr.model.Podcast

/**
 * Wraps the sample media in fixed PagingData, so the preview shows a populated list with no paging
 * source behind it; being top-level, one flow is shared by every reader.
 */
val stateFlow = MutableStateFlow(PagingData.from(getSampleMedia()))

/**
 * Builds the sheet first and then the Scaffold, so the sheet is composed whenever its flags allow,
 * independent of the list below; the list reads pagingItems on every recomposition, so its rows
 * and footer follow the current load states.
 */
@Composable
fun PodcastDetailsContent(
    state: PodcastDetailsScreenState,
    pagingItems: LazyPagingItems<StatefulOnDemandMedia>,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // sheetVisible and selectedEpisode together decide whether the sheet is drawn; remember keeps
    // them across recompositions but they reset when this composable leaves composition.
    var sheetVisible by remember { mutableStateOf(value = false) }
    var selectedEpisode by remember { mutableStateOf<PodcastEpisode?>(null) }
    // Index of the last tapped episode row, starting at 0, which the sheet's play button sends
    // with the loaded items.
    var pageIndex by remember { mutableIntStateOf(0) }
    // Set only by the show-more click and never cleared here, so that row appears at most once
    // while this composable stays in composition.
    var sheetShown by remember { mutableStateOf(value = false) }
    if (sheetVisible) {
        val episode = selectedEpisode
        // With sheetVisible true but no selected episode, nothing is drawn and sheetVisible stays
        // true.
        if (episode != null) {
            // Dismissing only clears sheetVisible locally, leaving selectedEpisode set, while
            // onGeneralContest sends SheetBackAction; the play button passes the items loaded at
            // click time, so pageIndex is a position in that list, e.g. tapping row 3 then playing
            // sends 3 with the current snapshot.
            StickyButtonBottomSheet(
                modelContent = {
                    PodcastEpisodeDetail(episode)
                },
                buttonContent = {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null
                    )
                },
                onActionClick = {
                    onAction.invoke(
                        PlayFromSheetAction(pageIndex, pagingItems.itemSnapshotList.items)
                    )
                },
                onDismissRequest = {
                    sheetVisible = false
                },
                onGeneralContest = {
                    onAction.invoke(SheetBackAction)
                }
            )
        }
    }
    // The follow button sends PositionAction with only the podcast id; isFollowing changes the
    // button's look but is not part of the action.
    Scaffold(
        modifier = modifier,
        topBar = {
            val color = getColor(state.podcast.primaryColor)

            CustomTopBar(
                containerColor = color,
                actions = {
                    FollowButton(
                        onClick = {
                            onAction.invoke(
                                PositionAction(state.podcast.id)
                            )
                        },
                        isFollowing = state.podcast.isFollowing
                    )
                },
                navigationClick = {
                    onAction.invoke(BackAction)
                },
                icon = Drawables.backArrow,
                contentDescriptionRes = Strings.back
            )
        },
        content = { innerPadding ->
            val modifier4 = Modifier.padding(
                paddingValues = innerPadding
            ).fillMaxSize().gradientBackground(listOf(
                getColor(state.podcast.primaryColor),
                state.podcast.secondaryColor?.let { getColor(it) } ?: getColor(state.podcast.primaryColor)
            ))
            RefreshableContent(
                onRefresh = {
                    onAction.invoke(RefreshAction)
                },
                modifier = modifier4
            ) {
                // Fixed order: header, episode count, divider, episode rows, optional show-more
                // row, then a progress or retry row, spacer, more-info section, spacer.
                LazyColumn {
                    item {
                        // Both featured callbacks send PlayFeaturedEpisodeAction for the same
                        // episode; the play control sets isFullScreenPlayingEnabled to false and a
                        // tap on the box sets it to true.
                        PodcastDetailsTopArea(
                            podcast = state.podcast,
                            onFeaturedEpisodePlaybackClick = {
                                onAction.invoke(
                                    PlayFeaturedEpisodeAction(
                                        episode = it,
                                        isFullScreenPlayingEnabled = false
                                    )
                                )
                            },
                            onFeaturedEpisodeBoxClick = {
                                onAction.invoke(
                                    PlayFeaturedEpisodeAction(
                                        episode = it,
                                        isFullScreenPlayingEnabled = true
                                    )
                                )
                            },
                            modifier = Modifier.padding(
                                horizontal = 20.dp
                            ),
                            isFeaturedEpisodePlaying = state.isFeaturedEpisodePlaying
                        )
                    }
                    item {
                        // A null episodeCount is shown as 0.
                        Text(
                            text = stringResource(
                                Strings.episodeCount,
                                state.podcast.episodeCount ?: 0
                            ),
                            modifier = Modifier.padding(
                                start = 20.dp,
                                end = 20.dp,
                                bottom = 15.dp
                            ),
                            color = Color.White,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                    item {
                        HorizontalDivider(
                            color = MaterialTheme.colorScheme.outline
                        )
                    }
                    // Keys come from media.id, so ids must be unique among loaded items because
                    // LazyColumn rejects duplicate keys; reading pagingItems[index] also tells
                    // Paging which position is in view, which can start the next page load.
                    items(
                        count = pagingItems.itemCount,
                        key = pagingItems.itemKey {
                            it.media.id
                        },
                        itemContent = { index ->
                            val state2 = pagingItems[index]
                            if (state2 != null) {
                                // A null item (not yet loaded) renders nothing, not even its
                                // divider; a row tap stores the episode and its index and opens
                                // the sheet, while the play button sends the index with the
                                // snapshot of loaded items.
                                PodcastEpisodeItem(
                                    item = StatefulOnDemandMedia(
                                        media = state2.media,
                                        playbackState = state2.playbackState
                                    ),
                                    onRootClick = {
                                        selectedEpisode = it
                                        pageIndex = index
                                        sheetVisible = true
                                    },
                                    onPlayButtonClicked = {
                                        onAction.invoke(
                                            PlayEpisodeAction(
                                                index = index,
                                                sessionId = pagingItems.itemSnapshotList.items
                                            )
                                        )
                                    }
                                )
                                HorizontalDivider(
                                    color = MaterialTheme.colorScheme.outline
                                )
                            }
                        }
                    )
                    // Appending and refreshing are read separately because the show-more row below
                    // checks only the refresh state.
                    val isLoadingAppend =
                        pagingItems.loadState.append is LoadState.Loading
                    val isLoading1 =
                        pagingItems.loadState.refresh is LoadState.Loading
                    // True only for a known count above 20; e.g. episodeCount 35 gives true, 20 or
                    // null gives false.
                    val shouldLoadMore =
                        state.podcast.episodeCount?.let { it > 20 } ?: false
                    // Requires exactly 20 loaded rows, so with 35 episodes the row shows after the
                    // first 20 load and disappears at 19 or 21; combined with sheetShown it is
                    // offered at most once.
                    val shouldShowMore = pagingItems.itemCount == 20
                    // Offered once, while only the first full page of a longer podcast is shown
                    if (!sheetShown && !isLoading1 && shouldLoadMore && shouldShowMore) {
                        item {
                            // Sends LoadMoreAction and then sets sheetShown, which removes this
                            // row and its divider on the next recomposition.
                            Row(
                                modifier = Modifier.padding(
                                    vertical = 20.dp
                                ).fillMaxWidth().clickable(
                                    onClick = {
                                        onAction.invoke(LoadMoreAction)
                                        sheetShown = true
                                    }
                                ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(
                                        Strings.showMore
                                    ),
                                    color = Color.White,
                                    style = MaterialTheme.typography.titleSmall
                                )
                                Spacer(
                                    modifier = Modifier.size(
                                        size = 6.dp
                                    )
                                )
                                Icon(
                                    painter = painterResource(
                                        Drawables.showMoreIcon
                                    ),
                                    contentDescription = null,
                                    tint = Color.White
                                )
                            }
                        }
                        item {
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.outline
                            )
                        }
                    }
                    // The progress row and the retry row exclude each other. While either flag
                    // from pagingItems.loadState is set, the retry view is not shown, even if the other
                    // state matches the error case.
                    if (isLoadingAppend || isLoading1) {
                        item {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(
                                    vertical = 20.dp
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    color = Color.White
                                )
                            }
                        }
                        item {
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.outline
                            )
                        }
                    } else {
                        // An error in either append or refresh shows the retry row, which sends
                        // RetryAction rather than RefreshAction.
                        if (pagingItems.loadState.append is LoadState.Error || pagingItems.loadState.refresh is LoadState.Error) {
                            item {
                                RefreshView(
                                    modifier = Modifier.fillMaxWidth(),
                                    onRefresh = {
                                        onAction.invoke(RetryAction)
                                    }
                                )
                            }
                            item {
                                HorizontalDivider(
                                    color = MaterialTheme.colorScheme.outline
                                )
                            }
                        }
                    }
                    item {
                        Spacer(
                            modifier = Modifier.height(20.dp)
                        )
                    }
                    item {
                        // Placed after the episode rows, so it appears only once the user scrolls
                        // past every loaded episode.
                        MoreInfoSection(
                            moreInfo = state.podcast.moreInfo,
                            socialMedia = state.podcast.socialMedia,
                            showDivider = true,
                            modifier = Modifier.padding(
                                horizontal = 20.dp
                            )
                        )
                    }
                    item {
                        Spacer(
                            modifier = Modifier.height(20.dp)
                        )
                    }
                }
            }
        }
    )
}

/**
 * Preview of the full screen with the sample paging flow; taps change only local sheet and
 * show-more state because onAction does nothing.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = 16
)
@Composable
private fun PodcastDetailsContentPreview() {
    // SeekrTheme supplies the MaterialTheme colors and typography the screen reads, such as the
    // outline color of the dividers.
    SeekrTheme {
        // Podcast.EMPTY gives the header empty data, so the preview shows the list without real
        // podcast details.
        PodcastDetailsContent(
            state = PodcastDetailsScreenState(Podcast.EMPTY, false),
            pagingItems = stateFlow.collectAsLazyPagingItems(),
            onAction = {

            },
            modifier = Modifier
        )
    }
}
