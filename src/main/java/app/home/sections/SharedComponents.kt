/*
 * Turns a list of home-screen component states into rows of a lazy list, and turns every click
 * inside those rows into HomeAction values sent through one onAction callback. renderComponents is
 * the entry point: it puts a spacer above and below the content, skips Empty states, and gives
 * each remaining state its own item that calls Render. Render picks the section composable by the
 * state's runtime type. Some clicks send several actions in a fixed order, usually LoadingAction,
 * then the payload action, then a NameAction label.
 */
package app.home.sections

import app.ui.action.BackAction2
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.NavigateToGeneralContestAction.INSTANCE as DismissAction
import app.ui.action.EpisodeAction
import app.ui.action.FollowAction
import app.ui.action.GenreIdAction
import app.ui.action.HomeAction
import app.ui.action.IndexAction
import app.ui.action.LiveStationsAction
import app.ui.action.LoadingAction
import app.ui.action.MusicRadioGenreAction
import app.ui.action.NameAction
import app.ui.action.NavigateToAllContestsUiAction.INSTANCE as RefreshAction2
import app.ui.action.SearchQueryAction
import app.ui.action.SportsGenreAction
import app.ui.action.StationDetailAction
import app.ui.action.StationSelectedAction
import app.ui.action.ToggleAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contests.ContestsSection
import app.episodes.EpisodesSection
import app.highlights.HighlightsSection
import app.podcast.ui.PodcastsSection
import app.shows.ShowsSection
import app.stations.StationsSection
import com.prilano.seekr.model.GenreSlug
import app.drarifen.DrariFenLoaded as AudioHighlightsLoaded
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.ContestsComponent
import app.drarifen.EpisodesComponent
import app.drarifen.FeaturedContestItem
import app.drarifen.GenreItem
import app.drarifen.HomeContestsItem
import app.drarifen.DrateNiaItem as LiveStationsItem
import app.drarifen.PlaylistItem as PlaylistItem2
import app.drarifen.PodcastsItem
import app.drarifen.ShowsComponent
import app.drarifen.StationsComponent
import contest.FeaturedContestSection
import contest.view.HomeContestsScreen
import genres.GenresSection
import dratenia.DrateNiaSection
import playlist.PlaylistSection

