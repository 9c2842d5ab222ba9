/*
 * Contract for a state that tells the UI which control button to show.
 */
package com.prilano.seekr.model

interface PlaybackState {
    val uiControlButtonState: PlaybackButtonState
}
