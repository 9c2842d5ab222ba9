/*
 * Lays out the heading text of a details page in a column spaced 8 dp apart, all in the theme's
 * onPrimary colour. The title and description each cut off with an ellipsis at their own line
 * limits. The optional rows drop out entirely when they have nothing to show, so the spacing
 * leaves no empty gaps.
 */
package common.ui.nowplaying

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.Drawables
import resources.Strings

/**
 * The text block of a details page's top area: the title, the genres on one line and the
 * description cut to [maxLines]; with [onInfoButtonClick] a button beside the description opens
 * the rest.
 */
@Composable
fun TopAreaInfoSection(
    title: String,
    description: String?,
    genres: List<String>,
    modifier: Modifier = Modifier,
    onInfoButtonClick: (() -> Unit)? = null,
    maxLines: Int = 2,
    titleMaxLines: Int = 2,
) {
    // Read once, so every text and the icon share one tint.
    val color = MaterialTheme.colorScheme.onPrimary
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = title,
            color = color,
            maxLines = titleMaxLines,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.headlineLarge,
        )
        // An empty list hides the row. For example, listOf("Pop", "Rock") reads "Pop · Rock", cut
        // to one line.
        if (genres.isNotEmpty()) {
            Text(
                text = genres.joinToString(" · "),
                color = color,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.displaySmall,
            )
        }
        // A null, empty or whitespace-only description hides the whole row, and the info button
        // with it, even when a click handler is given.
        if (!description.isNullOrBlank()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the text the width left over after the button, so the button
                // stays on screen however long the text is.
                Text(
                    text = description,
                    modifier = Modifier.weight(1f),
                    color = color,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (onInfoButtonClick != null) {
                    IconButton(onClick = onInfoButtonClick) {
                        Icon(painterResource(Drawables.showMoreIcon), stringResource(Strings.showMore), tint = color)
                    }
                }
            }
        }
    }
}
