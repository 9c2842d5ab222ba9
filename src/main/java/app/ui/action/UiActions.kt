/*
 * Defines the UiAction types the screens send to view models. Events with no data are singletons,
 * events with a payload are data classes, and typealiases give existing action types more names.
 * Data classes get equals, hashCode and copy from their fields. Extra getters return the primary
 * field under other names, so different handlers can read one action as an id, index or value
 * without changing what it carries.
 */
package app.ui.action

import androidx.lifecycle.Lifecycle
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.StationCta
import com.prilano.seekr.module.radio.model.RadioTab
import filter.FilterOption

// The actions the screens send. Where view models read one field under several names, the extra
// names are getters of the first.

data object BackAction2 : UiAction
/**
 * data object gives a readable toString and equality, so these can be matched with is or ==.
 */
data object LoadingAction : UiAction
data object SheetBackAction : UiAction

/** The first-commit forms of these actions. */
typealias BackAction = NavigateBackUiAction
/**
 * A typealias adds no type: RefreshAction and RefreshUiAction are the same class, so a when branch
 * on either name catches both.
 */
typealias RefreshAction = RefreshUiAction
typealias UpdateAction = ForceUpdateUiAction
typealias DismissAction = NavigateToGeneralContestAction
typealias RefreshAction2 = NavigateToAllContestsUiAction
typealias ToggleAction = NavigateToAllRadioStationsUiAction
typealias PodcastsNavigationEvent = NavigateToAllPodcastsUiAction
typealias UiActionStopPlayback = SetAddToFollowsDialogDisplayedUiAction
typealias ToggleFollowDialogAction = ChangeDialogVisibilityUiAction
typealias TriggerRefreshAction = LoadAllPodcastEpisodesUiAction
typealias UiActionOpenPlayer = NavigateToFullMediaPlayerUiAction
/**
 * These extension getters return existing fields, so show and value always equal isDialogVisible,
 * and enabled and showAll always equal shouldShowDialog.
 */
val ChangeDialogVisibilityUiAction.show: Boolean get() = isDialogVisible
val ChangeDialogVisibilityUiAction.value: Boolean get() = isDialogVisible
val NavigateToAllRadioStationsUiAction.enabled: Boolean get() = shouldShowDialog
val NavigateToAllPodcastsUiAction.showAll: Boolean get() = shouldShowDialog
val NavigateToAllPodcastsUiAction.enabled: Boolean get() = shouldShowDialog
/**
 * Declared as getters, so they read INSTANCE on each access rather than once at file
 * initialisation.
 */
val LoadMoreAction: UiAction get() = LoadAllPodcastEpisodesUiAction.INSTANCE
val RetryAction: UiAction get() = RefreshPodcastEpisodesUiAction.INSTANCE

data class ContestDetailAction(val contest: Contest) : UiAction
data class ContestOpenedAction(val contest: Contest) : UiAction
/**
 * cta is nullable, so the action can be sent for a station without a CTA, and its handler must
 * cope with null.
 */
data class CtaAction(val cta: StationCta?) : UiAction
data class EpisodeAction(val episode: PodcastEpisode) : UiAction
typealias FavoriteStationAction = UiActionFavoriteStation
data class PlayStationAction(val station: Station) : UiAction
data class StationDetailAction(val station: Station) : UiAction
data class SelectTabAction(val value: RadioTab) : UiAction
data class UiActionSetNotifications(val enabled: Boolean) : UiAction
data class UiActionSelectTab(val tab: Int) : UiAction
data class UiActionLifecycle(val event: Lifecycle.Event) : UiAction
data class SportsGenreAction(val id: String) : UiAction
data class FollowRadioShowAction(val value: Int) : UiAction
/**
 * url holds whatever the caller passes; StationsList puts the station's call letters there.
 */
data class StationDetailsAction(val id: Int, val url: String, val name: String) : UiAction

/**
 * All three getters return the same filter, so tab, option and value are interchangeable.
 */
data class FilterChipClickedAction(val filter: FilterOption) : UiAction {
    val tab get() = filter
    val option get() = filter
    val value get() = filter
}

data class FilterSelectedAction(val filter: FilterOption) : UiAction {
    val tab get() = filter
    val option get() = filter
}

/**
 * id, index, podcastId, value and selectedStationIndex all return the one Int; the genre screen
 * passes a genre id in it.
 */
data class FollowAction(val id: Int) : UiAction {
    val index get() = id
    val podcastId get() = id
    val value get() = id
    val selectedStationIndex get() = id
}

data class FollowAction2(val index: Int) : UiAction {
    val showId get() = index
}

data class PositionAction(val position: Int) : UiAction {
    val id get() = position
    val podcastId get() = position
}

data class RowFocusEvent(val id: Int) : UiAction {
    val index get() = id
}

data class IndexAction(val index: Int) : UiAction {
    val value get() = index
}

data class UiActionFavoriteStation(val index: Int) : UiAction {
    val id get() = index
}

data class OpenPlaylistAction(val playlistId: Int) : UiAction {
    val id get() = playlistId
}

data class GenreIdAction(val id: String) : UiAction {
    val genreId get() = id
    val value get() = id
}

data class MusicRadioGenreAction(val id: String) : UiAction {
    val genre get() = id
    val value get() = id
}

data class NameAction(val name: String) : UiAction {
    val value get() = name
}

/**
 * url returns query; the station page puts a contest's url here to open it in a web view.
 */
data class SearchQueryAction(val query: String) : UiAction {
    val url get() = query
}

/** [station] is the station's call letters, which the home view model opens the details with. */
data class StationSelectedAction(val name: String, val id: Int, val callLetters: String) : UiAction {
    val station get() = callLetters
}

/**
 * shuffle is also exposed as enabled and stations as list; DrateNiaAction has the same three
 * fields but no aliases.
 */
data class LiveStationsAction(val shuffle: Boolean, val index: Int, val stations: List<Station>) : UiAction {
    val enabled get() = shuffle
    val list get() = stations
}

data class DrateNiaAction(val shuffle: Boolean, val index: Int, val stations: List<Station>) : UiAction

/**
 * index is the position in highlights to start from; the show page sends 0 with a one-item list.
 */
data class UiActionPlayHighlights(val index: Int, val highlights: List<AudioHighlight>) : UiAction {
    val startIndex get() = index
}

data class PlayItemAction(val index: Int, val playlistItem: List<StatefulOnDemandMedia>) : UiAction {
    val items get() = playlistItem
    val mediaList get() = playlistItem
}

data class SelectItemAction(val index: Int, val playlistItem: List<StatefulOnDemandMedia>) : UiAction {
    val items get() = playlistItem
    val mediaList get() = playlistItem
}

/** Plays one episode, in the full player when [isFullScreenPlayingEnabled]. */
data class PlayEpisodeAction(val episode: PodcastEpisode, val isFullScreenPlayingEnabled: Boolean) : UiAction {
    val fullScreen get() = isFullScreenPlayingEnabled
}

/** Plays the listed episodes from [index] without opening the full player. */
data class PlayEpisodesListAction(val index: Int, val sessionId: List<StatefulOnDemandMedia>) : UiAction {
    /**
     * episodes returns the sessionId list.
     */
    val episodes get() = sessionId
}

/** Plays the listed episodes from [index] and opens the full player. */
data class PlayEpisodesFullAction(val index: Int, val episodes: List<StatefulOnDemandMedia>) : UiAction
