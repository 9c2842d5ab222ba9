/*
 * Holds two fixed composable lambdas over the repository's genres with empty callbacks. The first
 * is a titled section with a view-all action and 16 dp horizontal padding, and the second is a
 * two-column grid.
 */
package genres

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.ActionType
import repository.StationRepository

object GenresSectionSingletons {
  val genresSectionLambda1:@Composable () -> Unit =
    @Composable {
      // Passes the whole genre list, while the grid below takes at most 5, or fewer if the list is
      // shorter.
      GenresSection(
        StationRepository.data().genres(),
        "Genres",
        PaddingValues(horizontal = 16.dp),
        ActionType.VIEW_ALL,
        { _, _, _ -> },
        { },
        { }
      )
    }
  val genresSectionLambda2:@Composable () -> Unit =
    @Composable {
      // Grid of two columns over the first 5 genres of the list.
      GenresGrid(
        2,
        genres = StationRepository.data().genres().take(5),
        { _, _, _ -> },
        { }
      )
    }
}
