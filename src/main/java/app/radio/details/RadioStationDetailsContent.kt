/*
 * Lays out a station's details page as one lazy column. Its inputs are the station model, the
 * now-playing info, whether this station is already in the media player, and three separately
 * loaded sections. Every tap becomes a UiAction passed to onAction, with two exceptions: pinning
 * calls showPinnedDialog, and the schedule toggles local saveable state that opens a bottom sheet.
 * The shows, highlights and contests sections each appear only when their DrariFenState has the
 * matching loaded type; otherwise they take no space.
 */
package app.radio.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import about.AboutSection
import app.contests.ContestsSection
import app.cta.CtaView
import app.drarifen.ContestsComponent
import app.drarifen.DrariFenLoaded
import app.drarifen.DrariFenState
import app.drarifen.ShowsComponent
import app.highlights.HighlightsSection
import app.shows.ShowsSection
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.CtaAction
import app.ui.action.IndexAction
import app.ui.action.NavigateToAllContestsUiAction.INSTANCE as RefreshAction2
import app.ui.action.NavigateToGeneralContestAction.INSTANCE as DismissAction
import app.ui.action.SearchQueryAction
import app.ui.action.StationDetailAction
import app.ui.action.UiAction
import com.prilano.seekr.model.NowPlaying
import com.prilano.seekr.model.Station
import follow.FollowButton
import follow.PinnedButton
import moreinfo.MoreInfoItem
import moreinfo.SocialMediaList
import resources.Drawables
import resources.Strings
import schedule.ScheduleBottomSheetContent
import ui.topbar.CustomTopBar

/**
 * A station's page: its name and tagline, play, follow and pin, its call to action, what is on
 * now, its schedule in a sheet, its description, shows, highlights and contests, more info and
 * social links.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RadioStationDetailsContent(
    station: Station,
    nowPlayingContent: NowPlaying?,
    isStationPlayingInMediaPlayer: Boolean,
    showsComponent: DrariFenState,
    highlightsComponent: DrariFenState,
    contestsComponent: DrariFenState,
    showPinnedDialog: () -> Unit,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the sheet open across configuration changes and process recreation.
    // Dismissing the sheet sets the flag back to false, which removes the sheet from composition.
    var showSchedule by rememberSaveable { mutableStateOf(false) }
    if (showSchedule) {
        ModalBottomSheet(onDismissRequest = { showSchedule = false }) {
            // The schedule is looked up by the station's id.
            ScheduleBottomSheetContent(scheduleId = station.id)
        }
    }

    LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            CustomTopBar(
                containerColor = Color.Transparent,
                actions = {},
                navigationClick = { onAction(BackAction) },
                title = { Text(station.name, style = MaterialTheme.typography.titleLarge) },
            )
        }
        // This item is always added; when tagline is null it draws nothing.
        item {
            station.tagline?.let {
                Text(it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 20.dp))
            }
        }
        item {
            Row(Modifier.padding(20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The play button appears only when this station is not the one in the media
                // player, and it sends StationDetailAction with the whole station.
                if (!isStationPlayingInMediaPlayer) {
                    IconButton(onClick = { onAction(StationDetailAction(station)) }) {
                        Icon(painterResource(Drawables.playIcon), contentDescription = null)
                    }
                }
                // Following sends IndexAction with the station id. The pin button appears only for
                // stations not yet pinned, and it opens the pin dialog instead of sending an
                // action.
                FollowButton(onClick = { onAction(IndexAction(station.id)) }, isFollowing = station.isFollowing)
                if (!station.isPinned) PinnedButton(onClick = showPinnedDialog)
            }
        }
        item {
            // CtaAction carries the station's CTA as it is, and its field type allows null.
            CtaView(
                cta = station.stationCta,
                isMediaPlayer = false,
                modifier = Modifier.padding(horizontal = 20.dp),
                onClick = { onAction(CtaAction(station.stationCta)) },
            )
        }
        // Without now-playing info no item is added, so the list has one item fewer. With it, the
        // line reads artist, a dash, then title.
        nowPlayingContent?.let { nowPlaying ->
            item {
                Text(
                    "${nowPlaying.nowPlayingSong.artist} - ${nowPlaying.nowPlayingSong.title}",
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(20.dp),
                )
            }
        }
        item {
            TextButton(onClick = { showSchedule = true }, modifier = Modifier.padding(horizontal = 10.dp)) {
                Text(stringResource(Strings.scheduleTitle))
            }
        }
        item {
            AboutSection(Strings.aboutTitle, station.description, Modifier.padding(20.dp))
        }
        // One padding value is shared by the three sections, so their content lines up with the 20
        // dp margins of the rest of the page.
        val contentPadding = PaddingValues(horizontal = 20.dp)
        if (showsComponent is ShowsComponent) item { ShowsSection(showsComponent, contentPadding, onAction) }
        if (highlightsComponent is DrariFenLoaded) item { HighlightsSection(highlightsComponent, contentPadding, onAction) }
        // Each contest callback maps to its own action: view all, a live contest, a url opened in
        // a web view as SearchQueryAction, a url contest, and the general contest. Contest event
        // taps do nothing.
        if (contestsComponent is ContestsComponent) item {
            ContestsSection(
                component = contestsComponent,
                contentPadding = contentPadding,
                onViewAllClick = { onAction(RefreshAction2) },
                onLiveContestClick = { onAction(ContestOpenedAction(it)) },
                onOpenContestInWebView = { onAction(SearchQueryAction(query = it.url)) },
                onUrlContestClick = { onAction(ContestDetailAction(it)) },
                onGeneralContest = { onAction(DismissAction) },
                onContestEventClick = {},
            )
        }
        item {
            // Every info row but the last gets a divider: with three entries, indices 0 and 1 are
            // below lastIndex 2, so only index 2 has none. An empty list yields no rows.
            station.moreInfo.forEachIndexed { index, info ->
                MoreInfoItem(info, showDivider = index < station.moreInfo.lastIndex, modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
            }
            SocialMediaList(station.socialMedia, onDarkBackground = false, modifier = Modifier.padding(20.dp))
        }
    }
}
