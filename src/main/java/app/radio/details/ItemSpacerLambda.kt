/*
 * Supplies a composable lazy-list item that draws a fixed 5 dp square spacer and ignores its
 * LazyItemScope argument.
 */
package app.radio.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ItemSpacerLambda {

    val lambda = @Composable { _: LazyItemScope -> Spacer(Modifier.size(5.dp)) }
}
