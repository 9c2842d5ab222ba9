package app.common.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes the whole element a tap target that runs [onClick]. */
fun Modifier.withClickAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
