/*
 * Shows a section's podcasts as a grid of cover cards. The state-based PodcastsList crossfades
 * between a full-size loading view and the list-based overload. That overload lays the podcasts
 * out in a fixed-column lazy grid, with one PodcastItem per cell. Both callbacks are passed down
 * unchanged: a card tap reports the podcast id and name, and the follow icon reports only the id.
 * The two previews at the bottom render the sample list, which is built from the sample episodes.
 */
package podcasts.view

import app.common.ui.LoadingView
import app.info.MoreInfo
import app.info.emptyImages
import app.podcast.ui.PodcastsState
import module.podcasts.state.podcastEpisodes
import section.SectionState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.model.PodcastEpisode
import follow.FollowIcon
import resources.Drawables
import theme2.LocalDeviceType
import theme2.SeekrTheme
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Entry point that takes a SectionState. Only a LoadingState shows the spinner. A PodcastsState
 * shows its podcasts. Any other state falls through both branches, so the crossfade content draws
 * nothing.
 */
@Composable
fun PodcastsList(
    state: SectionState,
    onPodcastClick: (id: Int, name: String) -> Unit,
    onPodcastFollowClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The crossfade target is a Boolean rather than the state itself. It therefore animates only
    // between loading and not loading. A change from one loaded state to another redraws in place
    // without a fade, because the lambda reads the captured state.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier,
        label = "podcastsList"
    ) { loading ->
        if (loading) LoadingView(
            modifier = Modifier.fillMaxSize()
        )
        else if (state is PodcastsState) PodcastsList(
            podcasts = state.podcasts,
            onPodcastClick = onPodcastClick,
            onPodcastFollowClick = onPodcastFollowClick
        )
    }
}

/**
 * This overload takes the podcasts directly, which lets the state version and the preview share
 * it. An empty list produces a grid with no cells.
 */
@Composable
fun PodcastsList(
    podcasts: List<Podcast>,
    onPodcastClick: (id: Int, name: String) -> Unit,
    onPodcastFollowClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Phones show two columns, larger devices three.
    val columnCount = if (LocalDeviceType.current == DeviceType.PHONE) 2 else 3
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier.padding(horizontal = 12.dp)
    ) {
        // Cells are built by index without keys, so each cell is identified by its position. For
        // example, three podcasts on a phone fill one row of two and a second row holding a single
        // card.
        items(count = podcasts.size) { podcastIndex ->
            PodcastItem(
                podcast = podcasts[podcastIndex],
                onPodcastClick = onPodcastClick,
                onFollowClick = onPodcastFollowClick
            )
        }
    }
}


/**
 * Draws a single card: a square cover with a follow icon in its top-end corner, then the name,
 * then an optional genre chip.
 */
