/*
 * Renders the full-screen media player from the view model's player state, with one layout for
 * stations and another for all other media. The public composable collects player state and
 * contest-detail state. It keeps two local flags, one for the station dialog and one for the
 * contest bottom sheet, and passes view-model calls as plain callbacks to a private stateless
 * overload. That overload draws a Scaffold with a colored top bar and a two-item LazyColumn. The
 * CTA helpers choose between a contest CTA, a now-playing CTA and the station CTA. The two
 * previews feed the stateless overload with sample live and on-demand states.
 */
package mediaplayer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.Cta
import com.prilano.seekr.model.CtaOption
import com.prilano.seekr.model.CtaOptionType
import com.prilano.seekr.model.LiveMediaPlayerState
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaControllerViewState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.StationCta
import com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel
import section.SectionState
import app.common.ui.WelleTixStationDialog
import app.common.ui.ErrorSection
import app.common.ui.LoadingView
import app.cta.CtaView
import ondemand.getOnDemandMediaList
import app.home.sections.BottomSheet
import app.radio.view.getStations
import app.util.getColor
import app.util.verticalGradient
import contest.view.ContestDetailBottomSheet
import contest.view.ContestLoaded
import follow.FollowButton
import follow.PinnedButton
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.NavigateToGeneralContestAction.INSTANCE as DismissAction
import app.ui.action.SearchQueryAction
import resources.Drawables
import resources.Strings
import theme2.ColorPalette
import theme2.SeekrTheme
import ui.topbar.CustomTopBar

/**
 * Full-screen player with distinct station and show layouts.
 */
@Composable
fun FullPlayerScreen(
    viewModel: MediaPlayerViewModel,
    modifier: Modifier = Modifier,
) {
    // Both flows are collected only while the lifecycle is at least STARTED, so the screen
    // recomposes from the latest values whenever it becomes visible again.
    val state = viewModel.playerState.collectAsStateWithLifecycle()
    val contestDetailsState = viewModel.contestDetailsUiState.collectAsStateWithLifecycle()
    // These flags use remember rather than rememberSaveable, so an open dialog or sheet is closed
    // again if the activity is recreated.
    val showDialog = remember { mutableStateOf(false) }
    val showBottomSheet = remember { mutableStateOf(false) }

    // Confirming closes the dialog before the primary action is sent, while dismissing only closes
    // it and sends nothing.
    if (showDialog.value) {
        WelleTixStationDialog(
            onConfirmAction = {
                showDialog.value = false
                viewModel.sendPrimaryAction()
            },
            onDismissRequest = { showDialog.value = false },
        )
    }
    // The sheet shows whatever contest-detail state the view model holds. A loaded contest gets
    // the detail sheet, loading gets a spinner and an error gets an error section with no retry
    // button. Any other state leaves the sheet empty.
    if (showBottomSheet.value) {
        BottomSheet(onDismiss = { showBottomSheet.value = false }) {
            // Copying the state into a local value lets the when branches smart-cast it, for
            // example to reach viewState.contest; a State.value getter cannot be smart-cast.
            val viewState = contestDetailsState.value
            when (viewState) {
                is ContestLoaded -> ContestDetailBottomSheet(
                    contest = viewState.contest,
                    onLiveContestClick = { viewModel.onUiAction(ContestOpenedAction(it)) },
                    onUrlContestClick = { viewModel.onUiAction(ContestDetailAction(it)) },
                    onOpenContestInWebView = { viewModel.onUiAction(SearchQueryAction(it)) },
                    onDismiss = { showBottomSheet.value = false },
                    onGeneralContest = { viewModel.onUiAction(DismissAction) },
                )

                is SectionState.LoadingState -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) { LoadingView() }

                is SectionState.ErrorState -> ErrorSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    showButton = false,
                    onClick = {},
                )

                else -> {}
            }
        }
    }

    // The contest-query callback always calls loadContest, turning a null query into an empty
    // string, but it opens the sheet only for a non-empty query. For example, a null query loads
    // the contest with "" and leaves the sheet closed.
    FullPlayerScreen(
        state = state.value,
        onBack = viewModel::sendSecondaryAction,
        onFollowClick = viewModel::toggleCurrentFollow,
        onPinnedStationClick = { viewModel.toggleFollow(follow = true) },
        onSkipForward = viewModel::seekForwardDefault,
        onSkipBackward = viewModel::seekBackwardDefault,
        onPrevious = viewModel::playPrevious,
        onNext = viewModel::playNext,
        onCtaSelected = { cta ->
            viewModel.handleCtaClick(cta = cta)
            if (cta?.option?.type == CtaOptionType.CONTEST) {
                // handleCtaClick runs for every selection, null included, and the sheet opens only
                // when the option type is CONTEST.
                showBottomSheet.value = true
            }
        },
        onContestQueryChanged = { query ->
            viewModel.loadContest(contestId = query.orEmpty())
            if (!query.isNullOrEmpty()) showBottomSheet.value = true
        },
        onSeek = viewModel::seekTo,
        onPinnedDialog = { showDialog.value = true },
        onDetail = viewModel::sendCurrentMediaAction,
        modifier = modifier,
    )
}

