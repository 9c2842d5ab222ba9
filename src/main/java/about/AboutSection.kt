/*
 * Renders a titled block of text, with a headline from a string resource above the body text, and
 * shows nothing when the text is null or blank. The preview feeds it the first station's
 * description inside the app theme.
 */
package about

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.radio.view.getStations
import resources.Strings
import theme2.SeekrTheme

@Composable
fun AboutSection(
    @StringRes titleRes: Int,
    text: String?,
    modifier: Modifier = Modifier,
) {
    // Returning before Column means nothing is laid out, so any padding the caller passes in the
    // modifier also disappears when the text is missing.
    if (text.isNullOrBlank()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(titleRes),
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AboutSectionPreview() {
    // first() needs at least one element, so the preview throws if getStations() returns an empty
    // list.
    SeekrTheme {
        AboutSection(
            titleRes = Strings.aboutTitle,
            text = getStations().first().description,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
    }
}
