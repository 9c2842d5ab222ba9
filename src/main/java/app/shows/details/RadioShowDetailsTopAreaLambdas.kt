package app.shows.details

import ag.o0
import androidx.compose.runtime.Composable
import samples.radioShows

internal object RadioShowDetailsTopAreaLambdas {
    /**
     * Preview content for the top area, with nothing playing and a no-op click.
     */
    val `lambda-1`: @Composable () -> Unit = {
        RadioShowDetailsTopArea(
            show = radioShows.o0(),
            onHighlightClick = { },
            isFeaturedHighlightPlaying = false,
        )
    }
}
