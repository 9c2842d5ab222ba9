package com.prilano.advertising.config

/**
 * This class acts as a holder for any custom configuration settings
 *
 * @property loggingLevel logging level to use
 * @property adConfigurationMode mode of configuring ads [AdConfigurationMode]
 * @property maxAdsPerFeed maximum number of ads that should be displayed within individual feed
 */
data class AdvertisingConfiguration private constructor(
    var loggingLevel: LoggingLevel,
    var adConfigurationMode: AdConfigurationMode
) {
    /**
     * Declared outside the primary constructor, so this value is left out of the data class's
     * equals, hashCode, toString and copy; a copy resets it to 10.
     */
    var maxAdsPerFeed: Int = 10

    /**
     * Primary constructor sets only the first two fields, so the builder's maxAdsPerFeed must be
     * assigned here afterwards.
     */
    private constructor(builder: Builder) : this(builder.loggingLevel, builder.adConfigurationMode) {
        maxAdsPerFeed = builder.maxAdsPerFeed
    }

    open class Builder {
        internal var loggingLevel = LoggingLevel.INFO
        internal var adConfigurationMode = AdConfigurationMode.NORMAL
        internal var maxAdsPerFeed = 10

        fun build() = AdvertisingConfiguration(this)

        fun setAdConfigurationMode(value: AdConfigurationMode) = apply { adConfigurationMode = value }

        open fun setLoggingLevel(value: LoggingLevel): Builder {
            this.loggingLevel = value
            return this
        }

        fun setMaxAdsPerFeed(value: Int) = apply { this.maxAdsPerFeed = value }
    }
}
