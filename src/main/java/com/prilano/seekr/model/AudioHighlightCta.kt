/*
 * Maps an API audio highlight's call-to-action choice to one contact value plus media player
 * texts. It also checks that this value suits the action type. Building the object and validating
 * it are separate steps.
 */
package com.prilano.seekr.model

import app.util.isEmail
import app.util.isPhone
import app.util.isWebUrl
import com.prilano.seekr.api.content.model.AudioHighlight

data class AudioHighlightCta(
    override val option: CtaOption,
    override val mediaPlayerHeadlineText: String? = null,
    override val mediaPlayerDescriptionText: String? = null,
    override val mediaPlayerButtonText: String? = null,
) : Cta {
    /**
     * Call and text need a phone number, email an email address, and website a web URL. Contest
     * only needs non-blank text. The when has no else, so any new option type must get a branch
     * here.
     */
    override fun isValid(): Boolean {
        val contactInfo = option.contactInfo

        return when (option.type) {
            CtaOptionType.CALL -> contactInfo.isPhone()
            CtaOptionType.TEXT -> contactInfo.isPhone()
            CtaOptionType.EMAIL -> contactInfo.isEmail()
            CtaOptionType.WEBSITE -> contactInfo.isWebUrl()
            CtaOptionType.CONTEST -> !contactInfo.isBlank()
        }
    }

    companion object {
        /**
         * Works on a null receiver. A null or unmapped option gives null, and so does a null or
         * blank contact value.
         */
        fun AudioHighlight.CtaOption?.asAppModel(audioHighlight: AudioHighlight): AudioHighlightCta? {
            // Pairs each option type with the audioHighlight field holding its contact value. The
            // else branch returns from the whole function.
            val (type, value) = when (this) {
                AudioHighlight.CtaOption.call -> CtaOptionType.CALL to audioHighlight.phoneNumber
                AudioHighlight.CtaOption.text -> CtaOptionType.TEXT to audioHighlight.textNumber
                AudioHighlight.CtaOption.email -> CtaOptionType.EMAIL to audioHighlight.email
                AudioHighlight.CtaOption.website -> CtaOptionType.WEBSITE to audioHighlight.websiteUrl
                AudioHighlight.CtaOption.contest -> CtaOptionType.CONTEST to audioHighlight.ctaContest.toString()
                else -> return null
            }

            return if (value.isNullOrBlank()) {
                null
            } else {
                AudioHighlightCta(
                    option = CtaOption(
                        type = type,
                        contactInfo = value
                    ),
                    mediaPlayerHeadlineText = audioHighlight.headerText,
                    mediaPlayerDescriptionText = audioHighlight.subHeaderText,
                    mediaPlayerButtonText = audioHighlight.buttonText
                )
            }
        }
    }
}
