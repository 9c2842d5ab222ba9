package dratenia

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.nowPlayingOnAirImage
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import theme2.stationBorderColor
import app.common.ui.AddContentEmptyStateCircularView
import app.common.ui.LoadingView
import app.ui.text.OutlinedTextLabel
import app.ui.text.SectionTitleWithAction
import app.drarifen.DrateNiaItem as LiveStationsItem
import section.SectionState

/**
 * Section of live stations which the user can start with one click.
 *
 * @param component provides the state of the section
 * @param modifier the modifier to apply to this layout node
 */
@Composable
fun DrateNiaSection(
    component: LiveStationsItem,
    contentPadding: PaddingValues,
    onStartStationClick: (shouldPin: Boolean, selectedIndex: Int, stationItems: List<Station>) -> Unit,
    onStationDetailClick: (Station) -> Unit,
    onViewAllRadioStationsClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    DrateNiaSection(
        state = component.state,
        contentPadding = contentPadding,
        onStartStationClick = onStartStationClick,
        onStationDetailClick = onStationDetailClick,
        onViewAllRadioStationsClick = onViewAllRadioStationsClick,
        modifier = modifier,
    )
}

/**
 * Section of live stations which the user can start with one click.
 *
 * @param state The state of the feature
 * @param modifier the modifier to apply to this layout node
 */
@Composable
fun DrateNiaSection(
    state: SectionState,
    contentPadding: PaddingValues,
    onStartStationClick: (shouldPin: Boolean, selectedIndex: Int, stationItems: List<Station>) -> Unit,
    onStationDetailClick: (Station) -> Unit,
    onViewAllRadioStationsClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Crossfades only between loading and not loading, so a change between two loaded states swaps
    // content without animation.
    Crossfade(
        state is SectionState.LoadingState,
        modifier = modifier,
        label = state.toString(),
    ) {
        if (it) {
            LoadingView(modifier = Modifier.fillMaxWidth())
        } else {
            // Any loaded state that is not DrateNiaState renders nothing.
            if (state is DrateNiaState) {
                // Same as shouldDisplayAddContentView && stations.size <=
                // displayAddContentViewThreshold, e.g. a threshold of 5 shows "view all" for up to
                // 5 stations and hides it at 6.
                val displayAddContentView = !(
                    !state.shouldDisplayAddContentView ||
                        state.stations.size > state.displayAddContentViewThreshold
                    )
                DrateNiaSection(
                    contentPadding = contentPadding,
                    title = state.title,
                    stations = state.stations,
                    onStartStationClick = onStartStationClick,
                    onStationDetailClick = onStationDetailClick,
                    onViewAllRadioStationsClick = onViewAllRadioStationsClick,
                    showViewAll = displayAddContentView,
                )
            }
        }
    }
}

/**
 * Section of live stations which the user can start with one click.
 *
 * @param title the optional title to display above the list of stations
 * @param stations The list of stations to display
 * @param showViewAll when `true`, an additional content view will be displayed at the end of
 * the radio stations section which will navigate the user to the radio tab.
 * @param modifier the modifier to apply to this layout node
 */
