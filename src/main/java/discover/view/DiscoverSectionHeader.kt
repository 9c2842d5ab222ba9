/*
 * Stacks a Discover heading over its subtitle at full width, with 8 dp between them; neither text
 * has a line limit.
 */
package discover.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A Discover tab's title with its subtitle under it. */
@Composable
fun DiscoverSectionHeader(title: String, subtitle: String, modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so callers cannot turn it off.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, style = MaterialTheme.typography.headlineMedium)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
    }
}
