package follow

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import resources.Drawables

/** Renders a preview once followed and once not. */
class BooleanPreviewProvider : PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(true, false)
}

/** The follow icons a podcast item can show. */
class PodcastIconsProvider : PreviewParameterProvider<Int> {
    /**
     * Drawable resource ids, so each preview gets one of the two icons.
     */
    override val values = sequenceOf(Drawables.icFollow, Drawables.icFollowing)
}
