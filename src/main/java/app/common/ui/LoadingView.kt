/*
 * Shows a circular progress spinner inside a Box at the chosen alignment, plus a preview of its
 * default look.
 */
package app.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import theme2.SeekrTheme

@Composable
fun LoadingView(
	modifier: Modifier = Modifier,
	alignment: Alignment = Alignment.Center,
	color: Color = ProgressIndicatorDefaults.circularColor,
) {
	// The modifier goes on the Box rather than the spinner, so a size the caller sets bounds the
	// area the spinner is aligned within.
	Box(
		modifier = modifier,
		contentAlignment = alignment,
	) {
		CircularProgressIndicator(
			color = color,
		)
	}
}

@Preview(showBackground = true, widthDp = 100, heightDp = 100)
@Composable
private fun LoadingViewPreview() {
	SeekrTheme {
		LoadingView(
			
			)
	}
}
