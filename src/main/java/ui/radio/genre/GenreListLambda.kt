package ui.radio.genre

import androidx.compose.runtime.Composable
import app.data.StationRepository

object GenreListLambda {
  @Composable
  operator fun invoke() {
    // Every callback is a no-op, so the list only renders and ignores taps.
    GenreList(list = StationRepository.getInstance().genres, getAlpha = {
      _, _, _ ->
      }, onCardClick = {  })
  }
}
