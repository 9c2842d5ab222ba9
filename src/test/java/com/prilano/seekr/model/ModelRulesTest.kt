/*
 * Checks small rules on model types: call-to-action contact checks, filling missing live image
 * sizes, when a podcast episode counts as completed, and date formatting. Each test builds values
 * directly and calls the rule, with no network or storage involved.
 */
package com.prilano.seekr.model

import app.info.fromLiveImageSizes
import app.util.formatDate
import com.prilano.seekr.api.live.model.ImageSizes
import com.prilano.seekr.api.live.model.WordpressImage
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    @Test
    fun ctaContactInfoIsCheckedByItsType() {
        assertTrue(StationCta(CtaOption(CtaOptionType.CALL, "+15550101013")).isValid())
        // A TEXT option needs a phone number, so free text fails while the CALL number above
        // passes.
        assertFalse(StationCta(CtaOption(CtaOptionType.TEXT, "not a number")).isValid())
        assertTrue(StationCta(CtaOption(CtaOptionType.WEBSITE, "https://www.content.example/a")).isValid())
        // A CONTEST option holding "1" is not valid.
        assertFalse(StationCta(CtaOption(CtaOptionType.CONTEST, "1")).isValid())
    }

    @Test
    fun liveImagesFillTheMiddleSizesFromTheFullOne() {
        val image = ImageSizes(full = WordpressImage(1, "full.png"), thumbnail = WordpressImage(2, "thumb.png")).fromLiveImageSizes()
        // Missing medium and large sizes are filled from full, while a given thumbnail is kept.
        assertEquals(listOf("thumb.png", "full.png", "full.png", "full.png"), listOf(image.thumbnail, image.medium, image.large, image.full))
    }

    @Test
    fun anEpisodeCountsAsCompletedThirtySecondsBeforeItsEnd() {
        val episode = PodcastEpisode.EMPTY.copy(durationInSec = 600)
        // With 600 seconds the threshold is 570 (600 − 30): 569 is not completed, 570 is.
        assertFalse(episode.copy(savedPlaybackPosition = PlaybackPosition(569, 600)).isCompleted())
        assertTrue(episode.copy(savedPlaybackPosition = PlaybackPosition(570, 600)).isCompleted())
        // A completed episode starts again from 0 rather than from its saved position.
        assertEquals(0, episode.copy(savedPlaybackPosition = PlaybackPosition(580, 600)).startPositionSec)
        // With a total of 0, remaining time is 0, not 0 − 10 = −10.
        assertEquals(0, PlaybackPosition(10, 0).getRemainingTimeSec())
    }

    @Test
    fun datesAreShownAsMonthAndPaddedDay() {
        // The format is the short month name followed by a two-digit day, so day 1 shows as "01".
        assertEquals("May 01", Instant.parse("2024-05-01T06:00:00Z").formatDate())
    }
}
