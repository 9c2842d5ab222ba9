/*
 * Holds two LazyItemScope item lambdas, each placing a Spacer with an empty Modifier, kept as
 * object properties so callers reuse one instance.
 */
package app.home.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * Cached composable lambdas for spacer list items.
 */
object SharedComponentSingletons {
  val spacerItem1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier)
  }

  val spacerItem2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier)
  }
}
