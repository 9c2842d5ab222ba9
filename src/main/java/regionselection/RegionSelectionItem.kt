/*
 * Draws one selectable region card: a cropped background image loaded through Coil, with a solid
 * colour placeholder, and the location's name laid over its bottom-left corner. Tapping the card
 * reports the location's id. The isSelected flag changes two things: unselected cards are
 * grayscale, and selected cards get a primary-colour border. Two previews show the same sample
 * location in each state.
 */
package regionselection

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.ui.text.AutoSizeText
import util.color
import util.withPlaceholder
import com.prilano.seekr.model.Location
import theme2.ColorPalette

/**
 * Holds no selection state of its own, so the card only changes look when the caller passes a new
 * isSelected after onRegionSelected fires.
 */
@Composable
fun RegionSelectionItem(
    location: Location,
    isSelected: Boolean,
    onRegionSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Regions that are not selected are drawn in grayscale
    val matrix =
        if (!isSelected) ColorMatrix().apply { setToSaturation(0f) } else ColorMatrix()

    // The placeholder is a ColorDrawable built from color(location.backgroundColor,
    // ColorPalette.placeholder()), shown while the image loads.
    val backgroundImageRequest = ImageRequest.Builder(context)
        .data(location.backgroundImageSrc)
        .withPlaceholder(
            ColorDrawable(color(location.backgroundColor, ColorPalette.placeholder()).toArgb())
        )
        .build()

    // Clipping before clickable keeps the ripple and the cropped image inside the same 10dp
    // rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(59.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                // Sends only the id, so the caller must map it back to a Location.
                onRegionSelected(location.id)
            },
        contentAlignment = Alignment.BottomStart
    ) {
        // The border sits on the image with the same 10dp corners as the clip, and both branches
        // fill the box, so selecting a card never changes its size.
        AsyncImage(
            model = backgroundImageRequest,
            contentDescription = null,
            modifier = if (isSelected) {
                Modifier
                    .fillMaxSize()
                    .border(
                        width = 4.dp,
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(10.dp)
                    )
            } else {
                Modifier
                    .fillMaxSize()
            },
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.colorMatrix(matrix)
        )
        // Declared after the image so it draws on top, held to one line.
        AutoSizeText(
            text = location.name,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(10.dp),
            maxLines = 1
        )
    }
}

/**
 * Unselected preview, which renders grayscale.
 */
@Preview(showBackground = true)
@Composable
private fun RegionSelectionItemPreview() {
    val location = Location(
        id = 1,
        name = "Location",
        backgroundImageSrc = "https://via.placeholder.com/150",
        backgroundColor = "#ADD8E6"
    )
    RegionSelectionItem(
        location = location,
        isSelected = false,
        onRegionSelected = {}
    )
}

/**
 * Selected preview, which shows the border in full colour.
 */
@Preview(showBackground = true)
@Composable
private fun RegionSelectionSelectedItemPreview() {
    val location = Location(
        id = 1,
        name = "Location",
        backgroundImageSrc = "https://via.placeholder.com/150",
        backgroundColor = "#ADD8E6"
    )
    RegionSelectionItem(
        location = location,
        isSelected = true,
        onRegionSelected = {}
    )
}
