/*
 * Holds fixed composable pieces of the podcast details screen as vals of one object, so each piece
 * is one lambda instance, created once and shared by every caller. Most have a LazyItemScope
 * receiver and serve as lazy list item bodies; the play button content has no receiver.
 */
package app.podcast.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.common.ui.LoadingView
import module.podcasts.episode.PodcastDetailPlayButtonContent
import com.prilano.seekr.model.Podcast

internal object PodcastDetailsLambdas {
    /**
     * Only forwards to PodcastDetailPlayButtonContent and takes no state.
     */
    val playButtonContent: @Composable () -> Unit = {
        PodcastDetailPlayButtonContent()
    }

    /**
     * All four dividers share this body and the theme's outline color, but each is its own
     * instance.
     */
    val firstDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outline,
        )
    }

    val secondDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outline,
        )
    }

    /**
     * Spans the full width with 20 dp of padding above and below, tinted with the theme's
     * onPrimary color.
     */
    val loadingIndicator: @Composable LazyItemScope.() -> Unit = {
        LoadingView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }

    val thirdDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outline,
        )
    }

    val fourthDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outline,
        )
    }

    /**
     * Both spacers are 20 dp in both width and height, because size sets both dimensions.
     */
    val firstSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(20.dp))
    }

    /**
     * Same as firstSpacer, but a distinct lambda instance.
     */
    val secondSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(20.dp))
    }

    // Details content built from the first sample podcast, with actions ignored
    val previewContent: @Composable () -> Unit = {
        PodcastDetailsContent(
            PodcastDetailsScreenState(Podcast.EMPTY, false),
            stateFlow.collectAsLazyPagingItems(),
            {},
        )
    }
}
