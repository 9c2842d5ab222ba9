/*
 * Checks that CtaHandler starts the matching activity for each call-to-action type: every case
 * hands the handler a StationCta around one CtaOption, then pops the next activity Robolectric
 * recorded on the application.
 */
package cta

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.prilano.seekr.model.CtaOption
import com.prilano.seekr.model.CtaOptionType
import com.prilano.seekr.model.StationCta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CtaHandlerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val handler = CtaHandler(context)

    /**
     * Returns null when handle started nothing; nextStartedActivity also removes the intent it
     * returns, so each call sees only its own start.
     */
    private fun started(type: CtaOptionType, contact: String): Intent? {
        handler.handle(StationCta(CtaOption(type, contact)))
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun eachCtaOpensTheAppThatCarriesItOut() {
        listOf(
            started(CtaOptionType.CALL, "5551234") to (Intent.ACTION_DIAL to "tel:5551234"),
            started(CtaOptionType.TEXT, "55123") to (Intent.ACTION_SENDTO to "smsto:55123"),
            started(CtaOptionType.WEBSITE, "https://www.content.example/win") to (Intent.ACTION_VIEW to "https://www.content.example/win"),
        ).forEach { (intent, expected) -> assertEquals(expected, intent!!.action to intent.dataString) }
        // A CONTEST option is expected to start no activity.
        assertNull(started(CtaOptionType.CONTEST, "1"))
    }
}
