/*
 * Converts a podcast received from the content API into the app's own Podcast model. The public
 * extension asAppModel copies the plain fields and marks the show followed when its id is in the
 * followed set. It also hands each genre the followed-genre ids and builds the more-info and
 * social-media lists through two private helpers. EMPTY supplies a blank Podcast where no real
 * show is available.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.Podcast as PodcastDto
import app.info.MoreInfo
import app.info.SocialMedia
import app.info.emptyImages
import app.info.fromImageSizes
import app.audio.Image
import app.util.formatDate
import app.util.isWebUrl

data class Podcast(
    val id: Int,
    val name: String,
    val image: Image,
    val isPriority: Boolean,
    val isFollowing: Boolean,
    val genres: List<Genre>,
    val primaryColor: String,
    val secondaryColor: String?,
    val tagline: String?,
    val about: String?,
    val moreInfo: List<MoreInfo>,
    val socialMedia: List<SocialMedia>,
    val featuresEpisode: PodcastEpisode,
    val nowPlayingEpisode: PodcastEpisode? = null,
    val episodeCount: Int?
) {
    companion object {
        /**
         * Without this JVM name, this method and the extension below would both compile to
         * asAppModel(PodcastDto, Set, Set) and clash on the JVM.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(podcast: PodcastDto, followedPodcastIds: Set<Int>, followedGenreIds: Set<Int>) =
            podcast.asAppModel(followedPodcastIds, followedGenreIds)

        /**
         * Placeholder with id 0, empty strings, empty lists and PodcastEpisode.EMPTY; it sets
         * episodeCount to 0, whereas a mapped podcast keeps whatever count the DTO carries, null
         * included.
         */
        val EMPTY =
            Podcast(
                0,
                "",
                emptyImages,
                false,
                false, emptyList(),
                "",
                "",
                "",
                "",
                emptyList(),
                emptyList(),
                PodcastEpisode.EMPTY,
                null,
                episodeCount = 0
            )

        private fun getMoreInfo(podcast: PodcastDto): List<MoreInfo> {
            return buildList {
                podcast.networkShowOwner
                    ?.takeUnless { it.isBlank() }
                    ?.let { add(MoreInfo.forOwnerName(it)) }

                // The date is added only when its formatted text is non-blank.
                podcast.dateCreated?.let { dateCreated ->
                    dateCreated.formatDate()
                        .takeUnless { it.isBlank() }
                        ?.let { add(MoreInfo.forDate(dateCreated.formatDate())) }
                }

                podcast.websiteUrl
                    ?.takeIf { it.isWebUrl() }
                    ?.let { add(MoreInfo.forUrl(it)) }

                podcast.copyright
                    ?.takeUnless { it.isBlank() }
                    ?.let { add(MoreInfo.forCopyrightOwner(it)) }
            }
        }

        /**
         * Builds links in the order Facebook, Twitter, Instagram, YouTube, TikTok, keeping each
         * only when isWebUrl accepts it.
         */
        private fun getSocialMedia(
            podcast: PodcastDto
        ): List<SocialMedia> {
            return buildList {
                podcast.facebook
                    ?.takeIf { it.isWebUrl() }
                    ?.let {
                        add(SocialMedia.forIconSet1(it))
                    }

                podcast.twitter
                    ?.takeIf { it.isWebUrl() }
                    ?.let {
                        add(SocialMedia.forIconSet2(it))
                    }

                podcast.instagram
                    ?.takeIf { it.isWebUrl() }
                    ?.let {
                        add(SocialMedia.forIconSet3(it))
                    }

                podcast.youtube
                    ?.takeIf { it.isWebUrl() }
                    ?.let {
                        add(SocialMedia.forIconSet4(it))
                    }

                podcast.tiktok
                    ?.takeIf { it.isWebUrl() }
                    ?.let {
                        add(SocialMedia.forIconSet5(it))
                    }
            }
        }

        /**
         * The DTO's featured episode is mapped with null as its second argument, and
         * nowPlayingEpisode keeps its null default.
         */
        fun PodcastDto.asAppModel(
            followedPodcastsIds: Set<Int>,
            followedGenresIds: Set<Int>
        ): Podcast {
            return Podcast(
                id = id,
                name = name,
                genres = genres.map { Genre.asAppModel(it, followedGenresIds) },
                image = image.fromImageSizes(),
                isPriority = isPriorityShow,
                isFollowing = id in followedPodcastsIds,
                primaryColor = primaryShowColor,
                secondaryColor = secondaryShowColor,
                tagline = tagline,
                about = about,
                moreInfo = getMoreInfo(this),
                socialMedia = getSocialMedia(this),
                featuresEpisode = PodcastEpisode.asAppModel(featuredEpisode, null),
                episodeCount = episodeCount
            )
        }
    }
}
