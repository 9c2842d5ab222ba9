/*
 * Supplies a fixed list of three sample radio shows and the Compose UI that shows such shows as
 * tappable tiles in a grid. DalvaLixList picks a column count from LocalDeviceType and hands the
 * list to dalvaLixGridContent, which emits one RadioShowItem per entry by index. Each tile loads
 * the show's large image with Coil, sends taps on the image area to onRadioShowClick with the
 * show's id and name, and gives FollowIcon the id and onRadioShowFollowClick. No state is held
 * here: the follow icon is chosen from each RadioShow's isFollowing, so it changes only when the
 * caller recomposes with updated shows. The two previews draw the sample list under SeekrTheme
 * with callbacks that do nothing.
 */
package dalvalix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.RadioShow
import app.highlights.getSampleHighlights
import app.info.MoreInfo
import app.info.SocialMedia
import app.info.getEmptyImages
import coil.compose.AsyncImage
import coil.request.ImageRequest
import follow.FollowIcon
import podcast.getPodcasts
import resources.Drawables
import repository.StationRepository
import theme2.LocalDeviceType
import theme2.SeekrTheme

/**
 * Built once when the file is first loaded; the helper calls here run at that moment, so any
 * failure in them surfaces on first access to getDalvaLix. The three shows differ in ids 123 to
 * 125, following state and genres.
 */
private val dalvaLix = listOf(RadioShow(
        123,
        "The Sunrise Duo Show",
        "The Sunrise Duo Show description",
        getEmptyImages(),
        "www.something1.somethings.",
        "#dd3333",
        "#1e73be",
        true,
        emptyList(),
        getSampleHighlights().firstOrNull(),
        getEmptyImages(),
        emptyList(),
        true,
        "The Biggest Hits. The Best Throwbacks. 1",
        listOf(MoreInfo
                .forDate("25-03-2023"),
                MoreInfo
                        .forUrl("www.station1.example"),
                MoreInfo
                        .forCopyrightOwner("Northwind Broadcasting 1"),
                MoreInfo
                        .forCallLetters("CXYZ"),
                MoreInfo
                        .forTextNumber("555-010-0001")),
        listOf(SocialMedia
                .forFacebook("https://www.facebook1.com"),
                SocialMedia
                        .forTwitter("https://www.twitter1.com"),
                SocialMedia
                        .forYouTube("https://www.youtube1.com"),
                SocialMedia
                        .forInstagram("https://www.instagram1.com"),
                SocialMedia
                        .forTikTok(
                                "https://www.tiktok1.com")),
        getPodcasts().firstOrNull(),
        StationRepository.firstGenreGroup().genres.first()), RadioShow(
        124,
        "Now You Know with Alex Sample",
        "Now You Know with Alex Sample description",
        getEmptyImages(),
        "www.something2.somethings.",
        "#dd3334",
        "#1e73bd",
        false,
        emptyList(),
        null,
        getEmptyImages(),
        StationRepository.secondGenreGroup().genres,
        false,
        "The Biggest Hits. The Best Throwbacks. 2",
        listOf(MoreInfo
                .forDate("26-03-2023"),
                MoreInfo
                        .forUrl("www.station2.example"),
                MoreInfo
                        .forCopyrightOwner("Northwind Broadcasting 2"),
                MoreInfo
                        .forCallLetters("CXYZ"),
                MoreInfo
                        .forTextNumber("555-010-0002")),
        listOf(SocialMedia
                .forFacebook("https://www.facebook2.com"),
                SocialMedia
                        .forTwitter("https://www.twitter2.com"),
                SocialMedia
                        .forYouTube("https://www.youtube2.com"),
                SocialMedia
                        .forInstagram("https://www.instagram2.com"),
                SocialMedia
                        .forTikTok(
                                "https://www.tiktok2.com")),
        getPodcasts().firstOrNull(),
        StationRepository.firstGenreGroup().genres.first()), RadioShow(
        125,
        "The Evening Pair Show",
        "The Evening Pair Show description",
        getEmptyImages(),
        "www.something3.somethings.",
        "#dd3335",
        "#1e73bc",
        true,
        emptyList(),
        null,
        getEmptyImages(),
        StationRepository.firstGenreGroup().genres,
        true,
        "The Biggest Hits. The Best Throwbacks. 3",
        listOf(MoreInfo
                .forDate("27-03-2023"),
                MoreInfo
                        .forUrl("www.station3.example"),
                MoreInfo
                        .forCopyrightOwner("Northwind Broadcasting 3"),
                MoreInfo
                        .forCallLetters("CXYZ"),
                MoreInfo
                        .forTextNumber("555-010-0003")),
        listOf(SocialMedia
                .forFacebook("https://www.facebook3.com"),
                SocialMedia
                        .forTwitter("https://www.twitter3.com"),
                SocialMedia
                        .forYouTube("https://www.youtube3.com"),
                SocialMedia
                        .forInstagram("https://www.instagram3.com"),
                SocialMedia
                        .forTikTok(
                                "https://www.tiktok3.com")),
        getPodcasts().firstOrNull(),
        StationRepository.firstGenreGroup().genres.first()))

/**
 * get a list of RadioShow objects
 */
fun getDalvaLix() = dalvaLix

/**
 * Adapts a tile tap to the two-argument callback, passing the show's id together with its name so
 * the receiver gets both without looking the show up again.
 */
private fun onRadioShowClicked(
        onRadioShowClick: (Int, String) -> Unit,
        radioShow: RadioShow
) {
    onRadioShowClick(radioShow.id, radioShow.name)
}

