/*
 * Preview sample that renders RadioShowDetailsContent with the first sample radio show, a loaded
 * highlights state built from sampleMedia, nothing playing and an action handler that does
 * nothing.
 */
package app.shows.details

import androidx.compose.runtime.Composable
import app.drarifen.DrariFenLoaded as AudioHighlightsLoaded
import app.highlights.HighlightsState
import app.highlights.sampleMedia
import samples.radioShows

internal object RadioShowDetailsContentLambdas {
    /**
     * radioShows.first() throws if the sample list is empty.
     */
    val `lambda-1`: @Composable () -> Unit = {
        RadioShowDetailsContent(
            radioShow = radioShows.first(),
            latestDrariFen = AudioHighlightsLoaded(
                HighlightsState(title = "Audio highlights", highlights = sampleMedia)
            ),
            isFeaturedHighlightPlaying = false,
            onAction = { },
        )
    }
}
