package common.ui

import android.view.ViewGroup
import app.ads.AdsManager
import app.ui.action.ActionCallback
import feed.FeedItem

/**
 * Gives each ad item of a feed its view type, and builds the holder for a view type.
 */
abstract class AdViewHolderFactory {
    abstract val advertisingManager: AdsManager

    /**
     * viewType is a value from getItemType; the holder sends its actions to uiAction.
     */
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int, uiAction: ActionCallback): AdViewHolder<*, *>

    abstract fun getItemType(item: FeedItem): Int
}
