package com.prilano.advertising.feed.v1

/**
 * The feed's ad types, by the value of a size's "ad_type" key.
 */
enum class AdType(val value: String) {
    /**
     * Each value is the exact ad_type string of the feed, matched case for case.
     */
    INTERSTITIAL("interstitial"),
    NATIVE_CONTENT("native_content"),
    NATIVE_INSTALL("native_install"),
    NATIVE_MULTI("native_multi"),
    STANDARD("standard"),
    VIDEO("video")
}
