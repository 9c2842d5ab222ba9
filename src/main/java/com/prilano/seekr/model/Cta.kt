/*
 * Describes a call to action: its option, optional media player texts, and a validity check.
 */
package com.prilano.seekr.model

interface Cta {
    val option: CtaOption
    val mediaPlayerButtonText: String?
    val mediaPlayerHeadlineText: String?
    val mediaPlayerDescriptionText: String?
    fun isValid(): Boolean
}
