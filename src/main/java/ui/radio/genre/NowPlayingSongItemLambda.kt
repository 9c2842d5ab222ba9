/*
 * Renders NowPlayingSongItem for stations[0], which must exist or indexing throws, with the whole
 * list and a no-op handler.
 */
package ui.radio.genre

import androidx.compose.runtime.Composable
import app.radio.view.stations

object NowPlayingSongItemLambda {
  @Composable
  operator fun invoke() {
    NowPlayingSongItem(onAction = {   }, station = stations[0], stations = stations)
  }
}