@Composable
fun RadioShowItem(
        radioShow: RadioShow,
        onRadioShowClick: (Int, String) -> Unit,
        onRadioShowFollowClick: (Int) -> Unit,
        modifier: Modifier = Modifier
) {
    // The column's height is fixed at 240dp, and the 210dp image box takes most of it. That leaves
    // 30dp for the name and its 8dp top padding. Arrangement.Center splits any height left over
    // equally above and below the pair.
    Column(
            modifier = modifier
                    .fillMaxWidth()
                    .height(240.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
    ) {
        val imageSize = Drawables.radioShowTileImageSize
        // A single shape is used for the clip, and the clip is applied before clickable. As a
        // result, both the image and the press indication are cut to the same 10dp rounded
        // corners.
        val tileShape = RoundedCornerShape(10.dp)
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(210.dp)
                        .clip(tileShape)
                        .clickable {
                            // Only the image box has a click handler. The name text below it is
                            // outside the box and does not react to taps.
                            onRadioShowClicked(
                                    onRadioShowClick,
                                    radioShow
                            )
                        },
                contentAlignment = Alignment.TopStart,
        ) {
            // Drawables.radioShowTileImageSize stands in while loading and on failure, while
            // FillBounds stretches the decoded bitmap to the 210dp tile without keeping aspect
            // ratio, so a source whose shape differs from the tile is distorted rather than cropped.
            AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                            .data(radioShow.image.large)
                            .diskCacheKey(null)
                            .placeholder(imageSize)
                            .error(imageSize)
                            .build(),
                    contentDescription = null,
                    modifier = Modifier
                            .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
            )
            // When the show is already followed the icon shown is the unfollow one, so the icon
            // always offers the opposite of the current state; following passes that same state to
            // FollowIcon.
            val followIcon = if (radioShow.isFollowing) {
                Drawables.radioShowFollowIconUnfollow
            } else {
                Drawables.radioShowFollowIconFollow
            }
            // FollowIcon is the Box's last child, so it is drawn over the image. TopEnd places it
            // in the tile's top-right corner. It gets the show id and the caller's callback
            // unchanged, so whatever reaches onRadioShowFollowClick is decided inside FollowIcon.
            FollowIcon(
                    radioShow.id,
                    iconRes = followIcon,
                    onClick = onRadioShowFollowClick,
                    following = radioShow.isFollowing,
                    modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        // The name sits outside the clipped, clickable box. Its weight is set to W600 here,
        // overriding whatever weight labelLarge carries in the theme.
        Text(
                text = radioShow.name,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.W600,
        )
    }
}

/**
 * Shows a single tile for the first sample show, id 123. first() is safe because the sample list
 * always holds three entries.
 */
@Preview(
        showBackground = true
)
@Composable
private fun RadioShowItemPreview() {
    SeekrTheme {
        // The Row gives the tile a horizontal parent in the preview. Inside it, fillMaxWidth spans
        // the whole preview width.
        Row {
            // The empty lambdas make taps on the tile and on the follow icon do nothing in the
            // preview.
            RadioShowItem(
                    getDalvaLix().first(),
                    onRadioShowClick = { _, _ -> },
                    onRadioShowFollowClick = { },
            )
        }
    }
}

/**
 * Radio Shows list
 */
@Composable
fun DalvaLixList(
        dalvaLix: List<RadioShow>,
        onRadioShowClick: (Int, String) -> Unit,
        onRadioShowFollowClick: (Int) -> Unit,
        modifier: Modifier = Modifier
) {
    // one column on phones, two on any other device
    val gridCells = if (LocalDeviceType.current == DeviceType.PHONE) {
        // Example with the three sample shows: on a PHONE they take three rows of one tile each.
        // On any other device type they take two rows, and the second row holds only the third
        // show.
        GridCells.Fixed(1)
    } else {
        GridCells.Fixed(2)
    }
    // The 20dp content padding surrounds the whole grid, and the 16dp spacing separates tiles in
    // both directions. With two columns, each tile's width is (grid width − 40 − 16) / 2, so a
    // 600dp-wide grid gives 272dp tiles. Tile height stays at 240dp however wide a tile is.
    LazyVerticalGrid(
            columns = gridCells,
            modifier = modifier,
            contentPadding = PaddingValues(all = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The item-building step is kept in a LazyGridScope extension, and the same callbacks are
        // passed to every tile. The list itself is passed as given, with no sorting or filtering.
        dalvaLixGridContent(
                list = dalvaLix,
                onRadioShowClick = onRadioShowClick,
                onRadioShowFollowClick = onRadioShowFollowClick
        )
    }
}

@Preview(
        showBackground = true
)
/**
 * Renders the whole sample list in a grid. The column count follows whatever device type
 * LocalDeviceType supplies in the preview.
 */
@Composable
private fun DalvaLixListPreview() {
    SeekrTheme {
        DalvaLixList(
                dalvaLix = getDalvaLix(),
                onRadioShowClick = { _, _ -> },
                onRadioShowFollowClick = { }
        )
    }
}

/**
 * Items are identified by position because no key is passed. Any state remembered inside a tile
 * therefore stays with its index rather than with its show when the list changes order or length.
 */
private fun LazyGridScope.dalvaLixGridContent(
        list: List<RadioShow>,
        onRadioShowClick: (Int, String) -> Unit,
        onRadioShowFollowClick: (Int) -> Unit
) {
    // Indexing by list[index] stays in range because the item count is list.size. An empty list
    // produces no tiles and leaves only the 20dp padding.
    items(list.size) { index ->
        RadioShowItem(
                radioShow = list[index],
                onRadioShowClick = onRadioShowClick,
                onRadioShowFollowClick = onRadioShowFollowClick,
        )
    }
}
