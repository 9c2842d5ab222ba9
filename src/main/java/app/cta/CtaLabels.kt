package app.cta

import androidx.annotation.StringRes
import com.prilano.seekr.R
import com.prilano.seekr.model.CtaOptionType

/** The button label of each kind of call to action. */
@StringRes
fun CtaOptionType.labelResId(): Int = when (this) {
    // With no else branch, a new CtaOptionType does not compile until it gets a label here.
    CtaOptionType.CALL -> R.string.ctaCall
    CtaOptionType.TEXT -> R.string.ctaText
    CtaOptionType.WEBSITE -> R.string.ctaWebsite
    CtaOptionType.EMAIL -> R.string.ctaEmail
    CtaOptionType.CONTEST -> R.string.ctaContest
}
