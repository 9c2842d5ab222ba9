/*
 * Holds three composable lambdas that render HighlightsPlaylistScreen in a loaded, error and
 * loading state, each passing an empty lambda as the second argument.
 */
package app.highlights2

import androidx.compose.runtime.Composable
import com.prilano.seekr.model.Genre
import repository.StationRepository
import samples.SampleData
import section.SectionState

object HighlightsScreenComposables {

	/**
	 * Takes the first genre from StationRepository.current() and casts it to Genre, so an empty
	 * genre list or a non-Genre entry throws when this lambda runs.
	 */
	val genreDetailsPreview: @Composable () -> Unit = {
		HighlightsPlaylistScreen(
			HighlightsPlaylistScreenState(StationRepository.current().genres()[0] as Genre, SampleData.playlistItems()),
			{}
		)
	}

	val errorMessagePreview: @Composable () -> Unit = {
		HighlightsPlaylistScreen(
			SectionState.ErrorState(Error("Oh no!")),
			{}
		)
	}

	val emptyStatePreview: @Composable () -> Unit = {
		HighlightsPlaylistScreen(
			SectionState.LoadingState,
			{}
		)
	}
}
