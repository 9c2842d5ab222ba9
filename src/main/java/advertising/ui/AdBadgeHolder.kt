/*
 * View holder that inflates the badge ad layout, passes the parent and action callback to
 * AdViewHolder, and keeps the AdsManager.
 */
package advertising.ui

import android.view.ViewGroup
import app.ads.AdsManager
import com.prilano.advertising.databinding.AdBadgeItemLayoutBinding
import common.ui.AdViewHolder

class AdBadgeHolder(parent: ViewGroup, val advertisingManger: AdsManager, uiAction: (Action) -> Unit) :
    AdViewHolder<Any, AdBadgeItemLayoutBinding>(parent, AdBadgeItemLayoutBinding::inflate, uiAction)
