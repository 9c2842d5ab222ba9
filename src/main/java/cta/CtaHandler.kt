package cta

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.LinkOpener
import com.prilano.seekr.model.Cta
import com.prilano.seekr.model.CtaOptionType

/** Carries out a call to action in the app that handles it: dialler, messages, mail or browser. */
class CtaHandler(
    private val context: Context,
) {
    /** A contest CTA, or one without an option, is left to the caller. */
    fun handle(cta: Cta) {
        val option = cta.option ?: return
        when (option.type) {
            // ACTION_DIAL only fills in the number in the dialler; the user still places the call.
            CtaOptionType.CALL -> start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${option.contactInfo}")))
            CtaOptionType.TEXT -> start(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${option.contactInfo}")))
            CtaOptionType.EMAIL -> start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${option.contactInfo}")))
            CtaOptionType.WEBSITE -> LinkOpener.open(context, option.contactInfo)
            CtaOptionType.CONTEST -> Unit
        }
    }

    /**
     * NEW_TASK is needed because the context need not be an activity.
     */
    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
