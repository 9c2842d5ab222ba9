/*
 * Enumerates audio origins; each constant's origin holds a lowercase, space-separated label, not
 * its name: STICKY_MEDIA_PLAYER.origin is "sticky media player".
 */
package com.prilano.seekr.analytics.data.event

enum class AudioOrigin(val origin: String) {
    STICKY_MEDIA_PLAYER("sticky media player"),
    FULL_MEDIA_PLAYER("full media player"),
    PODCAST_EPISODE("podcast episode"),
    AUDIO_HIGHLIGHTS("audio highlights"),
    HIGHLIGHTS_PLAYLIST("highlights playlist"),
    GENRE_PLAYLIST("genre playlist"),
    DISCOVER_PLAYLIST("discover playlist"),
    RADIO_STATION("radio station"),
    CONTEST("contest")
}
