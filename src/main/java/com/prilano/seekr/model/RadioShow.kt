/*
 * Converts a content-API radio show into the app's RadioShow model. Follow and pin state are set
 * from id sets that the caller passes in. The extension asAppModel maps the nested stations,
 * genres, podcast and highlight through their own converters, handing each the followed-id sets it
 * needs. Two private helpers build the more-info and social-media lists and drop missing or
 * malformed values. The plain asAppModel only delegates to the extension, and EMPTY is a blank
 * placeholder.
 */
package com.prilano.seekr.model

import app.audio.Image as ImageSet
import com.prilano.seekr.api.content.model.RadioShow as ContentRadioShow
import com.prilano.seekr.model.AudioHighlight.Companion.asAppModel
import com.prilano.seekr.model.Genre.Companion.asAppModel
import com.prilano.seekr.model.Podcast.Companion.asAppModel
import com.prilano.seekr.model.Station.Companion.asAppModel
import app.info.MoreInfo
import app.info.SocialMedia
import app.info.emptyImages
import app.info.fromImageSizes
import app.util.isPhone
import app.util.isWebUrl

/**
 * Shared fields are forwarded to PlayableMedia, and genreNames is derived from genres in order;
 * for example, genres named "Rock" and "Pop" give ["Rock", "Pop"].
 */
data class RadioShow(
    override val id: Int,
    override val name: String,
    override val description: String?,
    override val image: ImageSet,
    override val audioUrl: String,
    override val primaryColor: String,
    override val secondaryColor: String,
    val isFollowing: Boolean,
    val radioStations: List<Station>,
    val featuredAudioHighlight: AudioHighlight?,
    val squareImage: ImageSet,
    val genres: List<Genre>,
    val isPriority: Boolean,
    val tagline: String?,
    val moreInfo: List<MoreInfo>,
    val socialMedia: List<SocialMedia>,
    val podcast: Podcast?,
    val audioType: Genre,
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
         * Both this function and the extension below compile to companion methods with the same
         * JVM signature, because the extension receiver becomes the first parameter, so this one
         * needs a different JVM name.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(
            show: ContentRadioShow,
            followedDalvaLixIds: Set<Int>,
            followedStationsIds: Set<Int>,
            followedGenresIds: Set<Int>,
            followedPodcastsIds: Set<Int>,
            pinnedStationId: Int,
        ) = show.asAppModel(followedDalvaLixIds, followedStationsIds, followedGenresIds, followedPodcastsIds, pinnedStationId)


        /**
         * A placeholder with id 0, empty lists, and no podcast or highlight; note that tagline is
         * an empty string while description is null.
         */
        val EMPTY: RadioShow =
            RadioShow(
                id = 0,
                name = "",
                description = null,
                image = emptyImages,
                audioUrl = "",
                primaryColor = "",
                secondaryColor = "",
                isFollowing = false,
                radioStations = emptyList(),
                featuredAudioHighlight = null,
                squareImage = emptyImages,
                genres = emptyList(),
                isPriority = false,
                tagline = "",
                moreInfo = emptyList(),
                socialMedia = emptyList(),
                podcast = null,
                audioType = Genre.EMPTY
            )

        // Only valid web addresses, phone numbers and non-blank texts are listed.
        private fun ContentRadioShow.getMoreInfo(): List<MoreInfo> =
            buildList {
                dateStarted?.let {
                    add(MoreInfo.forDate(it))
                }

                websiteUrl
                    ?.takeIf(String::isWebUrl)
                    ?.let {
                        add(MoreInfo.forUrl(it))
                    }

                phoneNumber
                    ?.takeIf(String::isPhone)
                    ?.let {
                        add(MoreInfo.forPhoneNumber(it))
                    }

                // The text number uses the same isPhone check as the phone number, so both entries
                // can appear together.
                textNumber
                    ?.takeIf(String::isPhone)
                    ?.let {
                        add(MoreInfo.forTextNumber(it))
                    }

                copyright
                    ?.takeIf(String::isNotBlank)
                    ?.let {
                        add(MoreInfo.forCopyrightOwner(it))
                    }
            }

        /**
         * Each link is kept only if it passes isWebUrl; the order is fixed as facebook, twitter,
         * instagram, youtube, tiktok, and each has its own forIconSet factory.
         */
        private fun ContentRadioShow.getSocialMedia(): List<SocialMedia> =
            buildList {
                facebook
                    ?.takeIf(String::isWebUrl)
                    ?.let {
                        add(SocialMedia.forIconSet1(it))
                    }

                twitter
                    ?.takeIf(String::isWebUrl)
                    ?.let {
                        add(SocialMedia.forIconSet2(it))
                    }

                instagram
                    ?.takeIf(String::isWebUrl)
                    ?.let {
                        add(SocialMedia.forIconSet3(it))
                    }

                youtube
                    ?.takeIf(String::isWebUrl)
                    ?.let {
                        add(SocialMedia.forIconSet4(it))
                    }

                tiktok
                    ?.takeIf(String::isWebUrl)
                    ?.let {
                        add(SocialMedia.forIconSet5(it))
                    }
            }

        /**
         * isFollowing is true when the show id is in followedDalvaLixIds. A null secondaryColor
         * falls back to primaryColor, and a null isPriority becomes false. rectImage feeds image.
         * A station is pinned only when its id equals pinnedStationId; for example, with pin 7,
         * only stations with id 7 are pinned. followedGenresIds is passed on to genres, stations,
         * podcast and audioType.
         */
        fun ContentRadioShow.asAppModel(
            followedDalvaLixIds: Set<Int>,
            followedStationsIds: Set<Int>,
            followedGenresIds: Set<Int>,
            followedPodcastsIds: Set<Int>,
            pinnedStationId: Int,
        ): RadioShow =
            RadioShow(
                id = id,
                name = name,
                description = description,
                image = rectImage.fromImageSizes(),
                squareImage = squareImage.fromImageSizes(),
                audioUrl = url,
                genres = genres.map { genre -> genre.asAppModel(followedGenresIds) },
                isFollowing = id in followedDalvaLixIds,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor ?: primaryColor,
                radioStations =
                radioStations.map { station ->
                    station.asAppModel(
                        followedStationsIds = followedStationsIds,
                        followedGenreIds = followedGenresIds,
                        isPinned = station.id == pinnedStationId,
                    )
                },
                featuredAudioHighlight = featuredAudioHighlight?.asAppModel(),
                isPriority = isPriority ?: false,
                tagline = tagline,
                moreInfo = getMoreInfo(),
                socialMedia = getSocialMedia(),
                podcast =
                podcast?.asAppModel(
                    followedPodcastsIds,
                    followedGenresIds
                ),
                audioType = audioType.asAppModel(followedGenresIds),
            )
    }
}