/**
 * Full player screen with station vs show layouts.
 */
@Composable
private fun FullPlayerScreen(
    state: MediaPlayerState,
    onBack: () -> Unit,
    onFollowClick: () -> Unit,
    onPinnedStationClick: () -> Unit,
    onSkipForward: () -> Unit,
    onSkipBackward: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onCtaSelected: (Cta?) -> Unit,
    onContestQueryChanged: (String?) -> Unit,
    onSeek: (Int) -> Unit,
    onPinnedDialog: () -> Unit,
    onDetail: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val media = state.currentMedia
    val currentContext = LocalContext.current
    // This one flag picks the content background, the list padding and the isFullscreen argument
    // of the player info item.
    val isStation = media is Station

    // The line holds at most two entries: the first genre, then a city. For a Station with genres
    // [Pop, Rock] in city X, the result is [Pop, X]. A RadioShow takes the city of its first
    // station if there is one, and other media get only the genre. With no genres, the city comes
    // alone.
    val metadataLine = buildList<String> {
        media.genreNames.firstOrNull()?.let { add(it) }
        when (media) {
            is Station -> add(media.city.name)
            is RadioShow -> media.radioStations.firstOrNull()?.city?.name?.let { add(it) }
            else -> { }
        }
    }

    // The top is zero because the Scaffold's inner padding already keeps content below the top
    // bar. The same value also goes to the player info item as its infoPadding.
    val defaultContentPadding = PaddingValues(
        start = 20.dp,
        top = 0.dp,
        end = 20.dp,
        bottom = 20.dp,
    )

    // The Scaffold background and the top bar container both use the media's primary color, so the
    // bar blends into the area behind it.
    Scaffold(
        modifier = modifier.background(getColor(media.primaryColor)),
        topBar = {
            CustomTopBar(
                containerColor = getColor(media.primaryColor),
                actions = { TopBarActions(media, onPinnedDialog, onFollowClick) },
                navigationClick = onBack,
                icon = Drawables.backArrow,
                contentDescriptionRes = Strings.backContentDescription,
            )
        },
    ) { innerPadding ->
        // Stations sit on the surface color; other media get a gradient from their own colors.
        val contentModifier = if (isStation) {
            // The top inset is shortened by 1dp so the surface slides slightly under the bar, and
            // maxOf keeps it non-negative because Compose padding rejects negative values. For
            // example, a 64dp inset becomes 63dp, and 0dp stays 0dp instead of -1dp. Start and end
            // are resolved with a fixed left-to-right direction.
            Modifier
                .fillMaxSize()
                .background(ColorPalette.surface())
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = maxOf(0.dp, innerPadding.calculateTopPadding() - 1.dp),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = innerPadding.calculateBottomPadding(),
                )
        } else {
            // The gradient runs from the primary color at the top to the secondary color at the
            // bottom. The inner padding is applied after the gradient, so the content sits inside
            // the Scaffold insets.
            Modifier
                .fillMaxSize()
                .verticalGradient(
                    topColor = getColor(media.primaryColor),
                    bottomColor = getColor(media.secondaryColor),
                )
                .padding(innerPadding)
        }
        // Stations get no list padding here; other media get 20dp sides and bottom.
        LazyColumn(
            modifier = contentModifier,
            contentPadding = if (isStation) PaddingValues(0.dp) else defaultContentPadding,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The CTA callback is passed as onDragEnd, the contest-query callback as onTap, and
            // onDetail as onToggleFullscreen; the item decides when each one fires.
            item {
                PlayerInfoItem(
                    isFullscreen = isStation,
                    media = media,
                    context = currentContext,
                    infoPadding = defaultContentPadding,
                    actionButtons = metadataLine,
                    onToggleFullscreen = onDetail,
                    state = state,
                    onPlayPause = onPinnedStationClick,
                    onSkipForward = onSkipForward,
                    onSkipBackward = onSkipBackward,
                    onPrevious = onPrevious,
                    onNext = onNext,
                    onSeek = onSeek,
                    onDragEnd = onCtaSelected,
                    onTap = onContestQueryChanged,
                )
            }
            // This item is added for every media type, and the item receives the media to work
            // with.
            item {
                LiveStationListItem(
                    media = media,
                )
            }
        }
    }
}

