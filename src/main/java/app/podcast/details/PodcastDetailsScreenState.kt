/*
 * Holds the loaded podcast and whether its featured episode is playing, as a loaded section state.
 */
package app.podcast.details

import com.prilano.seekr.model.Podcast
import section.SectionState

data class PodcastDetailsScreenState(
  val podcast: Podcast,
  val isFeaturedEpisodePlaying: Boolean,
) : SectionState.LoadedState
