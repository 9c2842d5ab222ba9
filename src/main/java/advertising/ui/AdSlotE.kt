/*
 * Adds no behavior and hands parent, AdsManager and action callback straight to AdSlotHolder.
 */
package advertising.ui

import android.view.ViewGroup
import app.ads.AdsManager

class AdSlotE(
    parent: ViewGroup,
    advertisingManger: AdsManager,
    uiAction: (Action) -> Unit
) : AdSlotHolder(parent, advertisingManger, uiAction)
