/*
 * Shows genres in a grid, or a loading view while the section is loading. The state-taking
 * overload fades between the two. Once loading ends and the state is a GenresState, it passes that
 * state's genres to the list-taking overload. That overload builds a lazy grid whose column count
 * depends on the device type, and turns each item's follow callback into a FollowAction. A preview
 * draws the grid with no genres.
 */
package ui.radio.genre

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.common.ui.LoadingView
import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Genre
import genres.GenresState
import genres.GenreItem
import section.SectionState
import app.ui.action.FollowAction
import app.ui.action.UiAction
import theme2.LocalDeviceType
import theme2.SeekrTheme

@Composable
fun GenreList(
    state: SectionState,
    onGenreClick: (String, String, String) -> Unit,
    onGenreFollowClick: (action: UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fade target is a Boolean, so only loading-to-loaded switches animate; moving between two
    // loaded states redraws without a fade.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier,
        label = "genreList"
    ) { isLoading ->
        if (isLoading) {
            LoadingView(modifier = Modifier.fillMaxSize())
        } else {
            // Any loaded state other than GenresState leaves the area blank.
            if (state is GenresState) {
                GenreList(
                    genres = state.genres,
                    onGenreClick = onGenreClick,
                    onGenreFollowClick = onGenreFollowClick
                )
            }
        }
    }
}

@Composable
fun GenreList(
    genres: List<Genre>,
    onGenreClick: (String, String, String) -> Unit,
    onGenreFollowClick: (action: UiAction) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(20.dp),
) {
    val deviceType = LocalDeviceType.current
    // A phone gets 2 columns, so 5 genres fill 3 rows; any other device type gets 3 columns, so 5
    // genres fill 2 rows.
    LazyVerticalGrid(
        columns = if (deviceType == DeviceType.PHONE) GridCells.Fixed(2) else GridCells.Fixed(3),
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(
                count = genres.size,
                itemContent = { itemIndex ->
                    GenreItem(
                        genres[itemIndex],
                        onGenreClick,
                        { onGenreFollowClick(FollowAction(it)) }
                    )
                }
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun StationsListPreview() {
    SeekrTheme {
      // With an empty list the grid has no items and shows only its padding.
      GenreList(genres = emptyList(), onGenreClick = { _, _, _ -> }, onGenreFollowClick = {})
    }
}