/**
 * Displays the media controller for full-player layouts.
 */
@Composable
internal fun MediaController(
    state: MediaPlayerState,
    onPrevious: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    onSeek: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The controller is on-demand only for OnDemandMediaPlayerState; any other state is treated as
    // live.
    val isOnDemand = state is OnDemandMediaPlayerState
    // Only on-demand states supply a playback position, and live states pass null. hasNext and
    // hasPrevious are always true, whatever the state. The 5dp vertical padding is added after the
    // caller's modifier.
    MediaControllerView(
        controllerState = MediaControllerViewState(
            isOnDemand = isOnDemand,
            playbackButtonState = state.playbackState.uiControlButtonState,
            playbackPosition = when (state) {
                is OnDemandMediaPlayerState -> state.playbackPosition
                else -> null
            },
            hasNext = true,
            hasPrevious = true,
        ),
        onPreviousClick = onPrevious,
        onPlaybackClick = onPlayPause,
        onNextClick = onNext,
        onSeekBackwardClick = onRewind,
        onSeekForwardClick = onForward,
        onSeekbarPositionChange = onSeek,
        modifier = modifier.padding(vertical = 5.dp),
    )
}

/**
 * Loads the media artwork in full-player layouts.
 */
@Composable
internal fun MediaPlayerImage(
    isStation: Boolean,
    currentArtworkUrl: String,
    modifier: Modifier = Modifier,
) {
    val currentContext = LocalContext.current
    val fallbackImage = Drawables.mediaPlaceholder
    // Stations get 200dp artwork and all other media 300dp.
    val imageSize = if (isStation) {
        Modifier.size(200.dp)
    } else {
        Modifier.size(300.dp)
    }
    val shape = RoundedCornerShape(12.dp)
    // One placeholder drawable covers loading, a failed load and a null data value. The vertical
    // padding sits inside the fixed size, so a station image is drawn 200dp wide and 180dp tall.
    // The clip comes after the padding, so the rounded corners land on the image itself.
    AsyncImage(
        model = ImageRequest.Builder(currentContext)
            .data(currentArtworkUrl)
            .placeholder(fallbackImage)
            .error(fallbackImage)
            .fallback(fallbackImage)
            .build(),
        contentDescription = null,
        modifier = modifier
            .then(imageSize)
            .padding(vertical = 10.dp)
            .clip(shape),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Provides radio-specific actions in the player top bar.
 */
@Composable
internal fun TopBarActions(
    media: PlayableMedia,
    onPinnedStationClick: () -> Unit,
    onFollowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pinned check must come first, because a pinned station is also a Station; otherwise it
    // would get a follow button. Media that are neither stations nor radio shows get no top-bar
    // action.
    when {
        media is Station && media.isPinned -> PinnedButton(onClick = onPinnedStationClick, modifier = modifier)
        media is Station -> FollowButton(onClick = onFollowClick, isFollowing = media.isFollowing, modifier = modifier)
        media is RadioShow -> FollowButton(onClick = onFollowClick, isFollowing = media.isFollowing, modifier = modifier)
        else -> {
            // No action for other media types.
        }
    }
}

/**
 * Displays CTA UI for the supplied playable media.
 */
@Composable
internal fun DisplayCtaView(
    media: PlayableMedia,
    onCtaClick: (Cta?) -> Unit,
    onContestClick: (String?) -> Unit,
) {
    // Only stations and audio highlights have CTA UI, and any other media shows nothing.
    when (media) {
        is Station -> DisplayStationCtaView(
            station = media,
            onCtaClick = onCtaClick,
            onContestClick = onContestClick,
        )
        is AudioHighlight -> DisplayAudioHighlightCtaView(
            media = media,
            onCtaClick = onCtaClick,
        )
        else -> { /* No CTA UI required. */ }
    }
}

/**
 * CTA UI for audio highlight media.
 */
@Composable
private fun DisplayAudioHighlightCtaView(
    media: AudioHighlight,
    onCtaClick: (Cta?) -> Unit,
) {
    // Nothing is drawn when the highlight has no CTA.
    media.audioHighlightCta?.let { audioHighlightCta ->
        val ctaModifier = Modifier.padding(horizontal = 20.dp)
        CtaView(
            cta = audioHighlightCta,
            isMediaPlayer = true,
            modifier = ctaModifier,
            onClick = {
                onCtaClick(audioHighlightCta)
            },
        )
    }
}

/**
 * A contest CTA wins; otherwise the now-playing CTA is shown, falling back to the station CTA.
 */
@Composable
private fun DisplayStationCtaView(
    station: Station,
    onCtaClick: (Cta?) -> Unit,
    onContestClick: (String?) -> Unit,
) {
    // On a null contest, toString() returns "null", which is not empty, so it is the null check
    // that rules out a missing contest. The contest branch still draws the station CTA, but a
    // click sends the contest id as a string, which opens the contest sheet.
    if (station.ctaContest.toString().isNotEmpty() && station.ctaContest != null) {
        val stationCta = station.stationCta
        CtaView(
            cta = stationCta,
            isMediaPlayer = true,
            modifier = Modifier.padding(horizontal = 20.dp),
            onClick = {
                onContestClick(station.ctaContest.toString())
            },
        )
    } else {
        // The station CTA is the fallback only when the now-playing option is null or empty. A
        // non-empty option that matches no CtaOptionType name therefore shows no CTA at all.
        DisplayNowPlayingCtaView(station = station,
            onCtaClick = onCtaClick)
        if (station.nowPlaying?.cta?.option.isNullOrEmpty()) {
            CtaView(
                cta = station.stationCta,
                isMediaPlayer = true,
                modifier = Modifier.padding(horizontal = 20.dp),
                onClick = {
                    onCtaClick(station.stationCta)
                },
            )
        }
    }
}

/**
 * Builds a StationCta from the now-playing CTA when its option string matches a CtaOptionType
 * name, ignoring case. For example, "contest" matches CONTEST. The matched entry becomes the
 * option type, the CTA's action becomes the contact info, and the headline and button text are
 * copied over. A click passes the built CTA to onCtaClick.
 */
@Composable
private fun DisplayNowPlayingCtaView(
    station: Station,
    onCtaClick: (Cta?) -> Unit,
) {
    // Every entry is compared, and a CtaView is drawn for each entry that matches.
    for (i in CtaOptionType.entries) {
        if (i.name.equals(station.nowPlaying?.cta?.option, ignoreCase = true)) {
            // The property chain is re-read and null-checked, because a match in the loop does not
            // smart-cast this nullable chain.
            val nowPlaying = station.nowPlaying?.cta
            if (nowPlaying != null) {
                val ctaOption = CtaOption(
                    type = i,
                    contactInfo = nowPlaying.action,
                )
                val stationCta = StationCta(
                    option = ctaOption,
                    mediaPlayerHeadlineText = nowPlaying.headline,
                    mediaPlayerButtonText = nowPlaying.buttonText,
                )
                CtaView(
                    cta = stationCta,
                    isMediaPlayer = true,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    onClick = {
                        onCtaClick(stationCta)
                    },
                )
            }
        }
    }
}

/**
 * Renders one preview per live playback state from the provider, using the first sample station
 * and no-op callbacks.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
private fun FullPlayerLivePreview(
    @PreviewParameter(LivePlaybackStateProvider::class) state: LivePlaybackState,
) {
    SeekrTheme {
        FullPlayerScreen(
            LiveMediaPlayerState(
                getStations().first(),
                state,
            ),
            onBack = {},
            onFollowClick = {},
            onPinnedStationClick = {},
            onSkipForward = {},
            onSkipBackward = {},
            onPrevious = {},
            onNext = {},
            onCtaSelected = {},
            onContestQueryChanged = {},
            onSeek = {},
            onPinnedDialog = {},
            onDetail = {},
        )
    }
}

/**
 * Renders one preview per on-demand playback state from the provider, using the first sample
 * on-demand media and fixed position values.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
private fun FullPlayerOnDemandPreview(
    @PreviewParameter(OnDemandPlaybackStateProvider::class) state: OnDemandPlaybackState,
) {
    SeekrTheme {
        FullPlayerScreen(
            OnDemandMediaPlayerState(
                getOnDemandMediaList().first(),
                state,
                PlaybackPosition(1000, 500000),
                false,
                false,
            ),
            onBack = {},
            onFollowClick = {},
            onPinnedStationClick = {},
            onSkipForward = {},
            onSkipBackward = {},
            onPrevious = {},
            onNext = {},
            onCtaSelected = {},
            onContestQueryChanged = {},
            onSeek = {},
            onPinnedDialog = {},
            onDetail = {},
        )
    }
}
