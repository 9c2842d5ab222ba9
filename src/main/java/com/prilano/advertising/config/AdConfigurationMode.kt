package com.prilano.advertising.config

/**
 * How ads are configured: from the live feed, or in demo mode, where no ad provider is built.
 */
enum class AdConfigurationMode {
    NORMAL,
    /**
     * There are only two modes, so any mode that is not DEMO is NORMAL.
     */
    DEMO
}
