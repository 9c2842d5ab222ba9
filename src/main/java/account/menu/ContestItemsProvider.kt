package account.menu

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** The fixed account [sections] for previews. */
class ContestItemsProvider : PreviewParameterProvider<ContestItems> {
    /**
     * A single preview value, built from the top-level sections list.
     */
    override val values = sequenceOf(ContestItems(sections))
}
