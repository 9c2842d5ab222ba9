package moreinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.info.MoreInfo
import app.info.SocialMedia

/** One labelled fact of a details page, e.g. the owner or the website, with an optional divider under it. */
@Composable
fun MoreInfoItem(moreInfo: MoreInfo, showDivider: Boolean, modifier: Modifier = Modifier) {
    // 4dp between title, text and divider. The divider belongs to this item, not to the list
    // around it.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = stringResource(moreInfo.titleRes), style = MaterialTheme.typography.titleSmall)
        Text(text = moreInfo.infoText, style = MaterialTheme.typography.bodyMedium)
        if (showDivider) {
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}

/** The facts of a details page followed by its social media links. */
@Composable
fun MoreInfoSection(
    moreInfo: List<MoreInfo>,
    socialMedia: List<SocialMedia>,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Every item gets the same showDivider, so when it is true the last fact also gets a
        // divider.
        moreInfo.forEach { MoreInfoItem(it, showDivider) }
        // An empty list adds no row, so no extra 16dp gap appears below the last fact.
        if (socialMedia.isNotEmpty()) {
            // The icons here always use the dark-background variant, whatever the caller's page
            // looks like.
            SocialMediaList(socialMedia, onDarkBackground = true)
        }
    }
}
