package moreinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.info.SocialMedia
import app.util.LinkOpener

/** A social media icon that opens its link; the icon variant suits a dark or a light background. */
@Composable
fun SocialMediaItem(socialMedia: SocialMedia, onDarkBackground: Boolean, modifier: Modifier = Modifier) {
    // Read during composition because a composition local can't be read inside the click lambda.
    // The lambda captures it.
    val context = LocalContext.current
    // The URL doubles as the content description, so screen readers announce the link itself.
    Image(
        painter = painterResource(if (onDarkBackground) socialMedia.darkIcon else socialMedia.lightIcon),
        contentDescription = socialMedia.url,
        modifier = modifier.size(32.dp).clickable { LinkOpener.open(context, socialMedia.url) },
    )
}
