/*
 * Builds an app-side call to action from an API radio station. The chosen option decides which
 * station field supplies the contact info, and isValid checks that value's format for the option
 * type.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.RadioStation
import app.util.isEmail
import app.util.isPhone
import app.util.isWebUrl

/** A station's Call To Action and its accompanying data. */
data class StationCta(
    override val option: CtaOption,
    override val mediaPlayerHeadlineText: String? = null,
    override val mediaPlayerDescriptionText: String? = null,
    override val mediaPlayerButtonText: String? = null
) : Cta {

    /**
     * Contest never validates. Call and text share the phone check, so a text shortcode must also
     * pass isPhone.
     */
    override fun isValid(): Boolean =
        when (option.type) {
            CtaOptionType.CALL,
            CtaOptionType.TEXT -> option.contactInfo.isPhone()

            CtaOptionType.WEBSITE -> option.contactInfo.isWebUrl()
            CtaOptionType.EMAIL -> option.contactInfo.isEmail()
            CtaOptionType.CONTEST -> false
        }

    companion object {
        /**
         * Returns null in three cases: a null receiver, an option other than call, text, email or
         * website, or a chosen field that is null or blank. For example, email with a blank
         * station address gives null. The description text is always left null.
         */
        fun RadioStation.CtaOption?.asAppModel(apiStation: RadioStation): StationCta? {
            val (ctaType, ctaContactInfo) = when (this ?: return null) {
                RadioStation.CtaOption.call -> CtaOptionType.CALL to apiStation.phoneNumber
                RadioStation.CtaOption.text -> CtaOptionType.TEXT to apiStation.shortcode
                RadioStation.CtaOption.email -> CtaOptionType.EMAIL to apiStation.email
                RadioStation.CtaOption.website -> CtaOptionType.WEBSITE to apiStation.websiteUrl
                else -> return null
            }
            // Only build a CTA when the station actually has contact info for the chosen option
            return ctaType.takeIf { !ctaContactInfo.isNullOrBlank() }?.let { type ->
                StationCta(
                    CtaOption(type, ctaContactInfo!!),
                    apiStation.mediaPlayerCtaHeadline,
                    mediaPlayerButtonText = apiStation.mediaPlayerCtaButtonText
                )
            }
        }
    }
}
