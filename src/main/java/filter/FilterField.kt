package filter

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.ui.FilterChips
import section.SectionState

/**
 * A top bar, the options as chips and the content of the current media section. Tapping an option
 * selects it; tapping the selected one again closes it.
 */
@Composable
fun FilterField(
    filterSource: FilterSource,
    options: List<FilterOption>,
    content: @Composable (SectionState) -> Unit,
    onSelect: (FilterOption) -> Unit,
    onClose: (FilterOption) -> Unit,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
) {
    // The top bar, the chips and the content are stacked in this order, with no spacing.
    Column(modifier = modifier) {
        topBar()
        FilterChips(
            selections = options.map { FilterChip(it) },
            selected = FilterChip(filterSource.filter),
            onSelected = { if (it.filter == filterSource.filter) onClose(it.filter) else onSelect(it.filter) },
        )
        // The content gets the source's section as it is, loading and error included.
        content(filterSource.media)
    }
}
