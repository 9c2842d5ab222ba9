package com.prilano.seekr.module.radio

import com.prilano.seekr.module.radio.model.RadioTab

/** The Radio route's tab argument. */
object CtaOptionLabels {
    /**
     * The tab opened when the route names none.
     */
    fun defaultTab() = RadioTab.MY_RADIO
}
