/*
 * Audio payload nested in Attributes, split into Double event fields, audioStarts and audioPause,
 * and String properties naming the audio, its category, genre, metadata, station and origin.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField as EventFieldName
import analytics.EventPayload

/**
 * Every field defaults to null, so a caller passes only those that apply, by name.
 */
data class Audio(

    // events
    @EventFieldName("audioStarts")
    val audioStarts: Double? = null,
    @EventFieldName("audioPause")
    val audioPause: Double? = null,

    // props
    @EventFieldName("audioCategory")
    val audioCategory: String? = null,
    @EventFieldName("audioTitle")
    val audioTitle: String? = null,
    @EventFieldName("origin")
    val origin: String? = null,
    @EventFieldName("audioMetadata")
    val audioMetadata: String? = null,
    @EventFieldName("audioGenre")
    val audioGenre: String? = null,
    @EventFieldName("radioStation")
    val radioStation: String? = null,
    @EventFieldName("radioStationCallletters")
    val radioStationCallletters: String? = null
): EventPayload()
