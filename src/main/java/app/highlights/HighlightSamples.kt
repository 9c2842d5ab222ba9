/*
 * Factory functions that take the samples' parameter names and pass them to the model constructors
 * under the models' names, e.g. content becomes description and url becomes audioUrl.
 * AudioHighlight fills the fields the samples don't give: secondaryColor copies primaryColor,
 * genreNames is empty and radioStationIds is null. A non-empty imageUrl is wrapped in a new Image
 * in place of image.
 */
package app.highlights

import app.audio.Image
import com.prilano.seekr.api.content.model.AudioHighlight.FontColor
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.AudioHighlightCta
import com.prilano.seekr.model.CtaOption
import com.prilano.seekr.model.CtaOptionType
import com.prilano.seekr.model.PlaybackPosition
import kotlinx.datetime.Instant

// The forms the highlight preview samples (sampleHighlights, sampleMedia) are written in, mapped
// onto the models' fields.

fun AudioHighlight(
    id: Int,
    name: String,
    content: String,
    image: Image,
    imageUrl: String,
    primaryColor: String,
    radioShowName: String,
    radioStations: List<String>,
    createdAt: Instant,
    durationInSec: Int,
    playbackPosition: PlaybackPosition,
    slug: String,
    url: String,
    radioShowId: Int,
    audios: List<String>,
    onAirJinglePlaylist: List<String>,
    fontColor: FontColor,
    autoDialCta: AudioHighlightCta,
) = AudioHighlight(
    id = id,
    name = name,
    description = content,
    image = if (imageUrl.isEmpty()) image else Image(imageUrl),
    audioUrl = url,
    primaryColor = primaryColor,
    secondaryColor = primaryColor,
    genreNames = emptyList(),
    datePublished = createdAt,
    durationInSec = durationInSec,
    savedPlaybackPosition = playbackPosition,
    slug = slug,
    radioShowName = radioShowName,
    radioShowId = radioShowId,
    radioStationsNames = radioStations,
    radioStationIds = null,
    fontColor = fontColor,
    audioHighlightCta = autoDialCta,
)

/**
 * The named argument contactInfo picks the model's constructor, not this function; the samples'
 * data becomes contactInfo.
 */
fun CtaOption(type: CtaOptionType, data: String) = CtaOption(type = type, contactInfo = data)

/**
 * The named argument option picks the model's constructor, not this function with its ctaOption
 * parameter.
 */
fun AudioHighlightCta(ctaOption: CtaOption) = AudioHighlightCta(option = ctaOption)

/** The sample highlights, for previews. */
fun getSampleHighlights(): List<AudioHighlight> = sampleHighlights
