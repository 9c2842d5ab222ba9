package mediaplayer;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

/**
 * Base preview parameter provider for player previews.
 */
public abstract class PlayerPreviewProvider implements PreviewParameterProvider {}
