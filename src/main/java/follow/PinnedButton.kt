/*
 * Shows a filled button with the pinned label and icon from the app resources, and hands the click
 * handler and modifier to BaseFilledButton. A preview renders it inside SeekrTheme.
 */
package follow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.button.BaseFilledButton

@Composable
fun PinnedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This code sets only the icon, text, click and modifier, so the rest of the look comes from
    // BaseFilledButton.
    BaseFilledButton(
        iconRes = Drawables.img_ink_keeper,
        textRes = Strings.small_label_pinned,
        onClick = onClick,
        modifier = modifier
    )
}

@Preview(showBackground = true, backgroundColor = 0xDD93)
@Composable
private fun PinnedButtonPreview() {
    SeekrTheme {
        PinnedButton(onClick = {})
    }
}
