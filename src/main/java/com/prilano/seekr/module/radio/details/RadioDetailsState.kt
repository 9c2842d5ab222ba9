/*
 * Models the radio details screen as exactly one of three states: loaded station details, loading,
 * or an error carrying its cause.
 */
package com.prilano.seekr.module.radio.details

import com.prilano.seekr.model.NowPlaying
import com.prilano.seekr.model.Station
import app.drarifen.DrariFenState as AudioHighlightsState

sealed class RadioDetailsState {
    /**
     * Shows, highlights and contests each keep a separate state of the same type;
     * nowPlayingContent may be null.
     */
    data class StationDetails(
        val station: Station,
        val isStationPlayingInMediaPlayer: Boolean,
        val nowPlayingContent: NowPlaying?,
        val showsComponent: AudioHighlightsState,
        val highlightsComponent: AudioHighlightsState,
        val contestsComponent: AudioHighlightsState
    ) : RadioDetailsState()

    data object Loading : RadioDetailsState()

    data class Error(val cause: Throwable) : RadioDetailsState()
}
