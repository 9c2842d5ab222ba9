package com.prilano.advertising.config

/**
 * Environment is responsible for handling various DataSource Endpoints.
 */
class Environment {

    /**
     * getFeedUrl reads baseEndPoint on every call, so reassigning it changes every URL built after
     * that.
     */
    companion object {
        // change to BaseEndPoint.STAGING to target Staging env
        // change to BaseEndPoint.INTEGRATION to target INTEGRATION env
        internal var baseEndPoint = BaseEndPoint.PRODUCTIONV2

        /**
         * @return an endpoint URL. Combines [baseEndPoint] and the package name
         */
        internal fun getFeedUrl(packageName:String) = String.format(baseEndPoint.url, packageName)
    }

    enum class BaseEndPoint(var url: String) {
        STAGING("https://staging-utility.adconfig.example/api/v1/app_settings/%s"),
        PRODUCTION("https://utility.adconfig.example/api/v1/app_settings/%s"),
        INTEGRATION("https://int-adutility.example/api/v1/app_settings/%s"),
        STAGINGV2("https://staging-utility.adconfig.example/api/v2/app_settings/%s"),
        PRODUCTIONV2("https://utility.adconfig.example/api/v2/app_settings/%s"),
        INTEGRATIONV2("https://int-adutility.example/api/v2/app_settings/%s"),
        STAGINGV3("https://staging-utility.adconfig.example/api/v3/app_settings/%s"),
        PRODUCTIONV3("https://utility.adconfig.example/api/v3/app_settings/%s"),
        INTEGRATIONV3("https://int-adutility.example/api/v3/app_settings/%s")
    }
}
