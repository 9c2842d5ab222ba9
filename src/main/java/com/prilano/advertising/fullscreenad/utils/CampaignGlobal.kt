package com.prilano.advertising.fullscreenad.utils

class CampaignGlobal {

    companion object {

        /**
         * Call before use; throws IllegalStateException naming the first unset setting.
         */
        fun validateSettings() {
            if (COMPOSE_UI_COMPATIBLE == null) {
                throw IllegalStateException("ADS  COMPOSE_UI_COMPATIBLE must be initialized")
            }
            if (ENDPOINT.isNullOrBlank()) {
                throw IllegalStateException("ADS ENDPOINT must be set")
            }
            if (VIDEO_AD_ENABLED == null) {
                throw IllegalStateException("ADS VIDEO_AD_ENABLED must be initialized")
            }
        }

        const val ID = 123
        var JOB_MINUTES_REP = 20L
        var BUFFER = 10L
        var AD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        var CAMPAIGN_VERSION = "v4/"
        var CAMPAIGN_ENDPOINT = "app_campaigns/"
        var ENDPOINT: String? = null
        var PROD = true
        var VIDEO_AD_ENABLED : Boolean? = false

        const val AD_VIEWABLE_DEFAULT_MIN_MS = 1
        const val AD_VIEWABLE_DEFAULT_MAX_MS = 9

        const val DISPLAY_AD_DEFAULT_VIEWABLE = 3

        /**
         * Built on each read, so changes to PROD, CAMPAIGN_VERSION or CAMPAIGN_ENDPOINT apply to
         * later calls; both parts end in "/". The system property seekr.campaignUrl, when set,
         * replaces the whole URL (e.g. a campaign server on this machine).
         */
        val campaignURL: String
            get() = System.getProperty("seekr.campaignUrl") ?: if (PROD)
                    "https://utility.adsvc.example/api/$CAMPAIGN_VERSION$CAMPAIGN_ENDPOINT"
                    else
                        "https://staging-utility.adsvc.example/api/$CAMPAIGN_VERSION$CAMPAIGN_ENDPOINT"

        const val IMAGE_TYPE = "ad_images"
        const val AD_VIDEO = "_p.mp4"
        const val AD_IMAGE = "_p.jpg"
        const val AD_IMAGE_tab = "_l.jpg"
        const val AD_LOGO = "_l.jpg"

        var COMPOSE_UI_COMPATIBLE : Boolean? = null

        const val AD_VIEWABLE_DEFAULT_MS = 3000L

        /** How often in hours the display ad is shown. */
        var IMAGE_ADs_DISPLAY_FREQUENCY = 1.0 // hours
    }

}
