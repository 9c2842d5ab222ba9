/*
 * Shows a modal bottom sheet only while content is non-null, and shows or hides the remembered
 * sheet state whenever content changes; the user's dismissal is reported through onDismiss.
 */
package app.home.sections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

@Composable
fun BottomSheet(
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable (ColumnScope.() -> Unit)? = null
) {
  val sheetState = rememberModalBottomSheetState()
  // Keyed on content, so this effect restarts whenever a different lambda is passed or content
  // becomes null.
  LaunchedEffect(content) {
    if (content != null) {
      sheetState.show()
    } else {
      sheetState.hide()
    }
  }

  if (content != null) {
    ModalBottomSheet(
      sheetState = sheetState,
      onDismissRequest = onDismiss,
      modifier = modifier
    ) {
      content()
    }
  }
}
