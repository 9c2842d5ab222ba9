/*
 * Builds the web-click analytics event that is sent when on-demand audio starts or pauses. invoke
 * takes the first value emitted by each of four AnalyticsDataStore flows: device info, ECID, GAID
 * and app version. It therefore has to run in a coroutine. Two private helpers turn the media into
 * the pipe-joined title and metadata strings of the Audio block. A missing device info or ECID
 * becomes an empty string, a missing GAID becomes "na", and the app version is passed on as read.
 */
package com.prilano.seekr.analytics.factory

import app.audio.AudioCategory
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.Audio
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.LinkClicks
import com.prilano.seekr.analytics.data.event.PageInfo
import com.prilano.seekr.analytics.data.event.Web
import com.prilano.seekr.analytics.data.event.WebInteraction
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.first

/**
 * The only state is the data store, and every call reads it again, so a value changed in the store
 * shows up in the next event built.
 */
class AudioOnDemandEventFactory(private val analyticsDataStore: AnalyticsDataStore) {
    // podcast - podcast name | podcast id | audio category | publish date | duration in seconds | seekr

    private fun getAudioMetadata(playableMedia: PlayableMedia, audioCategory: String): String {
        // A PodcastEpisode gives six fields and any other media gives four; for example, a station
        // named "Jazz" with id 42 and category LIVE yields "Jazz|42|LIVE|seekr".
        val metadata =
            if (playableMedia is PodcastEpisode) {
                // The field order here is the order in which the values appear in the joined
                // string.
                listOf(
                    playableMedia.podcastName,
                    playableMedia.podcastId,
                    audioCategory,
                    playableMedia.datePublished,
                    playableMedia.durationInSec,
                    "seekr"
                )
            } else {
                // Podcast-only fields such as the publish date and duration are left out for all
                // other media.
                listOf(
                    playableMedia.name, playableMedia.id, audioCategory, "seekr"
                )
            }
        // joinToString calls toString on each element, so any null field is written as the text
        // null.
        return metadata.joinToString("|")
    }

    // Stations are titled with their name and call letters
    private fun getUpdatedAudioTitle(playableMedia: PlayableMedia): String? {
        // This Station check is separate from the PodcastEpisode check in getAudioMetadata, so a
        // station gets a two-part title but still the four-field metadata; a station "Rock 101"
        // with call letters "WXYZ" gets the title "Rock 101|WXYZ".
        return if (playableMedia is Station) {
            // The List<String> type means name and callLetters must be non-null strings here.
            val metadata: List<String> = listOf(
                playableMedia.name,
                playableMedia.callLetters
            )
            // This inner return leaves the function at once, giving the same value the
            // if-expression would.
            return metadata.joinToString("|")
        } else {
            // Any other media is titled with its name unchanged, and the String? return type lets
            // a nullable name pass straight into Audio.
            playableMedia.name
        }
    }

    /**
     * isPlayed chooses between audioStarts and audioPause; exactly one of the two is set to 1.0.
     * The link name reads "podcast episode play button" whatever the media type.
     */
    suspend operator fun invoke(playableMedia: PlayableMedia, audioCategory: AudioCategory, audioOrigin: AudioOrigin, isPlayed: Boolean
    ) = AnalyticsEvent(
        eventType = EventType.WEB_CLICK,
        attributes = Attributes(
            pageInfo = PageInfo(
                brand = "seekr",
                customPlatform = "seekr:app",
                pageName = playableMedia.name,
                deviceInformation = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first() ?: ""
            ),
            globalID = GlobalID(
                ecid = analyticsDataStore.get(AnalyticsKey.ECID).first() ?: "",
                gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na"
            ),
            audio = if (isPlayed) {
                // Both branches fill title, metadata and origin the same way; the genre is the
                // first genre name, or null when genreNames is empty.
                Audio(
                    audioStarts = 1.0,
                    audioCategory = audioCategory.name,
                    audioTitle = getUpdatedAudioTitle(playableMedia),
                    origin = audioOrigin.origin,
                    audioMetadata = getAudioMetadata(playableMedia, audioCategory.name),
                    audioGenre = playableMedia.genreNames.getOrNull(0)
                )
            } else {
                // This branch matches the played branch except that it sets audioPause instead
                // of audioStarts.
                Audio(
                    audioPause = 1.0,
                    audioCategory = audioCategory.name,
                    audioTitle = getUpdatedAudioTitle(playableMedia),
                    origin = audioOrigin.origin,
                    audioMetadata = getAudioMetadata(playableMedia, audioCategory.name),
                    audioGenre = playableMedia.genreNames.getOrNull(0)
                )
            }
        ),
        web = Web(
            webInteraction = WebInteraction(
                linkClicks = LinkClicks(
                    value = 1.0
                ),
                name = "podcast episode play button"
            )
        ),
        application = Application(
            appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
            appName = "seekr"
        )
    )
}
