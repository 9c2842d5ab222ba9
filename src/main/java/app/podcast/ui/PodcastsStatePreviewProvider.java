/*
 * Abstract, empty Compose PreviewParameterProvider; concrete subclasses must supply the preview
 * values.
 */
package app.podcast.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

public abstract class PodcastsStatePreviewProvider implements PreviewParameterProvider {
}