/** Shows the section that matches the given home component. */
@Composable
private fun Render(
    section: AudioHighlightsState,
    contentPadding: PaddingValues,
    onAction: (HomeAction) -> Unit,
) {
    // Branches are checked from top to bottom and the first type that matches wins; a state that
    // matches none of them reaches else and draws nothing.
    when (section) {
        is LiveStationsItem ->
            DrateNiaSection(
                component = section,
                contentPadding = contentPadding,
                onStartStationClick = { isLive, index, stations ->
                    onAction(LoadingAction)
                    onAction(LiveStationsAction(isLive, index, stations))
                    onAction(NameAction("live station"))
                },
                onStationDetailClick = { station -> onAction(StationSelectedAction(station.name, station.id, station.callLetters)) },
                onViewAllRadioStationsClick = { isPinned -> onAction(ToggleAction(isPinned)) },
            )
        is HomeContestsItem -> {
            // The screen gets the wrapped section.section rather than the item itself, and it also
            // gets onAction directly, so it can send actions beyond the callbacks mapped here.
            HomeContestsScreen(
                state = section.section,
                onLiveContestClick = { it -> onAction(ContestOpenedAction(it)) },
                onUrlContestClick = { it -> onAction(ContestDetailAction(it)) },
                onOpenContestInWebView = {
                    onAction(SearchQueryAction(query = it.url))
                },
                onGeneralContest = { onAction(DismissAction) },
                onAction = onAction
            )
        }
        is StationsComponent ->
            StationsSection(
                section = section,
                contentPadding = contentPadding,
                onStationClick = { station, index ->
                    onAction(LoadingAction)
                    onAction(StationDetailAction(station))
                },
                onRowSelect = { index -> onAction(IndexAction(index)) },
                goToPreviousSearch = { onAction(BackAction2) },
                onToggle = { isPinned -> onAction(ToggleAction(isPinned)) },
            )
        is ContestsComponent -> {
            // The contest clicks map to the same actions as in the featured branch below; only the
            // NameAction label differs, "contests" here and "featured contest" there.
            ContestsSection(
                component = section,
                contentPadding = contentPadding,
                onViewAllClick = { onAction(RefreshAction2) },
                onLiveContestClick = { it -> onAction(ContestOpenedAction(it)) },
                onOpenContestInWebView = { onAction(SearchQueryAction(query = it.url)) },
                onUrlContestClick = { it -> onAction(ContestDetailAction(it)) },
                onGeneralContest = { onAction(DismissAction) },
                onContestEventClick = { onAction(NameAction("contests")) },
            )
        }
        is FeaturedContestItem -> {
            // onViewAllClick sends the imported RefreshAction2 alias, and onGeneralContest sends
            // DismissAction, just as in the branches above.
            FeaturedContestSection(
                component = section,
                contentPadding = contentPadding,
                onViewAllClick = { onAction(RefreshAction2) },
                onLiveContestClick = { onAction(ContestOpenedAction(it)) },
                onOpenContestInWebView = { onAction(SearchQueryAction(query = it.url)) },
                onUrlContestClick = { onAction(ContestDetailAction(it)) },
                onGeneralContest = { onAction(DismissAction) },
                onContestEventClick = { onAction(NameAction("featured contest")) },
            )
        }
        is ShowsComponent -> {
            // The whole onAction callback is handed down, so ShowsSection builds its own actions
            // instead of having them mapped here.
            ShowsSection(
                component = section,
                contentPadding = contentPadding,
                onAction = onAction,
            )
        }
        is AudioHighlightsLoaded -> {
            // As with shows, HighlightsSection receives the callback unchanged and decides which
            // actions to send.
            HighlightsSection(
                component = section,
                contentPadding = contentPadding,
                onAction = onAction,
            )
        }
        is PodcastsItem -> {
            // The item is unpacked, and its inner section and its title are passed as separate
            // arguments.
            PodcastsSection(
                section = section.section,
                title = section.title,
                contentPadding = contentPadding,
                onAction = onAction,
            )
        }
        is EpisodesComponent -> {
            // One episode click sends three actions in this order: LoadingAction, then
            // EpisodeAction with the episode, then NameAction with the show title.
            EpisodesSection(
                component = section,
                contentPadding = contentPadding,
                onEpisodeClicked = { episode, showTitle ->
                    onAction(LoadingAction)
                    onAction(EpisodeAction(episode))
                    onAction(NameAction(showTitle))
                },
            )
        }
        is GenreItem -> {
            // Like the podcasts branch, the item is unpacked into section.section and
            // section.title; the view-all click is given an empty lambda, so it sends nothing.
            GenresSection(
                state = section.section,
                title = section.title,
                contentPadding = contentPadding,
                onGenreClick = { id, slug, title ->
                    // The genre's slug decides which screen opens for it
                    if (slug == GenreSlug.PODCASTS.slug) {
                        // At most one of the three genre actions is sent; a slug that matches none
                        // of the podcasts, music radio or sports slugs sends no genre action, but
                        // NameAction is still sent, with an empty string when the title is null.
                        onAction(GenreIdAction(id))
                    } else if (slug == GenreSlug.MUSIC_RADIO.slug) {
                        onAction(MusicRadioGenreAction(id))
                    } else if (slug == GenreSlug.SPORTS.slug) {
                        onAction(SportsGenreAction(id))
                    }
                    onAction(NameAction(title.orEmpty()))
                },
                onGenreFollowClick = { index -> onAction(FollowAction(index)) },
                onViewAllGenresClick = { },
            )

        }
        is PlaylistItem2 -> {
            // Only the item's playlist is passed, together with the full onAction callback.
            PlaylistSection(section = section.playlist, contentPadding = contentPadding, onAction = onAction)
        }
        else -> {}
    }
}

/**
 * Adds the home components to the receiving LazyListScope, so it must be called inside a lazy list
 * builder such as LazyColumn's content block.
 */
fun LazyListScope.renderComponents(
    components: List<AudioHighlightsState>,
    onAction: (HomeAction) -> Unit,
) {
    // One padding value, 20dp on the left and right, is shared by every section that accepts
    // contentPadding.
    val contentPadding = PaddingValues(horizontal = 20.dp)
    // The leading spacer is always added, so an empty or all-Empty list still yields two 24dp
    // spacer items.
    item { Spacer(modifier = Modifier.height(24.dp)) }
    // Empty states are filtered out before an item is created, so they take no slot in the list;
    // for example, three states with one Empty produce four items: two spacers and two sections.
    components.forEach { component ->
        if (component !is AudioHighlightsState.Empty) {
            // No key is given, so each item is identified by its position in the list.
            item {
                Render(component, contentPadding, onAction)
            }
        }
    }
    // The trailing spacer matches the leading one, and it comes after the last rendered section.
    item { Spacer(modifier = Modifier.height(24.dp)) }
}
