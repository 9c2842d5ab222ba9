/*
 * Renders GenreList with the repository singleton's genres and click handlers that do nothing.
 */
package ui.radio.genre

import androidx.compose.runtime.Composable
import repository.StationRepository

object GenreListLambda {
  @Composable
  operator fun invoke() {
    GenreList(genres = StationRepository.getInstance().genres, onGenreClick = {
      _, _, _ ->
      }, onGenreFollowClick = {  })
  }
}
