package app.contests;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

/**
 * Base preview parameter provider for screen previews.
 */
public abstract class ScreenPreviewProvider implements PreviewParameterProvider {}
