/*
 * Shows a section of audio highlights as a horizontally scrolling row of colored cards, with a
 * loading view in place of the row while the section state is loading. The three public overloads
 * chain from a loaded component to its section state to a ready list of media. Along that chain,
 * items that are not StatefulOnDemandMedia are dropped and each remaining item is cast to
 * AudioHighlight for display. A card tap or the playback indicator sends actions through the
 * single onAction callback, carrying the card's index and the whole highlight list so playback can
 * start at that card. Two top-level lists hold fixed sample highlights, the second paired with
 * playback states.
 */
package app.highlights

import android.graphics.drawable.ColorDrawable
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import app.ui.action.LoadingAction
import app.ui.action.NameAction
import app.ui.action.UiAction
import app.ui.action.UiActionPlayHighlights
import app.common.ui.LoadingView
import app.common.ui.MediaPlaybackStateIndicator
import app.drarifen.DrariFenLoaded
import app.info.emptyImages
import section.SectionState
import app.ui.text.SectionTitleWithAction
import app.util.getColor
import app.util.gradientBackground
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.api.content.model.AudioHighlight.FontColor
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.AudioHighlightCta
import com.prilano.seekr.model.CtaOption
import com.prilano.seekr.model.CtaOptionType
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.StatefulOnDemandMedia
import kotlinx.datetime.Instant
import theme2.SeekrTheme

@Composable
fun HighlightsSection(
    component: DrariFenLoaded,
    contentPadding: PaddingValues,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only component.state is read, so this overload renders exactly what the state overload
    // renders for that state.
    HighlightsSection(component.state, contentPadding, onAction, modifier)
}

@Composable
fun HighlightsSection(
    state: SectionState,
    contentPadding: PaddingValues,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The crossfade target is a Boolean rather than the state itself, so the fade runs only on a
    // switch between loading and not loading. A change from one loaded state to another recomposes
    // in place without animating.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier,
        label = state.toString(),
    ) {
        // Here `it` is the crossfade's Boolean target, not the state. During a fade, the branch
        // that is leaving is also drawn with its own target value.
        if (it) {
            LoadingView(modifier = Modifier.fillMaxWidth())
        } else {
            // Any non-loading state that is not a HighlightsState draws nothing. The `state`
            // checked here is the current one, so after a switch to loading the fading-out branch
            // finds no HighlightsState and is empty. filterIsInstance keeps only
            // StatefulOnDemandMedia elements, so with five elements of which two are other types,
            // three cards appear and card indices count within those three.
            if (state is HighlightsState) {
                HighlightsSection(state.highlights.filterIsInstance<StatefulOnDemandMedia>(), state.title, onAction, contentPadding)
            }
        }
    }
}

@Composable
fun HighlightsSection(
    highlights: List<StatefulOnDemandMedia>,
    title: String,
    onAction: (UiAction) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Puts 6dp of vertical space between the title and the row, both aligned to the start edge.
    Column(modifier, Arrangement.spacedBy(6.dp), Alignment.Start) {
        // The title gets the same contentPadding as the row's items, so its text lines up with the
        // first card's left edge.
        SectionTitleWithAction(
            title,
            Modifier.padding(contentPadding),
        )
        // Padding given to LazyRow as contentPadding insets the first and last cards but lets
        // cards scroll under the padded edges. Cards are 16dp apart.
        LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // buildHighlightRow is a plain function rather than a LazyListScope extension, so the
            // receiver scope has to be passed in as `this`.
            buildHighlightRow(highlights, onAction, this)
        }
    }
}

/**
 * Draws one preview for each SectionState supplied by SectionStateProvider, inside the app theme,
 * with no padding and an action handler that ignores every action.
 */
@Composable
@Preview(showBackground = true)
private fun HighlightsSectionPreview(
    @PreviewParameter(SectionStateProvider::class) state: SectionState,
) {
    SeekrTheme {
        HighlightsSection(state, PaddingValues(), { })
    }
}

/**
 * Adds one lazy item per list element and gives no item key, so items are identified by position.
 * Each card is fixed at 160dp wide, which matches the 160dp image height and makes the image
 * square.
 */
