/*
 * Pages through podcast 1's episodes with the PagingSource that PodcastEpisodeProvider creates,
 * over a repository built on the test ApiServer and real stores. Keys are page numbers: a refresh
 * gives the first page and key 2, an append of key 2 gives the rest and no next key, and a failed
 * request comes back as LoadResult.Error.
 */
package episode

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.test.core.app.ApplicationProvider
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.PodcastEpisode
import follow.FollowStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ApiServer

/**
 * A podcast's episodes, page by page from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastEpisodeProviderTest {
    private val server = ApiServer()
    /**
     * start() launches the server and returns its URLs; content() is the base address the
     * generated DefaultApi calls.
     */
    private val api = DefaultApi(server.start().content(), OkHttpClient())
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val repository = PodcastRepository(api, PlaybackPositionStore(context), FollowStore(context))
    private val provider = PodcastEpisodeProvider(repository)

    @After
    fun stop() = server.stop()

    @Test
    fun pagingLoadsTheNextPage() = runBlocking {
        val podcast = repository.getPodcast(1).first().getOrThrow()
        val source = provider.create(podcast, enableInfiniteScroll = true)
        // The refresh asks for 60 items yet the test expects 20, so the page size comes from the
        // source rather than from loadSize.
        val first = source.load(LoadParams.Refresh(null, 60, false)) as LoadResult.Page<Int, PodcastEpisode>
        assertEquals(listOf(20, 2), listOf(first.data.size, first.nextKey))
        val second = source.load(LoadParams.Append(2, 20, false)) as LoadResult.Page<Int, PodcastEpisode>
        // 25 episodes in all: 20 on page 1, the last 5 on page 2, whose previous key points back
        // to 1.
        assertEquals(listOf(5, 1), listOf(second.data.size, second.prevKey))
        assertNull(second.nextKey)
        // No episode twice.
        assertEquals(25, (first.data + second.data).map { it.id }.distinct().size)
        // Without infinite scroll the first page is the last.
        assertNull((provider.create(podcast, false).load(LoadParams.Refresh(null, 60, false)) as LoadResult.Page).nextKey)
    }

    @Test
    fun aFailedPageIsALoadError() = runBlocking {
        val podcast = repository.getPodcast(1).first().getOrThrow().copy(id = 99)
        assertTrue(provider.create(podcast, true).load(LoadParams.Refresh(null, 20, false)) is LoadResult.Error)
    }
}
