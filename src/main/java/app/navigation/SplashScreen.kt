/*
 * Composable that fills its parent and draws the logo drawable in the middle at its intrinsic
 * size.
 */
package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.Drawables
import resources.Strings

/** Shown while the start destination is not known yet: the logo, centred. */
@Composable
fun SplashScreen(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Given a content description, unlike the decorative images elsewhere, so screen readers
        // announce the logo.
        Image(painter = painterResource(Drawables.logo), contentDescription = stringResource(Strings.logoDescription))
    }
}
