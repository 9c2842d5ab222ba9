/*
 * Holds two fixed composable lambdas that draw the repository's first genre as a 110 dp wide item
 * with empty callbacks. The second lambda differs only by passing selected = true.
 */
package genres

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.Genre
import repository.StationRepository

object GenreItemSingletons {
  /**
   * This needs at least one genre, since first() throws on an empty list, and the element must
   * cast to Genre.
   */
  val genreItemLambda1:@Composable () -> Unit =
    @Composable {
      // Shows the genre first in the repository list, with no-op callbacks, in an
      // unselected state.
      GenreItem(
        StationRepository.data().genres().first() as Genre,
        { _, _, _ -> },
        { },
        Modifier.width(110.dp)
      )
    }
  val genreItemLambda2:@Composable () -> Unit =
    @Composable {
      GenreItem(
        StationRepository.data().genres().first() as Genre,
        { _, _, _ -> },
        { },
        Modifier.width(110.dp),
        selected = true
      )
    }
}
