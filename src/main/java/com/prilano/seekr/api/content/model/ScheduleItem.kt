/*
 * Describes one schedule entry read from JSON, with its start and end held as kotlinx-datetime
 * Instant values.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import kotlinx.datetime.Instant

/**
 * Start time, end time and type are required; show id, show name and segment text may be null.
 */
data class ScheduleItem (
    @Json(name = "start_time") val startTime: Instant,
    @Json(name = "end_time") val endTime: Instant,
    @Json(name = "type") val type: String,
    @Json(name = "radio_show_id") val radioShowId: Int? = null,
    @Json(name = "radio_show_name") val radioShowName: String? = null,
    @Json(name = "segment_text") val segmentText: String? = null
)
