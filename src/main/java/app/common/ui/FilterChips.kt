/*
 * Renders a horizontally scrolling row of pill-shaped chips, one per entry of selections, and
 * reports taps through onSelected without storing a selection itself. The caller owns the selected
 * value and must pass the new one back for the highlight to move.
 */
package app.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme2.SeekrTheme

/**
 * If selected is null or equals no entry, no chip is highlighted. If several entries equal it,
 * each of them is highlighted.
 */
@Composable
fun <T : ChipLabel> FilterChips(
    selections: List<T>,
    selected: T?,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    colors: SelectableChipColors? = null,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(selections) { item ->
            FilterChip(
                selected = item == selected,
                onClick = { onSelected(item) },
                label = { item.Label() },
                modifier = Modifier.height(40.dp),
                shape = RoundedCornerShape(100.dp),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.onPrimary).takeIf { item == selected },
                colors =
                    colors
                        ?: FilterChipDefaults.filterChipColors(
                            containerColor = MaterialTheme.colorScheme.secondary,
                            labelColor = MaterialTheme.colorScheme.onSecondary,
                            selectedContainerColor = MaterialTheme.colorScheme.primary,
                            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                        ),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewFilterChips() {
    val list =
        listOf("Tab 1", "Tab 2 (selected)", "Tab 3", "Tab 4").map {
            // Each anonymous object equals only itself, so selection matches by instance. list[1]
            // is the very object passed as selected, so the second chip shows as selected.
            object : ChipLabel {
                @Composable
                override fun Label() {
                    Text(it)
                }
            }
        }

    SeekrTheme {
        // onSelected ignores taps, so the preview keeps the second chip selected.
        FilterChips(selections = list, selected = list[1], onSelected = {})
    }
}
