package common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.action.UiAction

/**
 * Holds the binding of one in-feed ad slot, inflated into [parent], and the callback its views
 * send their actions to.
 */
abstract class AdViewHolder<T, B>(
    parent: ViewGroup,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    val uiAction: (UiAction) -> Unit
) {
    /**
     * Inflated unattached; the parent is passed only so the root's layout parameters come from it.
     */
    val binding: B = inflate(LayoutInflater.from(parent.context), parent, false)
}
