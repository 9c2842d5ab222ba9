/*
 * Holds app settings decoded from JSON by Moshi, with each snake_case key mapped to a camelCase
 * property.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

/**
 * Only minBuildNumber and forceUpdateUrl are non-nullable with no default, so every Config must
 * carry both. The seven link URLs are optional and stay null when they are not given.
 */
data class Config(
    @JsonFieldName(name = "min_build_number") val minBuildNumber: Int,
    @JsonFieldName(name = "force_update_url") val forceUpdateUrl: String,
    @JsonFieldName(name = "social_media_facebook_url") val socialMediaFacebookUrl: String? = null,
    @JsonFieldName(name = "social_media_x_twitter_url") val socialMediaXTwitterUrl: String? = null,
    @JsonFieldName(name = "social_media_instagram_url") val socialMediaInstagramUrl: String? = null,
    @JsonFieldName(name = "social_media_youtube_url") val socialMediaYoutubeUrl: String? = null,
    @JsonFieldName(name = "social_media_tiktok_url") val socialMediaTiktokUrl: String? = null,
    @JsonFieldName(name = "terms_and_conditions_url") val termsAndConditionsUrl: String? = null,
    @JsonFieldName(name = "privacy_policy_url") val privacyPolicyUrl: String? = null,
)
