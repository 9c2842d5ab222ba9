/*
 * A genre filter that appears as a chip whose label shows only its name as text.
 */
package mediaplayer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.common.ui.ChipLabel

data class MediaPlayerGenreFilter(
    val id: String,
    val name: String
) : ChipLabel {

    @Composable
    override fun Label() {
        Text(text = name)
    }
}
