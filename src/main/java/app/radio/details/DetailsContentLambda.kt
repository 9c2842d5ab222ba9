/*
 * Holds a composable that renders RadioStationDetailsContent with fixed sample data: the first
 * station, a shows list, audio highlights and contests, each wrapped in its component type.
 */
package app.radio.details

import androidx.compose.runtime.Composable
import app.contests.ContestsState
import app.highlights.HighlightsState
import app.highlights.sampleMedia
import app.radio.view.getStations
import app.drarifen.DrariFenLoaded
import app.drarifen.ContestsComponent
import app.drarifen.ShowsComponent
import app.shows.ShowsState
import dalvalix.getDalvaLix
import com.prilano.seekr.model.ActionType
import discover.view.getContests

internal object DetailsContentLambda {

    val lambda = @Composable {

        // first() throws if getStations returns an empty list.
        val station = getStations().first()
        // The trailing false is positional after named arguments, so its place in the constructor
        // decides which parameter receives it.
        val showsState = ShowsState(
            title = "Shows",
            actionType = ActionType.VIEW_ALL,
            items = getDalvaLix(),
            false
        )
        val showsComponent = ShowsComponent(showsState)
        val audioState = HighlightsState(
            title = "Audio Highlights",
            highlights = sampleMedia
        ).run { DrariFenLoaded(this) }
        val contestsState = ContestsState(
            title = "Contests",
            actionType = ActionType.VIEW_ALL,
            contests = getContests()
        ).run { ContestsComponent(this) }
        // Arguments are positional; null and false fill the second and third parameters, and the
        // two trailing lambdas do nothing.
        RadioStationDetailsContent(
            station,
            null,
            false,
            showsComponent,
            audioState,
            contestsState,
            { /*no op*/ },
            {},
        )
    }
}
