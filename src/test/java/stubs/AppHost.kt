// Starts the app as a person would, for the driver and the start tests: the stand-in servers
// (ApiServer, CampaignServer) on 127.0.0.1 with the settings pointing at them, the device online and
// the playback session service bound (Robolectric's device has neither by itself), then MainActivity.
package stubs

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.seekr.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

object AppHost {
    private val api = ApiServer()
    private val campaigns = CampaignServer()
    private var player: ServiceController<AudioPlayerService>? = null
    private var scenario: ActivityScenario<MainActivity>? = null

    /** Starts the stand-ins and points the settings at them; call before the application starts. */
    fun startServers() {
        val urls = api.start()
        System.setProperty("seekr.contentUrl", urls.content())
        System.setProperty("seekr.liveUrl", urls.live())
        System.setProperty("seekr.campaignUrl", campaigns.start())
    }

    fun stopServers() {
        api.stop()
        campaigns.stop()
        listOf("seekr.contentUrl", "seekr.liveUrl", "seekr.campaignUrl").forEach(System::clearProperty)
    }

    fun launch(): ActivityScenario<MainActivity> {
        val context: Application = ApplicationProvider.getApplicationContext()
        online(true)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE)
        val service = Robolectric.buildService(AudioPlayerService::class.java, bind).create()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java), service.get().onBind(bind),
        )
        player = service
        forgetEarlierApplications()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** Whether the device's network offers internet (the app starts online). */
    fun online(internet: Boolean) {
        val context: Application = ApplicationProvider.getApplicationContext()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
        )
    }

    /**
     * Robolectric makes an Application for each test, but lifecycle keeps the first
     * AndroidViewModelFactory it makes, and with it that test's Application, in a static.
     */
    fun forgetEarlierApplications() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    fun close() {
        scenario?.close()
        player?.destroy()
    }

    /** Lets the app run for [ms] of its time (main looper, coroutines' delays) and real time for the servers. */
    fun run(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
