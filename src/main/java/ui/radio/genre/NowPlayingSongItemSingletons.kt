/*
 * Holds a stored composable lambda that renders NowPlayingSongItemLambda's single now-playing
 * item.
 */
package ui.radio.genre

import androidx.compose.runtime.Composable

object NowPlayingSongItemSingletons {
  val `lambda-1`: @Composable () -> Unit = { NowPlayingSongItemLambda() }
}
