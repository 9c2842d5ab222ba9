/*
 * The four looks a playback control button can take, one singleton each.
 */
package com.prilano.seekr.model

sealed class PlaybackButtonState {
    data object Play : PlaybackButtonState()
    data object Pause : PlaybackButtonState()
    data object Stop : PlaybackButtonState()
    data object Loading : PlaybackButtonState()
}
