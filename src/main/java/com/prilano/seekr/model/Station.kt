/*
 * Models a radio station in the app and builds it from a content-api RadioStation. Station extends
 * PlayableMedia, passing on its shared fields and deriving genreNames from its genres. Conversion
 * goes through the companion: the plain asAppModel function delegates to the RadioStation
 * extension. That extension maps nested values through the Location, Genre and StationCta
 * companions and builds the MoreInfo and SocialMedia lists by filtering the raw api fields. Follow
 * state is not read from the api station but from the id sets the caller passes in.
 */
package com.prilano.seekr.model

import app.audio.Image
import com.prilano.seekr.api.content.model.RadioStation
import app.info.MoreInfo
import app.info.SocialMedia
import app.info.fromImageSizes
import app.info.getEmptyImages
import app.util.formatDate
import app.util.isPhone
import app.util.isWebUrl

/**
 * Represents a single Radio Station item from the content api.
 */
data class Station(
    override val id: Int,
    override val name: String,
    override val description: String?,
    override val audioUrl: String,
    override val image: Image,
    override val primaryColor: String,
    override val secondaryColor: String,
    val genres: List<Genre>,
    val callLetters: String,
    val phoneNumber: String?,
    val city: Location,
    val tagline: String?,
    val isPriority: Boolean,
    val moreInfo: List<MoreInfo>,
    val socialMedia: List<SocialMedia>,
    val audioType: Genre?,
    val stationCta: StationCta?,
    val isFollowing: Boolean,
    val isPinned: Boolean = false,
    val nowPlaying: NowPlaying? = null,
    val ctaContest: Int?,
) : PlayableMedia(
    id = id,
    name = name,
    description = description,
    image = image,
    audioUrl = audioUrl,
    genreNames = genres.map { it.name },
    primaryColor = primaryColor,
    secondaryColor = secondaryColor,
) {
    companion object {
        /**
         * Without this name, the plain function and the RadioStation extension would compile to
         * the same JVM signature (RadioStation, Set, Set, boolean), causing a declaration clash.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(station: RadioStation, followedStationsIds: Set<Int>, followedGenreIds: Set<Int>, isPinned: Boolean) =
            station.asAppModel(followedStationsIds, followedGenreIds, isPinned)

        /**
         * Placeholder with zero id and blank strings; isPinned takes its default of false, and
         * audioType is Genre.EMPTY rather than null.
         */
        val EMPTY = Station(
            id = 0,
            name = "",
            description = "",
            audioUrl = "",
            image = getEmptyImages(),
            primaryColor = "",
            secondaryColor = "",
            genres = emptyList(),
            callLetters = "",
            phoneNumber = "",
            city = Location.EMPTY,
            tagline = "",
            isPriority = false,
            moreInfo = emptyList(),
            socialMedia = emptyList(),
            audioType = Genre.EMPTY,
            stationCta = null,
            isFollowing = false,
            nowPlaying = null,
            ctaContest = null,
        )

        private fun getMoreInfo(radioStation: RadioStation): List<MoreInfo> = buildList<MoreInfo> {
            // Applies the same trim and uppercase as the callLetters field, so " wxyz " shows as
            // "WXYZ" in both places.
            radioStation.callLetters.takeIf { it.isNotBlank() }
                ?.let { add(MoreInfo.forCallLetters(it.trim().uppercase())) }
            radioStation.dateCreated?.let { add(MoreInfo.forDate(it.formatDate())) }
            radioStation.websiteUrl?.takeIf { it.isWebUrl() }
                ?.let { add(MoreInfo.forUrl(it)) }
            // The phone row is added only when isPhone accepts the value, while the phoneNumber
            // field keeps the raw value unchecked.
            radioStation.phoneNumber?.takeIf { it.isPhone() }
                ?.let { add(MoreInfo.forPhoneNumber(it)) }
            // The shortcode passes the same isPhone check but becomes a text-number row.
            radioStation.shortcode.takeIf { it.isPhone() }
                ?.let { add(MoreInfo.forTextNumber(it)) }
            radioStation.copyright.takeIf { it.isNotBlank() }
                ?.let { add(MoreInfo.forCopyrightOwner(it)) }
        }

        /**
         * Each non-null link that passes isWebUrl adds one entry, with a separate icon-set factory
         * per network, in this fixed order.
         */
        private fun getSocialMedia(radioStation: RadioStation): List<SocialMedia> = buildList<SocialMedia> {
            radioStation.facebook?.takeIf { it.isWebUrl() }
                ?.let { add(SocialMedia.forIconSet1(it)) }
            radioStation.twitter?.takeIf { it.isWebUrl() }
                ?.let { add(SocialMedia.forIconSet2(it)) }
            radioStation.instagram?.takeIf { it.isWebUrl() }
                ?.let { add(SocialMedia.forIconSet3(it)) }
            radioStation.youtube?.takeIf { it.isWebUrl() }
                ?.let { add(SocialMedia.forIconSet4(it)) }
            radioStation.tiktok?.takeIf { it.isWebUrl() }
                ?.let { add(SocialMedia.forIconSet5(it)) }
        }

        /**
         * Converts a [RadioStation] item from the content api into an instance of [Station].
         */
        fun RadioStation.asAppModel(
            followedStationsIds: Set<Int>,
            followedGenreIds: Set<Int>,
            isPinned: Boolean,
        ): Station = Station(
            id = id,
            name = name,
            description = description,
            tagline = tagline,
            audioUrl = androidStreamUrl,
            image = image.fromImageSizes(),
            callLetters = callLetters.takeIf { it.isNotBlank() }?.trim()?.uppercase() ?: "",
            phoneNumber = phoneNumber,
            city = with(Location) { city.asAppModel() },
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            isPriority = isPriority ?: false,
            isFollowing = followedStationsIds.contains(id),
            moreInfo = getMoreInfo(this),
            socialMedia = getSocialMedia(this),
            audioType = with(Genre) {
                // Inside with(Genre), audioType still refers to the RadioStation's property, while
                // the Genre companion supplies the conversion that marks genres as followed.
                audioType.asAppModel(
                    followedGenresIds = followedGenreIds,
                )
            },
            genres = with(Genre) {
                // Genres keep the order the content api sends them in; their names also become
                // genreNames in the same order.
                genres.map {
                    it.asAppModel(
                        followedGenresIds = followedGenreIds,
                    )
                }
            },
            stationCta = with(StationCta) {
                // The labeled this passes the outer RadioStation, because a bare this here would
                // be the StationCta companion.
                ctaOption.asAppModel(
                    apiStation = this@asAppModel,
                )
            },
            isPinned = isPinned,
            ctaContest = ctaContest,
        )
    }
}
