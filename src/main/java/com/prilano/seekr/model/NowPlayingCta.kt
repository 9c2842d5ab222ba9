/*
 * Copies a live API CTA into the app model field by field, in constructor order, without changing
 * any value.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.live.model.CTA

data class NowPlayingCta(
    val action: String,
    val buttonText: String,
    val headline: String,
    val option: String
) {
    companion object {
        fun CTA.asAppModel(): NowPlayingCta {
            return NowPlayingCta(
                action,
                buttonText,
                headline,
                option
            )
        }
    }
}
