/*
 * Immutable loaded-section state holding the show, its latest highlights state and whether the
 * featured highlight is playing.
 */
package app.shows.details

import com.prilano.seekr.model.RadioShow
import app.drarifen.DrariFenState as AudioHighlightsState
import section.SectionState

internal data class RadioShowDetailsState(
    val radioShow: RadioShow,
    val latestDrariFen: AudioHighlightsState,
    val isFeaturedHighlightPlaying: Boolean,
) : SectionState.LoadedState
