package com.prilano.seekr.module.home

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import filter.TabContent
import section.SectionState

/** The Home screen loading, failed and with an empty page, for the previews. */
class HomeUiStatePreviewProvider : PreviewParameterProvider<HomeUiState> {
    /**
     * Each value gives one preview, in this order. The empty tab list shows a page with no
     * sections.
     */
    override val values = sequenceOf(
        HomeUiState(SectionState.LoadingState),
        HomeUiState(SectionState.ErrorState(Throwable())),
        HomeUiState(TabContent.TabsList(emptyList()), HomeUiState.HomeTab.MUSIC_RADIO),
    )
}