@Composable
fun PodcastItem(
    podcast: Podcast,
    onPodcastClick: (id: Int, name: String) -> Unit,
    onFollowClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    showGenre: Boolean = true,
) {

    // The clickable modifier comes before the padding modifiers, so the padded margin is also part
    // of the tap area.
    Column(
        modifier = modifier
            .clickable { onPodcastClick(podcast.id, podcast.name) }
            .padding(horizontal = 8.dp)
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {


        val shape = RoundedCornerShape(10.dp)
        // One drawable serves as the placeholder, the error image and the fallback. It shows while
        // the cover loads, when the load fails and when the image URL is null.
        val placeholder = Drawables.podcastPlaceholder
        Box(contentAlignment = Alignment.TopStart) {


            // The width comes from the grid column and aspectRatio(1f) makes the height match it.
            // Crop then fills the rounded square without letterboxing.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(podcast.image.large)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .fallback(placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(shape),
                contentScale = ContentScale.Crop,
            )


            // The icon drawable and the following flag both come from isFollowing, so the two
            // cannot disagree.
            val icon =
                if (podcast.isFollowing) Drawables.followingIcon else Drawables.followIcon
            // The icon is declared after the image inside the Box, so it is drawn on top of the
            // cover. FollowIcon receives the podcast id together with the raw callback.
            FollowIcon(
                targetId = podcast.id,
                iconRes = icon,
                onClick = onFollowClick,
                following = podcast.isFollowing,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = podcast.name,
            style = MaterialTheme.typography.labelLarge,
        )

        // Only the first genre is shown. If the genre list is empty or that genre has a null name,
        // no chip is drawn. All three sample podcasts have empty genre lists, so the previews show
        // no chip.
        if (showGenre) podcast.genres.firstOrNull()?.name?.let { genreName ->
            Text(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.secondary,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(3.dp),
                text = genreName,
                color = Color.Black,
                style = MaterialTheme.typography.displaySmall,
            )
        }
    }
}

/**
 * Previews one card in the app theme, so that the typography and colour scheme match what the app
 * renders at runtime.
 */
@Preview(showBackground = true)
@Composable
private fun PodcastItemPreview() {
    SeekrTheme {
        // Uses the first sample podcast, which is followed.
        PodcastItem(
            podcast = podcasts[0],
            onPodcastClick = { _, _ -> },
            onFollowClick = {}
        )
    }
}

/**
 * Renders the full grid inside a device frame with system bars. The column count follows whatever
 * LocalDeviceType supplies to the preview.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PodcastsListPreview() {
    SeekrTheme {
        // Calls the list overload directly, which skips the loading crossfade and the SectionState
        // check.
        PodcastsList(
            podcasts = podcasts,
            onPodcastClick = { _, _ -> },
            onPodcastFollowClick = {}
        )
    }
}

/**
 * Sample data for the previews, with the sample episodes as featured episodes.
 */
val podcasts = listOf(
    Podcast(
        id = 123,
        name = "Morning Huddle",
        image = emptyImages,
        isPriority = true,
        isFollowing = true,
        genres = emptyList(),
        primaryColor = "#1e73be",
        secondaryColor = "#1e73bf",
        tagline = "Morning Huddle tagline 1",
        about = "It’s your go-to show for entertainment and pop culture exclusives. 1",
        moreInfo = listOf(
            MoreInfo.forCopyrightOwner("Northwind Broadcasting 1"),
            MoreInfo.forDate("25-03-2023"),
            MoreInfo.forUrl("www.northwind1.example"),
            MoreInfo.forOwnerName("Eastfield Network")
        ),
        socialMedia = emptyList(),
        featuresEpisode = podcastEpisodes[0], episodeCount = 3),

    Podcast(
            id = 124,
            name = "Drive Home Mix",
            image = emptyImages,
            isPriority = true,
            isFollowing = false,
            genres = emptyList(),

            primaryColor = "#c445e0",
            secondaryColor = "#1e73bd",
            tagline = "Morning Huddle tagline 2",
            about = "It’s your go-to show for entertainment and pop culture exclusives. 2",
            moreInfo = listOf(
                MoreInfo.forCopyrightOwner("Northwind Broadcasting 2"),
                MoreInfo.forDate("26-03-2023"),
                MoreInfo.forUrl("www.northwind2.example"),
                MoreInfo.forOwnerName("Eastfield Network")
            ),
            socialMedia = emptyList(),
            featuresEpisode = podcastEpisodes[1], episodeCount = 3),

    Podcast(
        id = 125,
        name = "The Big Story",
        image = emptyImages,
        isPriority = false,
        isFollowing = true,
        genres = emptyList(),
        primaryColor = "#dd3333",
        secondaryColor = "#1e73bc",
        tagline = "Morning Huddle tagline 3",
        about = "It’s your go-to show for entertainment and pop culture exclusives. 3",
        moreInfo = listOf(
            MoreInfo.forCopyrightOwner("Northwind Broadcasting 3"),
            MoreInfo.forDate("27-03-2023"),
            MoreInfo.forUrl("www.northwind3.example"),
            MoreInfo.forOwnerName("Eastfield Network")
        ),
        socialMedia = emptyList(),
        featuresEpisode = podcastEpisodes[2], episodeCount = 3)

)
