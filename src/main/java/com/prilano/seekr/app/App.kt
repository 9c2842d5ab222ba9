/*
 * Application class that sets the global flags of the CampaignGlobal SDK and starts its
 * ScheduleWork when the process starts.
 */
package com.prilano.seekr.app

import app.BaseApplication
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import com.prilano.advertising.fullscreenad.utils.ScheduleWork

class App : BaseApplication() {

  fun configureSdk() {
    CampaignGlobal.apply {
      PROD = true
      ENDPOINT = "seekR"
      COMPOSE_UI_COMPATIBLE = true
      // This call sits inside apply, so this@App is needed to pass the Application rather than
      // CampaignGlobal.
      ScheduleWork.init(this@App)
    }
  }

  override fun onCreate() {
    super.onCreate()
    this.configureSdk()
  }
}
