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
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.first

/**
 * Factory for creating analytics events related to live stream audio playback.
 *
 * This class is responsible for constructing [AnalyticsEvent] objects for user
 * interactions that stop live audio streams, such as pressing the stop button
 * on the sticky media player.
 *
 * @property analyticsDataStore A data store for retrieving persistent user and
 *   application information (e.g., ECID, GAID) required for populating
 *   the analytics event.
 */
class AudioLiveStreamStopEventFactory(
    private val analyticsDataStore: AnalyticsDataStore,
) {
    /**
     * Generates an updated audio title for analytics purposes, especially for [Station] objects.
     * If the [playableMedia] is a [Station], its name and call letters are joined with a pipe ("|").
     *
     * @param playableMedia The current media being played, used to derive the audio title.
     * @return A formatted string representing the audio title for analytics.
     */
    private fun getUpdatedAudioTitle(
        playableMedia: PlayableMedia,
    ): String =
        if (playableMedia is Station) {
            // This must stay in step with the title logic in AudioAnalyticsEventFactory. For a
            // station, "Rock 101" plus "CKRK" gives "Rock 101|CKRK". There is no content-name
            // suffix here, because the stop event receives no AudioMedia.
            listOf(
                playableMedia.name,
                playableMedia.callLetters,
            ).joinToString("|")
        } else {
            playableMedia.name
        }

    /**
     * Creates an [AnalyticsEvent] for when a user stops a live stream.
     *
     * This event captures the context of the stop action, including the type of audio
     * category, the media being played, and the origin of the audio playback.
     *
     * @param playableMedia The media being played when the stop event occurred.
     * @param audioCategory The category of the audio content.
     * @param audioOrigin The origin from which the audio playback was initiated.
     * @return A fully populated [AnalyticsEvent] representing the live stream stop action.
     */
    suspend operator fun invoke(
        playableMedia: PlayableMedia,
        audioCategory: AudioCategory,
        audioOrigin: AudioOrigin,
    ): AnalyticsEvent {
        // The label is fixed to the sticky player regardless of audioOrigin. Only originInitiation
        // below reflects the origin actually passed in.
        val web =
            Web(
                webInteraction =
                    WebInteraction(
                        linkClicks = LinkClicks(value = 1.0),
                        name = "sticky media player stop button",
                    ),
            )

        // The stop event sets audioPause where the play event sets audioStarts. The content type comes
        // from the AudioCategory name rather than from an AudioMedia type.
        val audio =
            Audio(
                audioPause = 1.0,
                audioCategory = audioCategory.name,
                audioTitle = getUpdatedAudioTitle(playableMedia),
                origin = audioOrigin.origin,
                radioStation = playableMedia.name,
                radioStationCallletters = (playableMedia as? Station)?.callLetters,
            )

        val pageInfo =
            PageInfo(
                brand = "seekr",
                customPlatform = "seekr:app",
                pageName = playableMedia.name,
                deviceInformation = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first() ?: "",
            )

        // The identifier fallbacks match the play event, with an empty ECID and a GAID of "na", so
        // events from both factories carry the same defaults.
        val attributes =
            Attributes(
                pageInfo = pageInfo,
                globalID =
                    GlobalID(
                        ecid = analyticsDataStore.get(AnalyticsKey.ECID).first() ?: "",
                        gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na",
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