private fun buildHighlightRow(
    arr: List<StatefulOnDemandMedia>,
    onAction: (UiAction) -> Unit,
    lazyListScope: LazyListScope,
) = with(lazyListScope) {
    // Each card gets its own element, the full list and its index, so a tap can start playback of
    // the whole list from that index.
    items(arr.size) { index ->
        HighlightItem(arr[index], arr, index, onAction, Modifier.width(160.dp))
    }
}

@Composable
private fun HighlightItem(
    media: StatefulOnDemandMedia,
    highlights: List<StatefulOnDemandMedia>,
    position: Int,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The cast requires this media to be an AudioHighlight; any other type throws during
    // composition.
    val h = media.media as AudioHighlight
    // Every element of the list is cast, not just this card's, so one non-AudioHighlight anywhere
    // in the list makes every card fail. The list is rebuilt each time this card recomposes.
    val hs = highlights.map { it.media as AudioHighlight }
    val playbackState = media.playbackState
    val shape = RoundedCornerShape(12.dp)
    // The placeholder is a solid block of the highlight's primary color. It is shown both while
    // the image loads and when loading fails, so the card keeps its color without an image.
    val imagePlaceholder = ColorDrawable(getColor(h.primaryColor).toArgb())
    // A tap anywhere on the card sends three actions in a fixed order: loading first, then
    // playback starting at this card's index with the full list, then a name action with the text
    // "highlights".
    Column(
        modifier
            .fillMaxWidth()
            .clickable {
                onAction(LoadingAction)
                onAction(UiActionPlayHighlights(position, hs))
                onAction(NameAction("highlights"))
            },
        Arrangement.Center,
        Alignment.Start,
    ) {
        // Clipping this inner column to a 12dp rounded shape gives the image and the text panel
        // one shared set of rounded corners. The outer column stays unclipped.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(shape),
            Arrangement.Top,
            Alignment.Start,
        ) {
            // Stacks a 32dp strip over the bottom of the image. The strip fades from fully
            // transparent primary color to opaque primary color, so the image blends into the
            // panel below it, which is filled with that same color.
            Box(contentAlignment = Alignment.TopStart) {
                // The request loads the large image variant and uses the color placeholder for
                // both the loading and error cases. It is rebuilt on every recomposition of this
                // box.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(h.image.large)
                    .diskCacheKey(null)
                    .placeholder(imagePlaceholder)
                    .error(imagePlaceholder)
                    .build()
                // Crop scales the image to fill the full width and 160dp height, cutting off
                // whatever overflows instead of leaving bars. No content description is given, so
                // screen readers skip the image.
                AsyncImage(
                    request,
                    contentDescription = null,
                    Modifier
                        .fillMaxWidth()
                        .height(160.dp),
                    contentScale = ContentScale.Crop,
                )
                // gradient banner
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .align(Alignment.BottomCenter)
                        .gradientBackground(
                            listOf(
                                getColor(h.primaryColor).copy(alpha = 0f),
                                getColor(h.primaryColor),
                            ),
                        ),
                )
            }
            // The panel background uses the same primary color where the gradient strip ends, so
            // no seam shows between image and text.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(getColor(h.primaryColor))
                    .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
                Arrangement.Bottom,
                Alignment.Start,
            ) {
                // A null show name becomes an empty string. Because minLines equals maxLines at
                // one, the line space is kept even when the name is empty, which keeps every card
                // in the row the same height.
                Text(
                    h.radioShowName.orEmpty(),
                    style = MaterialTheme.typography.displaySmall,
                    color = getColor(h.fontColor.value),
                    maxLines = 1,
                    minLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Fixed 8dp gap between the show name and the highlight name.
                Spacer(Modifier.height(8.dp))
                // The highlight name always takes exactly three lines: shorter names are padded to
                // three and longer ones end in an ellipsis. This is the other half of keeping card
                // heights equal.
                Text(
                    h.name,
                    style = MaterialTheme.typography.bodyMedium,
                    color = getColor(h.fontColor.value),
                    maxLines = 3,
                    minLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
                // The indicator's callback sends only the loading and play actions. Unlike a tap
                // on the card, it sends no name action. It displays this item's own playback
                // state.
                MediaPlaybackStateIndicator(
                    playbackState,
                    {
                        onAction(LoadingAction)
                        onAction(UiActionPlayHighlights(position, hs))
                    },
                    Modifier
                        .padding(vertical = 8.dp),
                    true,
                )
            }
        }
    }
}

