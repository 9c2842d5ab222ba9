package genres

import ag.r_2
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.Genre
import de.StationRepository

object GenreItemSingletons {
  val genreItemLambda1:@Composable () -> Unit =
    @Composable {
      // Shows the genre returned by r_2.o0 from the repository list, with no-op callbacks, in an
      // unselected state.
      GenreItem(
        r_2.o0(StationRepository.data().genres()) as Genre,
        { _, _, _ -> },
        { },
        Modifier.width(110.dp)
      )
    }
  val genreItemLambda2:@Composable () -> Unit =
    @Composable {
      // Same genre and width as genreItemLambda1, but selected, so both item states can be shown.
      GenreItem(
        r_2.o0(StationRepository.data().genres()) as Genre,
        { _, _, _ -> },
        { },
        Modifier.width(110.dp),
        selected = true
      )
    }
}
