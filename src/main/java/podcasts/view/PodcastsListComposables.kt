package podcasts.view

import androidx.compose.runtime.Composable

// Sample content for the podcast list and a single podcast item, with no-op callbacks.
object PodcastsListComposables {
    /**
     * Passes the whole sample list; both callbacks ignore their arguments so the preview never
     * navigates.
     */
    val podcastsListPreview: @Composable () -> Unit =
        {
            PodcastsList(
                podcasts,
                { _, _ -> },
                { _ -> }
            )
        }
    /**
     * Throws if the sample list is empty, since first() has no element to return.
     */
    val podcastItemPreview: @Composable () -> Unit =
        {
            PodcastItem(
                podcasts.first(),
                { _, _ -> },
                { _ -> }
            )
        }
}
