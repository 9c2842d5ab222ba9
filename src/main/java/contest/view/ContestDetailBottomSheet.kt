/*
 * Shows a contest's details in a bottom sheet and sends its action to the right handler.
 * ContestDetailBottomSheet gives StickyButtonBottomSheet three things: a body built by
 * ContestDetail, a label from ContentButton and a remembered click lambda that runs
 * handleContestClick. That handler picks a callback by contest type and may open the contest URL
 * itself. It then calls onDismiss. ContestDetail puts a fixed title and a divider above a
 * LazyColumn, and buildContestItems fills that list with one item holding the image, headline and
 * description.
 */
package contest.view

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.ContestType

import app.common.ui.StickyButtonBottomSheet
import app.util.LinkOpener

import resources.Drawables
import resources.Strings

import theme2.SeekrTheme

/**
 * Callers supply all navigation and this composable only wires it up. The sheet also gets
 * customRuleUrl as link and showButton = false, and StickyButtonBottomSheet decides how those are
 * rendered.
 */
@Composable
fun ContestDetailBottomSheet(
    contest: Contest,
    onLiveContestClick: (Contest) -> Unit,
    onUrlContestClick: (Contest) -> Unit,
    onOpenContestInWebView: (String) -> Unit,
    onDismiss: () -> Unit,
    onGeneralContest: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val customRuleUrl = contest.customRuleUrl
    // The remember keys list every value the lambda captures, so a new lambda is built only when
    // one of them changes. onGeneralContest is not captured and goes straight to the sheet.
    val onContestClick =
        remember(contest, onLiveContestClick, onUrlContestClick, onOpenContestInWebView, context, onDismiss) {
            { handleContestClick(contest, onLiveContestClick, onUrlContestClick, context, onOpenContestInWebView, onDismiss) }
        }
    
    StickyButtonBottomSheet(
        modelContent = { ContestDetail(contest) },
        buttonContent = { ContentButton(contest) },
        onActionClick = onContestClick,
        onDismissRequest = onDismiss,
        onGeneralContest = onGeneralContest,
        modifier = modifier,
        link = customRuleUrl,
        showButton = false
    )
}

@Composable
private fun ContentButton(contest: Contest, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "${contest.buttonText}", modifier = Modifier.padding(8.dp))
    }
}

private fun LazyListScope.buildContestItems(contest: Contest) {
    item {
        val placeHolder = Drawables.contestImagePlaceholder
        // One shape object serves both clip and border, so the one-dp outline follows the same
        // twelve-dp rounded corners as the clipped image.
        val buttonShape = RoundedCornerShape(12.dp)
        // The same drawable is set as placeholder, error and fallback. So a loading image, a
        // failed load and null data for image.large all show Drawables.contestImagePlaceholder.
        SubcomposeAsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(contest.image.large)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .fallback(placeHolder)
                    .build(),
            contentDescription = null,
            modifier =
                Modifier.height(85.dp)
                    .clip(buttonShape)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outlineVariant,
                        shape = buttonShape
                    ),
            contentScale = ContentScale.Fit
        )
        Text(
            text = contest.headline,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = contest.description,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold
        )
        // This leaves a 100 dp blank area after the description, at the end of the list's only
        // item.
        Spacer(Modifier.height(100.dp))
    }
}

@Composable
fun ContestDetail(contest: Contest, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from a string resource, not from the contest, so it is the same for
        // every contest.
        Text(
            text = stringResource(Strings.contestDetailTitle),
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        HorizontalDivider()
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) { buildContestItems(contest) }
    }
}

private fun handleContestClick(
    contest: Contest,
    onLiveContestClick: (Contest) -> Unit,
    onUrlContestClick: (Contest) -> Unit,
    context: Context,
    onOpenContestInWebView: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // RADIO_SHOW only notifies onLiveContestClick and opens nothing here. URL first notifies
    // onUrlContestClick and then opens contest.url itself.
    when (contest.contestType) {
        ContestType.RADIO_SHOW -> onLiveContestClick(contest)
        ContestType.URL -> {
            // For example, a URL containing "isFeatured=1" goes to onOpenContestInWebView, while a
            // URL without that text goes to LinkOpener.open with the composition's context.
            onUrlContestClick(contest)
            // Featured contests open in the web view, all others through the link opener
            if (contest.url.contains("isFeatured=1")) onOpenContestInWebView(contest.url)
            else LinkOpener.open(context, contest.url)
        }
    }
    // This runs after the when block for both handled types, so the sheet is dismissed only after
    // the action has been dispatched.
    onDismiss()
}

@Preview(showBackground = true)
@Composable
private fun UrlContestDetailPreview() {
    SeekrTheme {}
}
