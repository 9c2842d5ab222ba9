/*
 * Maps a content-API schedule entry to the app's ScheduleItem, copying each field unchanged with
 * no checks or defaults.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.ScheduleItem as ContentScheduleItem
import app.time.ContestSettings

data class ScheduleItem(
    val startTime: ContestSettings,
    val endTime: ContestSettings,
    val type: String,
    val radioShowName: String?,
    val segmentText: String?
) {
    companion object {
        /**
         * The extension below has the same JVM signature as this function, so this one takes a
         * different JVM name.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(item: ContentScheduleItem) = item.asAppModel()

        fun ContentScheduleItem.asAppModel(): ScheduleItem {
            return ScheduleItem(
                startTime = startTime,
                endTime = endTime,
                type = type,
                radioShowName = radioShowName,
                segmentText = segmentText
            )
        }
    }
}
