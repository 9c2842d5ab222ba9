/*
 * Shows a radio show's details page from the view model's state. The stateful entry draws the
 * content for a RadioShowDetailsState, an error view with refresh for an error, and a loading view
 * for anything else. It forwards every action to dispatch. The content is one lazy column: a top
 * bar with follow, the top area with the featured highlight, the description, latest highlights
 * when loaded, the show's stations, its podcast if any, and more info with social links.
 */
package app.shows.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import about.AboutSection
import app.common.ui.ErrorView
import app.common.ui.LoadingView
import app.drarifen.DrariFenLoaded
import app.drarifen.DrariFenState
import app.highlights.HighlightsSection
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.DrateNiaAction
import app.ui.action.FollowAction2
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import app.ui.action.UiActionPlayHighlights
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.module.shows.details.RadioShowDetailsViewModel
import dratenia.DrateNiaSection
import follow.FollowButton
import moreinfo.MoreInfoItem
import moreinfo.SocialMediaList
import podcast.section.PodcastSection
import resources.Strings
import section.SectionState
import ui.topbar.CustomTopBar

@Composable
fun RadioShowDetailsScreen(
    viewModel: RadioShowDetailsViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Binding state to current lets the smart casts below hold, since a delegated property cannot
    // be smart cast. Any state that is neither details nor error, including the initial one, shows
    // loading.
    when (val current = state) {
        is RadioShowDetailsState -> RadioShowDetailsContent(
            radioShow = current.radioShow,
            latestDrariFen = current.latestDrariFen,
            isFeaturedHighlightPlaying = current.isFeaturedHighlightPlaying,
            onAction = viewModel::dispatch,
            modifier = modifier,
        )
        is SectionState.ErrorState -> ErrorView(modifier.fillMaxSize(), onRetry = { viewModel.dispatch(RefreshAction) })
        else -> LoadingView(modifier.fillMaxSize())
    }
}

/**
 * A show's page: its top area with the featured highlight, follow, its description, latest
 * highlights, stations and podcast, and more info.
 */
@Composable
fun RadioShowDetailsContent(
    radioShow: RadioShow,
    latestDrariFen: DrariFenState,
    isFeaturedHighlightPlaying: Boolean,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            CustomTopBar(
                containerColor = Color.Transparent,
                actions = {
                    FollowButton(onClick = { onAction(FollowAction2(radioShow.id)) }, isFollowing = radioShow.isFollowing)
                },
                navigationClick = { onAction(BackAction) },
            )
        }
        item {
            // A tap on the featured highlight plays it as a one-item list starting at index 0.
            RadioShowDetailsTopArea(
                show = radioShow,
                onHighlightClick = { onAction(UiActionPlayHighlights(0, listOf(it))) },
                isFeaturedHighlightPlaying = isFeaturedHighlightPlaying,
            )
        }
        item {
            AboutSection(Strings.aboutTitle, radioShow.description, Modifier.padding(20.dp))
        }
        val contentPadding = PaddingValues(horizontal = 20.dp)
        // Only the play action is passed on: this view model takes the card's loading action as
        // going home.
        if (latestDrariFen is DrariFenLoaded) item {
            HighlightsSection(latestDrariFen, contentPadding, { if (it is UiActionPlayHighlights) onAction(it) })
        }
        item {
            // Starting a station passes its three arguments straight into DrateNiaAction. The
            // detail and view-all callbacks do nothing, and view-all is hidden.
            DrateNiaSection(
                contentPadding = contentPadding,
                title = null,
                stations = radioShow.radioStations,
                onStartStationClick = { isPinned, index, stations -> onAction(DrateNiaAction(isPinned, index, stations)) },
                onStationDetailClick = {},
                onViewAllRadioStationsClick = {},
                showViewAll = false,
            )
        }
        // The podcast item exists only when the show has a podcast, and tapping it does nothing.
        radioShow.podcast?.let { podcast ->
            item { PodcastSection(podcast, onPodcastClick = {}, modifier = Modifier.padding(20.dp)) }
        }
        item {
            // Every info row but the last gets a divider; an empty list yields no rows.
            radioShow.moreInfo.forEachIndexed { index, info ->
                MoreInfoItem(info, showDivider = index < radioShow.moreInfo.lastIndex, modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
            }
            SocialMediaList(radioShow.socialMedia, onDarkBackground = false, modifier = Modifier.padding(20.dp))
        }
    }
}
