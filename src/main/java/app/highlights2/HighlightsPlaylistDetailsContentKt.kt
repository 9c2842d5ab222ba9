/*
 * Builds a genre's playlist detail screen in Compose: a top bar tinted with the genre color, and
 * below it a refreshable, gradient-backed list of the genre's on-demand media. The composable
 * keeps no state of its own. Every tap, follow, back or refresh is sent upward as a
 * PlaylistDetailsAction through the single onAction callback, so the caller decides what each one
 * does. Two previews render it with sample genres and media, once with items and once with an
 * empty list.
 */
package app.highlights2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.common.ui.EmptySection
import app.common.ui.RefreshableContent
import app.util.getColor
import app.util.gradientBackground
import ui.topbar.CustomTopBar
import follow.FollowButton
import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.StatefulOnDemandMedia
import resources.Drawables
import resources.Strings
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.FollowAction
import app.ui.action.PlaylistDetailsAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.PlayItemAction
import app.ui.action.SelectItemAction
import playlist.item.PlaylistItem
import theme2.GradientEndColor
import theme2.SeekrTheme

@Composable
fun HighlightsPlaylistDetailsContent(
    genre: Genre,
    playlistItems: List<StatefulOnDemandMedia>,
    onAction: (PlaylistDetailsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Wrapping onAction this way lets the lambdas handed to child composables call whichever
    // callback was passed most recently, without the children having to be rebuilt when a new
    // lambda arrives.
    val currentOnAction by rememberUpdatedState(onAction)
    Scaffold(
        modifier = modifier,
        topBar = {
            CustomTopBar(
                getColor(genre.backgroundColor),
                {
                    FollowButton({
                        currentOnAction(FollowAction(genre.id))
                    }, genre.isFollowing)
                },
                {
                    currentOnAction(BackAction)
                },
                icon = Drawables.icBack,
                contentDescriptionRes = Strings.back
            )
        },
        content = { paddingValues ->
            RefreshableContent({
                onAction(RefreshAction)
            }, modifier = Modifier.padding(paddingValues).fillMaxSize().gradientBackground(
                listOf(
                    getColor(genre.backgroundColor),
                    GradientEndColor
                )
            ), content = {
                LazyColumn {
                    // The genre header and its spacer form the first list entry, so they scroll
                    // along with the media rows instead of staying fixed.
                    item {
                        AudioPlaylistDetailsTopArea(genre)
                        Spacer(Modifier.padding(10.dp))
                    }
                    // With no key, rows are identified by position. Play and select actions carry
                    // the row index along with the whole list, so the handler gets both the tapped
                    // position and the full queue. For example, tapping the third row sends index
                    // 2 with all items.
                    itemsIndexed(playlistItems, key = null
                    ) { index, item ->
                        if (index == 0) {
                            // The divider is drawn above the first row only, and each row then
                            // adds one below itself, so n items produce n + 1 dividers and there
                            // are none when the list is empty.
                            HorizontalDivider(color = MaterialTheme.colorScheme.outline)
                        }
                        PlaylistItem(
                            playlistItem = item,
                            onClick = { currentOnAction(PlayItemAction(index, playlistItem = playlistItems)) },
                            onButtonClick = {
                                currentOnAction(SelectItemAction(index, playlistItem = playlistItems))
                            }
                        )
                        HorizontalDivider(color = MaterialTheme.colorScheme.outline)
                    }
                    // The empty section replaces the rows only when there are no items, and
                    // tapping it sends the same back action as the top bar button.
                    if (playlistItems.isEmpty()) {
                        item {
                            EmptySection(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                outlined = true,
                                onClick = {
                                    currentOnAction(BackAction)
                                }
                            )
                        }
                    }
                    // A trailing spacer is always appended after the rows or the empty section, so
                    // the last entry does not end flush against the bottom edge.
                    item {
                        Spacer(modifier = Modifier.padding(16.dp))
                    }
                }
            })
        })
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun HighlightsPlaylistDetailsContentPreview() {
    SeekrTheme {
        HighlightsPlaylistDetailsContent(
            genre = PreviewEnvState.PreviewStates.withGenres().genres.first(),
            playlistItems = PreviewEnvState.PreviewStates.withOnDemandMedia().onDemandMedia,
            onAction = {}
        )
    }
}

/**
 * Passing an empty list makes this preview show the empty section and the single header instead of
 * any media rows or dividers.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun HighlightsPlaylistDetailsContentEmptyPlaylistPreview() {
    SeekrTheme {
        HighlightsPlaylistDetailsContent(
            genre = PreviewEnvState.PreviewStates.withGenres().genres.first(),
            playlistItems = emptyList(),
            onAction = {}
        )
    }
}
