/*
 * Supplies two station calls to action to previews. The first passes its label by position; the
 * second passes its label by name as mediaPlayerButtonText.
 */
package app.cta

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.prilano.seekr.model.Cta
import com.prilano.seekr.model.CtaOption
import com.prilano.seekr.model.CtaOptionType
import com.prilano.seekr.model.StationCta

/** Sample calls to action for the CTA previews. */
class CtaPreviewProvider : PreviewParameterProvider<Cta> {
    /**
     * The samples differ in option type, text and website, and in which label parameter is filled.
     */
    override val values = sequenceOf<Cta>(
        StationCta(CtaOption(CtaOptionType.TEXT, "555123"), "Text the studio"),
        StationCta(CtaOption(CtaOptionType.WEBSITE, "https://example.com"), mediaPlayerButtonText = "Open"),
    )
}
