/*
 * App-side copy of the API configuration: a minimum build number plus optional social media, legal
 * and force-update links, filled in by a field-for-field mapping.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.Config as ConfigApiModel

/**
 * Only minBuildNumber is required; every link defaults to null when absent.
 */
data class Config(
    val minBuildNumber: Int,
    val socialMediaFacebookUrl: String? = null,
    val socialMediaXTwitterUrl: String? = null,
    val socialMediaInstagramUrl: String? = null,
    val socialMediaYoutubeUrl: String? = null,
    val socialMediaTiktokUrl: String? = null,
    val termsAndConditionsUrl: String? = null,
    val privacyPolicyUrl: String? = null,
    val forceUpdateUrl: String? = null,
) {
    companion object {
        /**
         * Copies each API field unchanged under the same name, with no validation or defaults
         * applied.
         */
        fun ConfigApiModel.asAppModel() =
            Config(
                minBuildNumber = minBuildNumber,
                socialMediaFacebookUrl = socialMediaFacebookUrl,
                socialMediaXTwitterUrl = socialMediaXTwitterUrl,
                socialMediaInstagramUrl = socialMediaInstagramUrl,
                socialMediaYoutubeUrl = socialMediaYoutubeUrl,
                socialMediaTiktokUrl = socialMediaTiktokUrl,
                termsAndConditionsUrl = termsAndConditionsUrl,
                privacyPolicyUrl = privacyPolicyUrl,
                forceUpdateUrl = forceUpdateUrl
            )
    }
}