/**
 * Three fixed AudioHighlight values with empty images, empty image URLs and empty show names, so
 * cards built from them show only the primary-color placeholder. All three share one radioShowId
 * and use different call-to-action types.
 */
val sampleHighlights = listOf<AudioHighlight>(
    AudioHighlight(
        id = 3180,
        name = "Rangers swept by Knights in round 2",
        content = "The Kitchener Rangers were eliminated from the post-season by the London Knights Thursday night losing 4-3. They were swept by London in four straight games. Hear post-game comments from Rangers forward Sam Carter. Dan and Lou take your calls on the final Rangers Talk episode of the 2023-24 season.",
        image = emptyImages,
        imageUrl = "",
        primaryColor = "#8224e3",
        radioShowName = "",
        radioStations = listOf("Easy Listening", "Variety"),
        createdAt = Instant.parse("2024-04-19T14:32:10-04:00"),
        durationInSec = 4178,
        playbackPosition = PlaybackPosition(15, 4178),
        slug = "rangers-swept-by-knights-in-round-2",
        url = "Ranger Talk 1",
        radioShowId = 1002,
        audios = listOf(),
        onAirJinglePlaylist = listOf(),
        fontColor = FontColor.FFFFFF,
        autoDialCta = AudioHighlightCta(
            CtaOption(
                type = CtaOptionType.CONTEST,
                data = "9999999999"
            ),
            "WIN 1 of 20 trips to Jamaica with the Jen & Kip Show this year",
            "This is for you, the Jen & Kip audience. The Family. Tell us WHO or WHAT you need a vacation from and you could join The Jen & Kip Show on an all-inclusive trip for 2 to Jamaica flying Northwind Air to the Blue Lagoon Beach Hotel. Travel dates Feb 10 \u2013 16.",
        )
    ),
    AudioHighlight(
        id = 3181,
        name = "Kitchener bends London, doesn't break them in Game 3 loss",
        content = "The Kitchener Rangers found their way to score four against a London Knights team that hasn't lost a game in the post-season just yet. Kitchener scored three times on the powerplay to make it a game. The difference was a third period marker from Evan Brooks to put the Knights back up and they didn't look back. Hear post-game comments from head coach Tom Hale and Rangers forward Sam Carter. Dan and Lou take your thoughts on Rangers Talk after the Game 3 loss.",
        image = emptyImages,
        imageUrl = "",
        primaryColor = "#8224e5",
        radioShowName = "",
        radioStations = listOf("Pop", "Hard Rock"),
        createdAt = Instant.parse("2024-04-17T07:41:32-04:00"),
        durationInSec = 4181,
        playbackPosition = PlaybackPosition(15, 4181),
        slug = "kitchener-bends-london-doesnt-break-them-in-game-3-loss",
        url = "Ranger Talk 2",
        radioShowId = 1002,
        audios = listOf(),
        onAirJinglePlaylist = listOf(),
        fontColor = FontColor.FFFFFF,
        autoDialCta = AudioHighlightCta(
            ctaOption = CtaOption(
                type = CtaOptionType.EMAIL,
                data = "someone@mail.example"
            )
        )
    ),
    AudioHighlight(
        id = 3182,
        name = "Rangers power play struggles in Game 2 loss",
        content = "",
        image = emptyImages,
        imageUrl = "",
        primaryColor = "#8224e7",
        radioShowName = "",
        radioStations = listOf("Rock", "Hip-Hop"),
        createdAt = Instant.parse("2024-04-14T14:56:17-04:00"),
        durationInSec = 838,
        playbackPosition = PlaybackPosition(0, 838),
        slug = "rangers-power-play-struggles-in-game-2-loss",
        url = "Ranger Talk 3",
        radioShowId = 1002,
        audios = listOf(),
        onAirJinglePlaylist = listOf(),
        fontColor = FontColor._000000,
        autoDialCta = AudioHighlightCta(
            ctaOption = CtaOption(
                type = CtaOptionType.EMAIL,
                data = "someone@mail.example"
            )
        )
    ),
)

