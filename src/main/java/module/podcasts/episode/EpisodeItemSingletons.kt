/*
 * Renders a design-time preview of PodcastEpisodeItem inside SeekrTheme, using the first entry of
 * getSampleMedia and passing both callbacks as references to functions that do nothing.
 */
package module.podcasts.episode

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.prilano.seekr.model.PodcastEpisode
import theme2.SeekrTheme

object EpisodeItemSingletons {
    
    @Preview
    @Composable
    private fun PodcastEpisodeItemPreview() = SeekrTheme {
        val onEpisodeIgnored = EpisodeItemPreviewContent::onEpisodeIgnored
        val onEpisodeMenuIgnored = EpisodeItemPreviewContent::onEpisodeMenuIgnored
        val episode = getSampleMedia().get(0)
        
        PodcastEpisodeItem(
            item = episode,
            onRootClick = onEpisodeIgnored,
            onPlayButtonClicked = onEpisodeMenuIgnored,
        )
    }
    
    private object EpisodeItemPreviewContent {
        /**
         * Each handler takes a PodcastEpisode and returns Unit, matching the callback shape
         * expected above.
         */
        fun onEpisodeIgnored(episode: PodcastEpisode) = Unit
        fun onEpisodeMenuIgnored(episode: PodcastEpisode) = Unit
    }
}
