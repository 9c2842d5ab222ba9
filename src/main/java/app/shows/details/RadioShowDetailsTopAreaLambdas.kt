/*
 * Preview sample for RadioShowDetailsTopArea: the first sample show, a click handler that does
 * nothing, and nothing playing, so the bar's tap is enabled.
 */
package app.shows.details

import androidx.compose.runtime.Composable
import samples.radioShows

internal object RadioShowDetailsTopAreaLambdas {
    val `lambda-1`: @Composable () -> Unit = {
        RadioShowDetailsTopArea(
            show = radioShows.first(),
            onHighlightClick = { },
            isFeaturedHighlightPlaying = false,
        )
    }
}
