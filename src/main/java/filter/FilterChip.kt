package filter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.ui.ChipLabel

/** A filter option shown as a chip, labelled with the option's text. */
data class FilterChip(val filter: FilterOption) : ChipLabel {
    @Composable
    override fun Label() {
        // text is a string resource id, read in the current locale.
        Text(stringResource(filter.text))
    }
}
