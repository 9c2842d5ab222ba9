/*
 * Renders the live player's station list: a header driven by the view model's UI state, then a
 * body driven by its stations state. The header shows a spinner while loading, genre filter chips
 * with a title once filter content arrives, or an error line. The body fades between a loading
 * view and its loaded content. Loaded content is either a divider-separated station list, an empty
 * section that sends a back action, or an error section that sends a refresh action. Chip
 * selections go to the view model directly, and item, back and refresh actions go through the view
 * model's onAction.
 */
package mediaplayer

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.EmptySection
import app.common.ui.ErrorSection
import app.common.ui.FilterChips
import app.common.ui.LoadingView
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.mediaplayer.LivePlayerNowPlayingViewModel
import resources.Strings
import theme2.chipContainer
import ui.radio.genre.GenreStationsState
import section.SectionState
import section.SectionState.LoadedState as ContentState
import section.SectionState.ErrorState
import section.SectionState.LoadingState

@Composable
internal fun LivePlayerStationListSection(
    modifier: Modifier = Modifier,
    model: LivePlayerNowPlayingViewModel = hiltViewModel(),
) {
    // Stations use lifecycle-aware collection, so they are collected only while the lifecycle is
    // at least STARTED. The header state is collected for as long as it stays in composition.
    val stationsState = model.stations.collectAsStateWithLifecycle()
    val headerState = model.uiState.collectAsState()

    val headerContent = headerState.value
    // The header and the station section are emitted one after the other into the caller's layout,
    // with no wrapper of their own, so the caller controls how they are stacked.
    when (headerContent) {
        is LoadingState -> {
            CircularProgressIndicator()
        }

        is MediaPlayerGenreFilterContent -> {
            val colorPalette = MaterialTheme.colorScheme
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                thickness = 2.dp,
                color = colorPalette.outline,
            )
            // Changing a chip only calls onGenreSelected; the new filter reaches this header
            // through uiState on a later recomposition.
            FilterChips(
                modifier = Modifier.padding(vertical = 10.dp),
                selections = headerContent.filterState.filters,
                selected = headerContent.filterState.selectedFilter,
                onSelected = { selectedGenre -> model.onGenreSelected(selectedGenre) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = chipContainer,
                    labelColor = colorPalette.onPrimary,
                    selectedContainerColor = chipContainer,
                    selectedLabelColor = colorPalette.onPrimary,
                ),
            )
            Text(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .fillMaxWidth()
                    .padding(start = 20.dp),
                text = if (headerContent.filterState.selectedFilter?.name == "Following") {
                    stringResource(Strings.followingStationsTitle, "Following")
                } else {
                    stringResource(Strings.genreStationsTitle, headerContent.filterState.selectedFilter?.name ?: "")
                },
                textAlign = TextAlign.Start,
                color = colorPalette.onPrimary,
                maxLines = 2,
                style = MaterialTheme.typography.headlineMedium,
            )
        }

        is ErrorState -> {
            Text("An error occurred")
        }

        is ContentState -> {}
    }

    // The caller's modifier is applied only to the station section, not to the header above it.
    LivePlayerStationListSection(
        contentState = stationsState.value,
        onAction = model::onAction,
        modifier = modifier,
    )
}

@Composable
internal fun LivePlayerStationListSection(
    contentState: SectionState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The target is a Boolean, so only changes into or out of loading animate. Switching from
    // error to stations swaps instantly.
    Crossfade(
        targetState = contentState is LoadingState,
        modifier = modifier,
        label = contentState.toString(),
    ) { isLoading ->
        if (isLoading) {
            LoadingView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(50.dp)
                    .size(30.dp),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        } else {
            // This reads the current contentState rather than the frame's key. While fading toward
            // loading, the outgoing frame sees LoadingState and falls to the empty else branch.
            when (contentState) {
                is GenreStationsState -> {
                    // This resolves to the list overload because it passes stations and no
                    // contentState.
                    LivePlayerStationListSection(
                        onAction = onAction,
                        stations = contentState.stations,
                    )
                }

                is ErrorState -> {
                    ErrorSection(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onAction(RefreshAction) },
                    )
                }

                else -> {}
            }
        }
    }
}

@Composable
internal fun LivePlayerStationListSection(
    onAction: (UiAction) -> Unit,
    stations: List<Station>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider is drawn before the first item and after every item, so 3 stations produce 4
        // dividers.
        if (stations.isNotEmpty()) {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.outline,
            )
            // Each item also gets the full list alongside its own station.
            stations.forEach { genreResult ->
                LivePlayerNowPlayingSongItem(
                    onAction = onAction,
                    station = genreResult,
                    stations = stations,
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                )
            }
        } else {
            // An empty list offers a way out by sending the navigate-back action, not a refresh.
            EmptySection(
                modifier = Modifier.padding(horizontal = 20.dp),
                onClick = { onAction(BackAction) },
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0L)
@Composable
private fun EmptySectionPreview() {
    EmptySection(
        onClick = {},
    )
}

/**
 * This renders the loading and content overload once for each state the provider supplies, with
 * actions ignored.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0L)
private fun LivePlayerStationListSectionPreview(
    @PreviewParameter(PlayerPreviewProvider::class) state: SectionState,
) {
    LivePlayerStationListSection(
        contentState = state,
        onAction = {},
    )
}
