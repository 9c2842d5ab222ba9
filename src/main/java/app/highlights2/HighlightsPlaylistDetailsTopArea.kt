/*
 * Builds the header of a genre's playlist detail view: a square genre image with a tinted gradient
 * overlay, above the genre's name and description. A centered column with fixed spacing holds the
 * image box and the info section. The overlay color comes from the genre's background color
 * string. A private preview renders the header inside SeekrTheme using the genre from
 * TopBarPreviewStates.genre().
 */
package app.highlights2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prilano.seekr.model.Genre
import common.ui.nowplaying.TopAreaInfoSection
import resources.Drawables
import theme2.SeekrTheme
import app.util.getColor
import app.util.gradientBackground

@Composable
fun AudioPlaylistDetailsTopArea(genre: Genre, modifier: Modifier = Modifier) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = 20.dp),
		verticalArrangement = Arrangement.spacedBy(itemSpacing),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The box takes its size from the image, because the overlay uses matchParentSize and so
		// does not affect measurement.
		Box(contentAlignment = Alignment.BottomStart) {
			AsyncImage(
				model = genre.image.large,
				contentDescription = genre.image.large,
				modifier = Modifier
					.size(imageSize)
					.aspectRatio(1.0f)
					.clip(RoundedCornerShape(10.dp)),
				placeholder = painterResource(id = Drawables.imagePlaceholder),
				contentScale = ContentScale.Fit
			)
			// The two gradient stops are the genre color at full alpha and the same color at alpha
			// 0, so the overlay fades from the tint to transparent.
			val colors = listOf(
				getColor(genre.backgroundColor),
				getColor(genre.backgroundColor).copy(alpha = 0.0f)
			)

			// Declared after the image so it draws on top of it, and clipped with the same 10.dp
			// corners so its edges match the image.
			Box(
				modifier = Modifier
					.matchParentSize()
					.clip(RoundedCornerShape(10.dp))
					.gradientBackground(colors)
			)
		}
		TopAreaInfoSection(
			genre.name,
			genre.description,
			emptyList()
		)
	}
}

@Preview(showBackground = true, backgroundColor = 0x91C)
@Composable
private fun PlaylistDetailsTopAreaPreview() {
	SeekrTheme {
		AudioPlaylistDetailsTopArea(TopBarPreviewStates.genre())
	}
}

/**
 * Combined with aspectRatio(1.0f), this gives a 200 by 200 dp image.
 */
private val imageSize = 200.dp
private val itemSpacing = 20.dp
