/*
 * Draws a genres section from a section state, fading between a loading placeholder and a titled
 * grid of genres. The state-driven entry point unwraps a GenresState and hands its genres and
 * action type to the list-based overload. That overload picks a column count from the list size
 * and device type, then GenresGrid lays the genres out row by row. Genre click and follow
 * callbacks pass unchanged down to GenreItem, while the title action goes through
 * handleActionClick.
 */
package genres

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.common.ui.LoadingView
import app.ui.text.SectionTitleWithAction

import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Genre

import section.SectionState

import theme2.LocalDeviceType
import theme2.SeekrTheme

@Composable
fun GenresSection(
    title: String,
    state: SectionState,
    contentPadding: PaddingValues,
    onGenreClick: (String, String, String) -> Unit,
    onGenreFollowClick: (Int) -> Unit,
    onViewAllGenresClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,

    ) {
    // The fade target is a Boolean, so only the switch between loading and not loading animates; a
    // change from one loaded state to another does not fade.
    Crossfade(
        modifier = modifier,
        targetState = state is SectionState.LoadingState,
        label = "genreSection",
    ) { isLoading ->
        when (isLoading) {
            true -> {
                LoadingView(
                    modifier = Modifier
                        .fillMaxWidth(),
                )
            }

            // Any state that is neither loading nor a GenresState draws nothing here.
            false -> if (state is GenresState) {
                GenresSection(
                    genres = state.genres,
                    title = title,
                    contentPadding = contentPadding,
                    actionType = state.actionType,
                    onGenreClick = onGenreClick,
                    onGenreFollowClick = onGenreFollowClick,
                    onViewAllGenresClick = onViewAllGenresClick
                )
            }
        }
    }

}

@Composable
fun GenresSection(
    genres: List<Genre>,
    title: String,
    contentPadding: PaddingValues,
    actionType: ActionType,
    onGenreClick: (String, String, String) -> Unit,
    onGenreFollowClick: (Int) -> Unit,
    onViewAllGenresClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // The title action runs through handleActionClick, so onViewAllGenresClick fires only for
        // the VIEW_ALL action type.
        SectionTitleWithAction(
            title, Modifier.padding(contentPadding), actionType
        ) { handleActionClick(actionType, onViewAllGenresClick) }

        // A single genre takes the full width in one column; otherwise phones get 2 columns and
        // every other device type gets 3.
        val nrOfColumns = when {
            genres.size == 1 -> {
                1
            }

            LocalDeviceType.current == DeviceType.PHONE -> {
                2
            }

            else -> {
                3
            }
        }

        // The same contentPadding goes on both the title and the grid, so their edges line up.
        GenresGrid(nrOfColumns, genres, onGenreClick, onGenreFollowClick, Modifier.padding(contentPadding))

    }
}


@Composable
@Preview(showBackground = true)
private fun GenreGridPreview() {
    SeekrTheme {
        GenresSection(
            genres = GenresMock.getWorldWideGenres(),
            title = "Genres",
            contentPadding = PaddingValues(16.dp),
            actionType = ActionType.VIEW_ALL,
            onGenreClick = { _, _, _ -> },
            onGenreFollowClick = {},
            onViewAllGenresClick = { _ -> },
        )
    }
}

@Composable
internal fun GenresGrid(
    numberOfColumns: Int,
    genres: List<Genre>,
    onGenreClick: (String, String, String) -> Unit,
    onGenreFollowClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val numberOfGenres = genres.size
        // numberOfColumns must be above zero or this division throws; an empty list yields zero
        // rows, so only the title shows.
        val numberOfRows = numberOfGenres / numberOfColumns
        // For example, 7 genres in 3 columns give 7 / 3 = 2 full rows, and since 2 * 3 != 7 the
        // total becomes 3 rows.
        val totalNumberOfRows = when {
            // Round up so that a partially filled last row is still shown.
            numberOfRows * numberOfColumns != numberOfGenres -> {
                numberOfRows + 1
            }

            else -> {
                numberOfRows
            }
        }

        repeat(totalNumberOfRows) { rows ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            )
            {
                repeat(numberOfColumns) { columns ->
                    val index = rows * numberOfColumns + columns
                    if (index >= genres.size) {
                        // Empty cells get a weighted spacer so a partial last row keeps the same
                        // cell widths as the full rows above it.
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                    } else {
                        val genre = genres[index]
                        GenreItem(genre, onGenreClick, onGenreFollowClick, Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun StationsListPreview() {
    // Fixing 3 columns here skips the device-based column choice.
    SeekrTheme {
        GenresGrid(
            numberOfColumns = 3,
            genres = GenresMock.getWorldWideGenres(),
            onGenreClick = { _, _, _ -> },
            onGenreFollowClick = {},
        )
    }
}

/**
 * Every action type except VIEW_ALL is ignored, and VIEW_ALL always passes false to the callback.
 */
private fun handleActionClick(actionType: ActionType, onViewAllGenresClick: (Boolean) -> Unit) {
    when (actionType) {
        ActionType.VIEW_ALL -> {
            onViewAllGenresClick(false)
        }

        else -> {}
    }
}
