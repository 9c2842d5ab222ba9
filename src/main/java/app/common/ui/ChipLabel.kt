package app.common.ui

import androidx.compose.runtime.Composable

/** Something that can label a chip in [FilterChips]. */
interface ChipLabel {
    /**
     * Composable, so each label draws its own content inside the chip.
     */
    @Composable
    fun Label()
}
