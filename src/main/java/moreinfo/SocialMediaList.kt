/*
 * Lays the social media icons out left to right in a full-width row, drawing one SocialMediaItem
 * per entry with the same dark or light background choice for all of them.
 */
package moreinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.info.SocialMedia

/** The social media icons in a row. */
@Composable
fun SocialMediaList(
    socialMedia: List<SocialMedia>,
    onDarkBackground: Boolean,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.dp),
) {
    // fillMaxWidth is added after the caller's modifier, so the row always spans the width. The
    // default spacing is 16 dp, and callers may pass another arrangement.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
        socialMedia.forEach { SocialMediaItem(it, onDarkBackground) }
    }
}
