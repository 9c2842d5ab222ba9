/*
 * Holds a contest in the form the app uses and builds it from the API contest model. Conversion
 * runs through the companion: the plain asAppModel function forwards to the ApiContest extension,
 * which copies fields, picks the link, decides the contest type and maps each station with follow
 * and pin flags. EMPTY gives a blank placeholder that needs no API data.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.Contest as ApiContest
import app.info.fromImageSizes
import app.info.getEmptyImages
import app.audio.Image
import app.time.ContestSettings
import app.time.defaultEndDate
import app.time.defaultStartDate

/**
 * App model class for Contest
 */
data class Contest(
    val id: Int,
    val name: String,
    val headline: String,
    val description: String,
    val image: Image,
    val url: String,
    val backgroundColor: String,
    val startDate: ContestSettings,
    val endDate: ContestSettings,
    val contestType: ContestType,
    val radioStations: List<Station>,
    val customRuleUrl: String?,
    val buttonText: String?

){
    companion object {
        /**
         * On the JVM the extension below compiles to the same signature as this function, since
         * the receiver becomes the first parameter, so this rename avoids a platform declaration
         * clash.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(contest: ApiContest, followedStationIds: Set<Int>, followedGenreIds: Set<Int>, selectedStationId: Int) =
            contest.asAppModel(followedStationIds, followedGenreIds, selectedStationId)

        /**
         * Placeholder with id 0, empty texts, default dates, no stations and type URL.
         */
        val EMPTY = Contest(
            id = 0,
            name = "",
            headline = "",
            description = "",
            image = getEmptyImages(),
            url = "",
            backgroundColor = "",
            startDate = ContestSettings.defaultStartDate,
            endDate = ContestSettings.defaultEndDate,
            contestType = ContestType.URL,
            radioStations = emptyList(),
            customRuleUrl = "",
            buttonText = ""

        )

        fun ApiContest.asAppModel(
            followedStationsIds: Set<Int>,
            followedGenresIds: Set<Int>,
            pinnedStationId: Int
        ): Contest {
            // The link prefers externalUrl and falls back to url only when externalUrl is null.
            // RADIO_SHOW needs both the radio_station API type and at least one station, so a
            // radio_station contest with an empty station list becomes URL.
            return Contest(
                id = this.id,
                name = this.name,
                image = this.image.fromImageSizes(),
                url = this.externalUrl ?: this.url,
                startDate = this.startDate,
                endDate = this.endDate,
                headline = this.headline ,
                description = this.description,
                backgroundColor = this.backgroundColor,
                contestType = if(this.contestType == ApiContest.ContestType.radio_station && this.radioStations.isNotEmpty()) ContestType.RADIO_SHOW else ContestType.URL,
                radioStations = this.radioStations.map {
                    // with(Station) brings Station's companion into scope so its asAppModel
                    // extension can be called on each API station. Only the station whose id
                    // equals pinnedStationId gets isPinned true; with pinned id 5, station 5 is
                    // pinned and the rest are not.
                    with(Station) {
                        it.asAppModel(
                            followedStationsIds = followedStationsIds,
                            followedGenreIds = followedGenresIds,
                            isPinned = it.id == pinnedStationId
                        )
                    }
                },
                customRuleUrl = this.customRuleUrl,
                buttonText = this.buttonText
            )
        }
    }

}
