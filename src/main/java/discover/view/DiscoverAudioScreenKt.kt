/*
 * Shows a screen of playlists that switches between a loading view and a scrolling list. The
 * public DiscoverAudioScreen reads a SectionState. Once the state is no longer loading and is a
 * PlaylistState, it passes the title, subtitle and playlists to the internal overload. That
 * overload sets the column width by device type and fills it through buildPlaylistList. The list
 * starts with a header, then shows either one row per playlist or an empty section whose click
 * sends a back action through onAction.
 */
package discover.view

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.common.ui.EmptySection
import app.common.ui.LoadingView
import app.info.emptyImages
import app.playlist.HeaderedPlaylist as PlaylistState

import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Playlist

import app.ui.action.ActionCallback
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction

import section.SectionState

import theme2.LocalDeviceType
import theme2.SeekrTheme

/**
 * Two sample playlists used by the preview. It is top-level and public, so other code in the
 * package can read it too.
 */
val playlists = listOf(
    Playlist(
        id = 1,
        title = "Playlist 1",
        slug = "playlist-1",
        url = "https://int-www.audio-app.example/playlist/playlist-1/",
        coverImages = emptyImages,
        backgroundImages = emptyImages,
        startColor = "#81d742",
        endColor = "#eeee22",
        duration = 12443,
        contentText = "Playlist 1 description",
    ), Playlist(
        id = 1,
        title = "Playlist 2",
        slug = "playlist-2",
        url = "https://int-www.audio-app.example/playlist/playlist-2/",
        coverImages = emptyImages,
        backgroundImages = emptyImages,
        startColor = "#eeee22",
        endColor = "#81d742",
        duration = 13878,
        contentText = "Playlist 2 description",
    )
)

@Composable
fun DiscoverAudioScreen(
    state: SectionState, onAction: ActionCallback, modifier: Modifier = Modifier
) {
    // The crossfade keys on a Boolean, so it animates only when entering or leaving LoadingState.
    // A change between two loaded states just recomposes the content with the new state.
    Crossfade(
        targetState = state is SectionState.LoadingState, modifier = modifier, label = "DiscoverAudioScreen"
    ) { isLoading ->
        if (isLoading) {
            LoadingView(modifier = Modifier.fillMaxSize())
        } else {
            // A non-loading state that is not a PlaylistState draws nothing inside the crossfade.
            if (state is PlaylistState) {
                DiscoverAudioScreen(state.title, state.subtitle, state.playlists, onAction)
            }
        }
    }
}

@Composable
internal fun DiscoverAudioScreen(
    title: String,
    subtitle: String,
    playlistItems: List<Playlist>,
    onAction: ActionCallback,
    modifier: Modifier = Modifier
) {

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // On phones the column spans the full width. On any other device type it is fixed at 600
        // dp and centred by the surrounding Box.
        LazyColumn(
            modifier = if (LocalDeviceType.current == DeviceType.PHONE) {
                Modifier.fillMaxWidth()
            } else {
                Modifier.width(600.dp)
            },
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            content = { buildPlaylistList(playlistItems, title, subtitle, onAction) },
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun DiscoverAudioScreenPreview() {
    SeekrTheme {
        // The preview passes a no-op callback, so clicks do nothing there.
        DiscoverAudioScreen("Title", "Subtitle", playlists, {})
    }
}

private fun LazyListScope.buildPlaylistList(
    playlistItems: List<Playlist>, title: String, subtitle: String, onAction: ActionCallback
) {

    // The header is always the first item, even when there are no playlists.
    item {
        DiscoverSectionHeader(
            title = title,
            subtitle = subtitle
        )
    }

    if (playlistItems.isNotEmpty()) {
        // No key is given, so rows are tracked by position. The lambda parameter is a single
        // Playlist, despite sharing its name with the top-level list.
        items(items = playlistItems) { playlists ->
            DiscoverAudioItem(playlists, onAction)
        }
    } else {
        // fillParentMaxHeight(0.7f) sizes this item to 70% of the list viewport, so a 1000 px
        // viewport gives a 700 px box with the message centred in it.
        item {
            Box(
                modifier = Modifier.fillParentMaxHeight(0.7f),
                contentAlignment = Alignment.Center
            ) {
                // Clicking the empty section sends the navigate-back action through the same
                // onAction callback.
                EmptySection(onClick = {
                    onAction(BackAction)
                })
            }
        }
    }
}
