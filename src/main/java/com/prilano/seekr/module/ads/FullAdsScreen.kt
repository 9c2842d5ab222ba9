/*
 * Uses the view model's ad-time check to decide between two paths. It either shows a full-screen
 * ad whose click goes home, or navigates home straight away. A preview renders the screen inside
 * the app theme.
 */
package com.prilano.seekr.module.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.prilano.advertising.fullscreenad.ui.FullScreenAdPreview
import theme2.SeekrTheme

@Composable
fun FullAdsScreen(
    model: FullAdsViewModel = hiltViewModel()
) {
    // Check whether an ad can be shown now.
    val isAdTimeValidToShow = model.isAdTimeValidToShow
    if (isAdTimeValidToShow) {
        // Show FullScreen Ad
        FullScreenAdPreview(
            onClick = model::navigateToHomeScreen
        )
    } else {
        // Navigate to Home Screen.
        LaunchedEffect(Unit) {
            // Keying the effect on Unit runs the navigation once per entry into composition, not
            // again on each recomposition.
            model.navigateToHomeScreen()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun FullAdsScreenPreview() {
    SeekrTheme {
        FullAdsScreen()
    }
}
