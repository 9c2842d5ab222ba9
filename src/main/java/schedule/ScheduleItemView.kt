/*
 * Renders one schedule entry as a row, with the start–end time in a fixed-width column using a
 * dedicated font, followed by a label that getDisplayText picks from the item's type.
 */
package schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.util.formatTime

import com.prilano.seekr.model.ScheduleItem

import resources.Ids
import resources.Strings

import theme2.SeekrTheme

@Composable
fun ScheduleItemView(item: ScheduleItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
        ,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both times go through formatTime and fill the two format arguments of
        // Strings.scheduleTimeRange, with the start time first.
        val timeText = stringResource(Strings.scheduleTimeRange, item.startTime.formatTime(), item.endTime.formatTime())
        // The fixed 160.dp width starts the label column at the same offset in every row, whatever
        // the length of the time text.
        Text(
            text = timeText,
            modifier = Modifier.width(160.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily(Font(Ids.timeFont)))
        )
        Text(
            text = getDisplayText(item),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ScheduleItemViewPreview() {
    SeekrTheme {
    }
}

fun getDisplayText(item: ScheduleItem): String {
    // Only "show" and "text" produce text; any other type, or a null name or segment, gives an
    // empty string, so the row still renders with a blank label.
    return when (item.type) {
        "show" -> item.radioShowName ?: ""
        "text" -> item.segmentText ?: ""
        else -> ""
    }
}
