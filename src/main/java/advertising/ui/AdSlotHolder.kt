/*
 * Base for the lettered slot holders: it inflates the screen ad item layout and keeps the
 * AdsManager as a public property.
 */
package advertising.ui

import android.view.ViewGroup
import app.ads.AdsManager
import com.prilano.advertising.databinding.ScreenAdItemBinding
import common.ui.AdViewHolder

abstract class AdSlotHolder(
    parent: ViewGroup,
    val advertisingManger: AdsManager,
    uiAc: (Action) -> Unit
) : AdViewHolder<Any, ScreenAdItemBinding>(parent, ScreenAdItemBinding::inflate, uiAc)
