package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2
import kotlinx.datetime.Instant as e_2

/**
 * Start time, end time and type are required; the show id, show name and segment text default to
 * null.
 */
data class ScheduleItem (
    @g_2(name = "start_time") val startTime: e_2,
    @g_2(name = "end_time") val endTime: e_2,
    @g_2(name = "type") val type: String,
    @g_2(name = "radio_show_id") val radioShowId: Int? = null,
    @g_2(name = "radio_show_name") val radioShowName: String? = null,
    @g_2(name = "segment_text") val segmentText: String? = null
)