/**
 * The same three highlights, each paired with an OnDemandPlaybackState: the first and third are
 * Playing and the second is NotStarted. Their call-to-action options differ from those in
 * sampleHighlights.
 */
val sampleMedia = listOf(
    StatefulOnDemandMedia(
        AudioHighlight(
            id = 3180,
            name = "Rangers swept by Knights in round 2",
            content = "The Kitchener Rangers were eliminated from the post-season by the London Knights Thursday night losing 4-3. They were swept by London in four straight games. Hear post-game comments from Rangers forward Sam Carter. Dan and Lou take your calls on the final Rangers Talk episode of the 2023-24 season.",
            image = emptyImages,
            imageUrl = "",
            primaryColor = "#8224e3",
            radioShowName = "",
            radioStations = listOf("Easy Listening", "Variety"),
            createdAt = Instant.parse("2024-04-19T14:32:10-04:00"),
            durationInSec = 4178,
            playbackPosition = PlaybackPosition(15, 4178),
            slug = "rangers-swept-by-knights-in-round-2",
            url = "Ranger Talk 1",
            radioShowId = 1002,
            audios = listOf(),
            onAirJinglePlaylist = listOf(),
            fontColor = FontColor.FFFFFF,
            autoDialCta = AudioHighlightCta(
                ctaOption = CtaOption(
                    type = CtaOptionType.EMAIL,
                    data = "someone@mail.example"
                )
            )
        ), OnDemandPlaybackState.Playing(
            PlaybackPosition(
                767, 838
            )
        )
    ),
    StatefulOnDemandMedia(
        AudioHighlight(
            id = 3181,
            name = "Kitchener bends London, doesn't break them in Game 3 loss",
            content = "The Kitchener Rangers found their way to score four against a London Knights team that hasn't lost a game in the post-season just yet. Kitchener scored three times on the powerplay to make it a game. The difference was a third period marker from Evan Brooks to put the Knights back up and they didn't look back. Hear post-game comments from head coach Tom Hale and Rangers forward Sam Carter. Dan and Lou take your thoughts on Rangers Talk after the Game 3 loss.",
            image = emptyImages,
            imageUrl = "",
            primaryColor = "#8224e5",
            radioShowName = "",
            radioStations = listOf("Pop", "Hard Rock"),
            createdAt = Instant.parse("2024-04-17T07:41:32-04:00"),
            durationInSec = 4181,
            playbackPosition = PlaybackPosition(15, 4181),
            slug = "kitchener-bends-london-doesnt-break-them-in-game-3-loss",
            url = "Ranger Talk 2",
            radioShowId = 1002,
            audios = listOf(),
            onAirJinglePlaylist = listOf(),
            fontColor = FontColor.FFFFFF,
            autoDialCta = AudioHighlightCta(
                ctaOption = CtaOption(
                    type = CtaOptionType.EMAIL,
                    data = "someone@mail.example"
                )
            )
        ), OnDemandPlaybackState.NotStarted(1234)
    ),
    StatefulOnDemandMedia(
        AudioHighlight(
            id = 3182,
            name = "Rangers power play struggles in Game 2 loss",
            content = "",
            image = emptyImages,
            imageUrl = "",
            primaryColor = "#8224e7",
            radioShowName = "",
            radioStations = listOf("Rock", "Hip-Hop"),
            createdAt = Instant.parse("2024-04-14T14:56:17-04:00"),
            durationInSec = 838,
            playbackPosition = PlaybackPosition(0, 838),
            slug = "rangers-power-play-struggles-in-game-2-loss",
            url = "Ranger Talk 3",
            radioShowId = 1002,
            audios = listOf(),
            onAirJinglePlaylist = listOf(),
            fontColor = FontColor._000000,
            autoDialCta = AudioHighlightCta(
                ctaOption = CtaOption(
                    type = CtaOptionType.TEXT,
                    data = "88778"
                )
            )
        ), OnDemandPlaybackState.Playing(
            PlaybackPosition(
                15, 838
            )
        )
    ),
)
