/*
 * Pairs a call-to-action type with the contact string it uses.
 */
package com.prilano.seekr.model

data class CtaOption(
    val type: CtaOptionType,
    val contactInfo: String
)
