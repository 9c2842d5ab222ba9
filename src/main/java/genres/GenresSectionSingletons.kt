package genres

import ag.r_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.ActionType
import de.StationRepository

object GenresSectionSingletons {
  val genresSectionLambda1:@Composable () -> Unit =
    @Composable {
      // No-op callbacks keep this section display-only; taps do nothing.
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
      // Grid of two columns over the result of r_2.U0 applied to the genre list with 5.
      showGenresGrid(
        2,
        genres = r_2.U0(StationRepository.data().genres(), 5),
        { _, _, _ -> },
        { }
      )
    }
}