@Composable
fun DrateNiaSection(
    contentPadding: PaddingValues,
    title: String?,
    stations: List<Station>,
    onStartStationClick: (shouldPin: Boolean, selectedIndex: Int, stationItems: List<Station>) -> Unit,
    onStationDetailClick: (Station) -> Unit,
    onViewAllRadioStationsClick: (Boolean) -> Unit,
    showViewAll: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp), modifier = modifier) {
        // An empty list renders neither the title nor the row, so addStationItems never runs on an
        // empty list.
        if (stations.isNotEmpty()) {
            if (title != null) {
                SectionTitleWithAction(title, Modifier.padding(contentPadding))
            }
            // The same modifier goes on both the Column and the LazyRow, and into the "view all"
            // item, so size or padding modifiers apply at each level.
            LazyRow(
                modifier = modifier,
                contentPadding = contentPadding,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                addStationItems(
                    stations = stations,
                    showViewAll = showViewAll,
                    onStartStationClick = onStartStationClick,
                    onStationDetailClick = onStationDetailClick,
                    onViewAllRadioStationsClick = onViewAllRadioStationsClick,
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
private fun LiveStation(
    station: Station,
    onStartStationClick: (shouldPin: Boolean, selectedIndex: Int, stationItems: List<Station>) -> Unit,
    onStationDetailClick: (Station) -> Unit,
    allRadioStations: List<Station>,
    modifier: Modifier = Modifier,
    isPinnedSection: Boolean = false,
    pinnedSection: Station? = null,
) {
    // The index of station in all the radio stations; in a pinned section the pinned station
    // is put in front of allRadioStations
    val allStations =
        if (isPinnedSection && pinnedSection != null) {
            // Putting the pinned station first shifts every other index by one, e.g. stations [P,
            // A, B] give allStations [P, A, B] again, so B starts at index 2 and not at 1 as in
            // the dropped list.
            listOf(pinnedSection) + allRadioStations
        } else {
            allRadioStations
        }

    // A pinned station always starts at index 0, which matches allStations only when the pinned
    // station was put in front. For an unpinned station indexOf uses equals, so with two equal
    // stations the first match wins, and a station not in the list gives -1.
    val stationIndex: Int =
        if (station.isPinned) {
            0
        } else {
            allStations.indexOf(station)
        }
    val context = LocalContext.current
    val defaultImage = Drawables.stationPlaceholder
    val imageRequest =
        ImageRequest.Builder(context)
            .data(station.nowPlayingOnAirImage?.large)
            .crossfade(true)
            .diskCacheKey(null)
            .placeholder(defaultImage)
            .error(defaultImage)
            .build()
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.width(90.dp),
    ) {
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier =
                Modifier.size(90.dp)
                    .border(3.dp, stationBorderColor, CircleShape)
                    .padding(5.dp)
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape = CircleShape)
                    .clip(CircleShape)
                    .clickable {
                        // Start the radio station at its index in the station list
                        onStartStationClick(station.isPinned, stationIndex, allStations)
                    },
            contentScale = ContentScale.Crop,
        )
        // Tapping the name or city opens details, while tapping the image starts playback; the two
        // targets are separate.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                Modifier.padding(top = 5.dp).clickable {
                    onStationDetailClick(station)
                },
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                if (station.isPinned) {
                    Icon(
                        painter = painterResource(Drawables.pinned),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                }
                Text(
                    station.name,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            OutlinedTextLabel(
                station.city.name,
                textColor = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.displaySmall,
                backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            )
        }
    }
}

@Composable
private fun PinnedStation(
    featuredStations: List<Station>,
    pinnedStation: Station,
    onStartStationClick: (shouldPin: Boolean, selectedIndex: Int, stationItems: List<Station>) -> Unit,
    onStationDetailClick: (Station) -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Max lets the divider stretch to the height of the station column instead of
    // collapsing.
    Row(modifier = modifier.height(IntrinsicSize.Max), verticalAlignment = Alignment.Top) {
        // The pinned flags put the pinned station in front of the featured list, so the index of 0
        // from station.isPinned points at it in the list handed to the click.
        LiveStation(
            station = pinnedStation,
            onStartStationClick = onStartStationClick,
            onStationDetailClick = onStationDetailClick,
            allRadioStations = featuredStations,
            modifier = Modifier.padding(end = 16.dp),
            isPinnedSection = true,
            pinnedSection = pinnedStation,
        )
        VerticalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.outlineVariant)
    }
}

/**
 * Adds the [Station] items to a [LazyListScope]: a pinned first station gets its own item,
 * the remaining stations are keyed by their id, and an optional "view all" item is added at the end.
 */
private fun LazyListScope.addStationItems(
    stations: List<Station>,
    showViewAll: Boolean,
    onStartStationClick: (shouldPin: Boolean, selectedIndex: Int, stationItems: List<Station>) -> Unit,
    onStationDetailClick: (Station) -> Unit,
    onViewAllRadioStationsClick: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // Safe only because the caller renders this inside stations.isNotEmpty(); first() throws on an
    // empty list. A section counts as pinned only when its first station is pinned, and later
    // pinned stations stay in the keyed list.
    val isPinnedSection = stations.first().isPinned
    val pinnedSection = if (isPinnedSection) stations.first() else null
    // The pinned station is dropped so it is not rendered twice, once as its own item and once
    // among the keyed items.
    val allStations = if (isPinnedSection) stations.drop(1) else stations
    if (isPinnedSection) {
        item {
            PinnedStation(
                featuredStations = allStations,
                pinnedStation = stations.first(),
                onStartStationClick = onStartStationClick,
                onStationDetailClick = onStationDetailClick,
            )
        }
    }

    // Keys must be unique ids; a duplicate station id in the list makes LazyRow throw.
    items(allStations, key = Station::id) { station ->
        LiveStation(
            station = station,
            onStartStationClick = onStartStationClick,
            onStationDetailClick = onStationDetailClick,
            allRadioStations = allStations,
            isPinnedSection = isPinnedSection,
            pinnedSection = pinnedSection,
        )
    }
    // Added after the stations so that "view all" is always the last item in the row.
    if (showViewAll) {
        item {
            // Render the view all button at the end of the station list
            AddContentEmptyStateCircularView(
                onClick = {
                    onViewAllRadioStationsClick(true)
                },
                addText = stringResource(Strings.viewAllRadioStations),
                modifier = modifier,
            )
        }
    }
}

/**
 * Preview of the live stations section for the provided [SectionState].
 */
@Preview(showBackground = true)
@Composable
private fun DrateNiaSectionPreview(
    @PreviewParameter(SectionStatePreviewProvider::class)
    state: SectionState,
) {
    SeekrTheme {
        DrateNiaSection(
            contentPadding = PaddingValues(horizontal = 20.dp),
            state = state,
            onStartStationClick = { _, _, _ -> },
            onStationDetailClick = {},
            onViewAllRadioStationsClick = {},
        )
    }
}
