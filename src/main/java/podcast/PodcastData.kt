@file:JvmName("PodcastData")

package podcast

import com.prilano.seekr.model.Podcast

/** Sample podcasts for previews. */
fun getPodcasts(): List<Podcast> = listOf(Podcast.EMPTY.copy(id = 1, name = "Podcast One"))
