package com.prilano.seekr.analytics.factory

import app.audio.AudioMedia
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
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.first

/**
 * Factory responsible for creating audio-related analytics events.
 *
 * This class centralizes the logic for constructing [AnalyticsEvent] objects
 * related to audio playback.
 *
 * @property analyticsDataStore A data store to retrieve persistent analytics
 *   information like a user's unique identifiers.
 */
class AudioAnalyticsEventFactory(
    private val analyticsDataStore: AnalyticsDataStore,
) {
    /**
     * Generates an appropriate audio title for analytics based on the type of
     * [PlayableMedia].
     *
     * If the [playableMedia] is a [Station], its name and call letters are combined
     * with a pipe ("|") to form the base title. For other media types, the media's
     * own name is used as the base title. If [audioMediaName] differs from the
     * media's name, it is appended to the base title.
     *
     * @param playableMedia The media being played.
     * @param audioMediaName The name of the specific audio content being played.
     * @return A formatted string suitable for use as an analytics audio title.
     */
    private fun getUpdatedAudioTitle(
        playableMedia: PlayableMedia,
        audioMediaName: String,
    ): String {
        // Worked example: a station named "Rock 101" with call letters "CKRK" and an audio name of
        // "Rock 101" gives "Rock 101|CKRK". An audio name of "Morning Show" gives "Rock
        // 101|CKRK|Morning Show".
        val audioTitleSource =
            if (playableMedia is Station) {
                listOf(
                    playableMedia.name,
                    playableMedia.callLetters,
                ).joinToString("|")
            } else {
                playableMedia.name
            }
        // If the media name is different from the content being played,
        // append the content name for more context.
        return if (playableMedia.name != audioMediaName) {
            // The comparison is against playableMedia.name, not against the joined station title.
            // A station whose content name equals its station name therefore never repeats that
            // name after the call letters.
            listOf(audioTitleSource, audioMediaName).joinToString("|")
        } else {
            audioTitleSource
        }
    }

    /**
     * Creates an [AnalyticsEvent] representing a user initiating audio playback.
     *
     * This event captures the details of the playback action, such as the type
     * of media, its title, and the origin from which the user started playback.
     *
     * @param playableMedia The [PlayableMedia] object being played.
     * @param audioMedia The specific [AudioMedia] content being played.
     * @param audioOrigin The [AudioOrigin] indicating how playback was initiated (e.g., from the sticky or full player).
     * @return A fully populated [AnalyticsEvent] of type `WEB_CLICK`.
     */
    suspend operator fun invoke(
        playableMedia: PlayableMedia,
        audioMedia: AudioMedia,
        audioOrigin: AudioOrigin,
    ): AnalyticsEvent {
        // A play event always counts as exactly one link click. Any origin other than
        // STICKY_MEDIA_PLAYER falls into the full player label, so a new origin value also gets
        // that label. The two labels differ in capitalisation, so matching them downstream must be
        // case-exact.
        val web =
            Web(
                webInteraction =
                    WebInteraction(
                        linkClicks = LinkClicks(value = 1.0),
                        // Differentiate the button type based on the origin of the playback action.
                        name =
                            if (audioOrigin == AudioOrigin.STICKY_MEDIA_PLAYER) {
                                "sticky media player play button"
                            } else {
                                "Full media player play button"
                            },
                    ),
            )

        // Station-only fields become null for non-station media. Here both the station name and
        // the call letters use a safe cast, unlike the stop event, which always fills radioStation.
        val audio =
            Audio(
                audioStarts = 1.0,
                // Use the audio type name of the audio media.
                audioCategory = audioMedia.audioType.name,
                // Generate a descriptive title for the audio content.
                audioTitle = getUpdatedAudioTitle(playableMedia, audioMedia.name),
                // The origin of the playback initiation.
                origin = audioOrigin.origin,
                // Get the station name if the playable media is a Station.
                radioStation = (playableMedia as? Station)?.name,
                radioStationCallletters = (playableMedia as? Station)?.callLetters,
            )

        // Each data-store read takes only the first emitted value, so the call suspends until the
        // store emits. A missing device value becomes an empty string rather than null.
        val pageInfo =
            PageInfo(
                brand = "seekr",
                customPlatform = "seekr:app",
                pageName = playableMedia.name,
                deviceInformation = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first() ?: "",
            )

        val attributes =
            Attributes(
                pageInfo = pageInfo,
                globalID =
                    GlobalID(
                        ecid = analyticsDataStore.get(AnalyticsKey.ECID).first() ?: "",
                        gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na", // "na" if GAID is not available.
                    ),
                audio = audio,
            )

        return AnalyticsEvent(
            eventType = EventType.WEB_CLICK,
            attributes = attributes,
            web = web,
            application =
                Application(
                    appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
                    appName = "seekr",
                ),
        )
    }
}
