/*
 * Draws a tappable pill showing a time label beside a small icon, inside a tonal button whose
 * click reports the pill's index to the caller. A themed preview renders one sample pill.
 */
package app.playlist2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.action.UiActionFavoriteStation
import resources.Drawables
import resources.Strings
import theme2.ColorPalette
import theme2.SeekrTheme

/**
 * The caller supplies the displayed text, the button's inner padding and the index. The index is
 * the only data sent back on click.
 */
@Composable
fun TimePill(
  time: String,
  contentPadding: PaddingValues,
  index: Int,
  modifier: Modifier = Modifier,
  onAction: (UiActionFavoriteStation) -> Unit,
) {
  // The click emits a UiActionFavoriteStation carrying just the index, not the time text, so the
  // receiver must resolve the index against its own data.
  FilledTonalButton(
    onClick = {
      onAction(UiActionFavoriteStation(index = index))
    },
    modifier = modifier.height(31.dp),
    colors =
      ButtonDefaults.buttonColors(
        containerColor = ColorPalette.pillContainerColor,
      ),
    contentPadding = contentPadding,
  ) {
    // The inner row is 28dp tall inside the 31dp button, and its 14dp corner radius is half of 28,
    // so both ends are fully rounded.
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(5.dp),
      modifier =
        Modifier
          .height(28.dp)
          .clip(RoundedCornerShape(14.dp))
          .background(MaterialTheme.colorScheme.onSecondary)
          .padding(
            vertical = 4.dp,
            horizontal = 12.dp,
          ),
    ) {
      // The content description comes from string resources, so screen readers announce the icon.
      Icon(
        painter = painterResource(Drawables.timePillIcon),
        contentDescription = stringResource(Strings.timePillIconDescription),
        modifier =
          Modifier
            .size(10.dp),
        tint = MaterialTheme.colorScheme.onPrimary,
      )
      Text(
        text = time,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onPrimary,
      )
    }
  }
}

@Preview(showBackground = true, backgroundColor = 0x1e5b7)
@Composable
private fun TimePillPreview() {
  SeekrTheme {
    // The preview uses no padding and a no-op callback, so tapping it has no effect.
    TimePill(
      time = "10:00 AM",
      contentPadding = PaddingValues(),
      index = 0,
      onAction = {},
    )
  }
}
