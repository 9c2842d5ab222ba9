/*
 * Shows a titled horizontal row of episodes, or a loading view while the section is loading. The
 * component overload passes component.state to the SectionState overload, which fades between
 * loading and loaded content. Only an EpisodesState reaches the overload that draws a title above
 * a LazyRow, and episodeRowItems fills that row.
 */
package app.episodes

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import app.common.ui.LoadingView
import app.ui.text.SectionTitleWithAction

import com.prilano.seekr.model.PodcastEpisode

import app.drarifen.EpisodesComponent

import section.SectionState

import theme2.SeekrTheme

@Composable
fun EpisodesSection(
    component: EpisodesComponent,
    contentPadding: PaddingValues,
    onEpisodeClicked: (PodcastEpisode, String) -> Unit,
    modifier: Modifier = Modifier,
) = EpisodesSection(
    state = component.state,
    contentPadding = contentPadding,
    onEpisodeClicked = onEpisodeClicked,
    modifier = modifier,
)

/**
 * Crossfade is keyed on a Boolean, so it animates only when loading starts or stops, not between
 * two loaded states; a loaded state that is not an EpisodesState renders nothing.
 */
@Composable
fun EpisodesSection(
    state: SectionState,
    contentPadding: PaddingValues,
    onEpisodeClicked: (PodcastEpisode, String) -> Unit,
    modifier: Modifier = Modifier,
) = Crossfade(
    targetState = state is SectionState.LoadingState,
    modifier = modifier,
    label = state.toString(),
) { isLoading ->
    if (isLoading) {
        LoadingView(
            modifier = Modifier.fillMaxWidth(),
        )
    } else {
        if (state is EpisodesState) {
            // The smart cast selects the EpisodesState overload; the modifier was already given to
            // Crossfade, so it is not passed again.
            EpisodesSection(state, contentPadding, onEpisodeClicked)
        }
    }
}

@Composable
fun EpisodesSection(
    state: EpisodesState,
    contentPadding: PaddingValues,
    onEpisodeClicked: (PodcastEpisode, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitleWithAction(
            text = state.title,
            modifier = Modifier.padding(contentPadding),
        )

        // The row gets the same contentPadding as the title, so the first item lines up with the
        // title text.
        LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            episodeRowItems(state, onEpisodeClicked)
        }
    }
}

/**
 * Preview states come from CtaPreviewProvider, and clicks are ignored.
 */
@Composable
@Preview(showBackground = true)
private fun EpisodesSectionPreview(
    @PreviewParameter(CtaPreviewProvider::class) state: EpisodesState,
) = SeekrTheme {
    EpisodesSection(
        state = state,
        contentPadding = PaddingValues(),
        onEpisodeClicked = { _, _ -> },
    )
}

private fun LazyListScope.episodeRowItems(
    state: EpisodesState,
    onEpisodeClicked: (PodcastEpisode, String) -> Unit,
) {
    // Items are looked up by index, and each one gets the section title as its heading.
    items(count = state.episodes.size) {
        EpisodeItem(
            statefulOnDemandMedia = state.episodes[it],
            heading = state.title,
            onEpisodeClicked = onEpisodeClicked,
        )
    }
}
