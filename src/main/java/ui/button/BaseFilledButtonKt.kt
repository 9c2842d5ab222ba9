/*
 * Renders a compact tonal button that shows a vector icon followed by a localized label, filled
 * with a caller-chosen container color that defaults to the theme's outline color. The caller's
 * modifier gets, in order, touch-target sizing, a fixed height, content-size animation and outer
 * padding. A preview shows one instance inside the app theme.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prilano.seekr.R
import theme2.SeekrTheme

@Composable
fun BaseFilledButton(
    @DrawableRes
    iconRes: Int,
    @StringRes
    textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.outline

) {
    // Order matters: minimumInteractiveComponentSize comes before height(32.dp), so the touch
    // target can be larger than the drawn height. animateContentSize animates width changes when
    // the label changes. The 5dp horizontal padding comes last, so it narrows the visible button
    // within that area.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .height(32.dp)
            .animateContentSize()
            .padding(
                vertical = 0.dp,
                horizontal = 5.dp
            ),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        ),
        contentPadding = PaddingValues(
            start = 5.dp,
            top = 0.dp,
            end = 15.dp,
            bottom = 0.dp
        )
    ) {

        // A null description leaves the label Text to carry the meaning for accessibility.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(30.dp)
        )
        Text(
            text = stringResource(textRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}


@Preview(showBackground = true, backgroundColor = 0xDD93)
@Composable
private fun BaseFilledButtonPreview() {
    SeekrTheme {
        BaseFilledButton(
            iconRes = R.drawable.send_done_ic,
            textRes = R.string.annotations_title_expected_amount,
            onClick = {}
        )
    }
}
