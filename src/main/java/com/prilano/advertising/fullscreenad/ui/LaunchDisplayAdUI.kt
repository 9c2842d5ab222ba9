/*
 * Shows a timed full-screen ad built from saved preferences, or closes straight away when there is
 * nothing to show. FullScreenAdPreview checks whether an ad is due and loads the saved response,
 * campaign and two image files. It passes them to LaunchDisplayAdUI, which shows the images and a
 * progress bar and closes itself when the timer ends or the close button is tapped. progressBar
 * draws that bar growing outward from the centre. Every close path calls onClick, and the ad UI
 * also calls AdSharedPreferenceUtil.lastAdShownTime when it closes.
 */
package com.prilano.advertising.fullscreenad.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.prilano.advertising.fullscreenad.AdViewModel
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import kotlinx.coroutines.delay
import java.io.File

/**
 * Reads preferences and resolves the campaign and its files, each inside remember so they are
 * computed once per composition. The caller's onClick is the only way out, and it is called in
 * every branch: when the ad is not due, when any data is missing, or from the ad UI.
 */
@Composable
fun FullScreenAdPreview(onClick: () -> Unit) {
    val context = LocalContext.current
    val viewModel: AdViewModel = viewModel()

    // Check if ad should be shown
    val showAd = remember { com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil.isAdTimeValidToShow(context) }
    // The return leaves the rest of the composable unrun for this case. LaunchedEffect(Unit) runs
    // onClick once after composition rather than during it.
    if (!showAd) {
        // Ad is not due yet: close right away
        LaunchedEffect(Unit) { onClick() }
        return
    }

    // Prepare ad data
    val response = remember { com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil.getSavedAdObj(context) }
    // The response may be null here. The result of findCampaign is checked for null before it is
    // shown.
    val campaign = remember {
        viewModel.findCampaign(response)
    }
    // The image and logo files are only looked up when the campaign exists and its field is
    // non-null. Otherwise they stay null and the fallback branch below is taken.
    val imageFile = remember {
        campaign?.localMobImage?.let { viewModel.savedImage1(it) }
    }
    val logoFile = remember {
        campaign?.localLogoFile?.let { viewModel.savedImage1(it) }
    }
    // Falls back to 3 seconds when there is no campaign or no viewable value.
    val duration = remember { campaign?.viewable ?: 3 }
    // Show the ad UI
    if (response != null && campaign != null && imageFile != null && logoFile != null) {
        LaunchDisplayAdUI(
            imgFile = imageFile,
            logo = logoFile,
            duration = duration,
            onClick = onClick
        )
    } else {
        // Fallback: close if ad data is missing
        LaunchedEffect(Unit) { onClick() }
    }
}

@Composable
fun LaunchDisplayAdUI(
    imgFile: File?, // Dynamic image
    logo: File?,    //Static image
    boxColor: Color = Color(0xFF404040), // Customizable Box color
    barColor: Color = Color(0xFFD4FF45), // Customizable Bar Color
    barHeight: Dp = 5.dp,                   // Customizable Bar Height
    duration: Int,
    onClick: () -> Unit                // On close callback
) {
    val painterDynamic = rememberAsyncImagePainter(imgFile)
    val painterStatic = rememberAsyncImagePainter(logo)
    val context = LocalContext.current
    // animatedProgress runs from 0 to 1 and drives the bar.
    var animatedProgress by remember { mutableStateOf(0f) }
    // isAdClosed is shared by the timer loop and the close button, so onClick and lastAdShownTime
    // run only once per display.
    var isAdClosed by remember { mutableStateOf(false) }

    // Animate the progress bar linearly
    LaunchedEffect(Unit) {
        // Splits the duration into 1000 equal ticks.
        val steps = 1000
        val increment = 1f / steps
        // The delay in milliseconds per tick equals duration. For example, duration 3 gives 3000 /
        // 1000 = 3 ms per tick, so about 3 s in total.
        val delayTime = (duration * 1000).toLong() / steps

        // The loop stops early once the close button sets isAdClosed.
        while (animatedProgress < 1f && !isAdClosed) {
            animatedProgress += increment
            delay(delayTime)
        }

        // Skipped when the user already closed the ad, so the close button's own handling is not
        // repeated.
        if (!isAdClosed) {
            onClick()
            AdSharedPreferenceUtil.lastAdShownTime(context)
        }
    }

    // The bar has a fixed height. The two weighted images share the rest of the height in a 0.78 :
    // 0.225 ratio.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Dynamic Image Section (1st part)
        Box(
            modifier = Modifier
                .weight(0.78f)
                .fillMaxWidth()
                ,contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the top area and may trim the image edges.
            Image(
                painter = painterDynamic, contentDescription = "Dynamic Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Close Button at Bottom Right of Dynamic Image
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color.Black),
                contentAlignment = Alignment.TopStart
            ) {
                // The check-then-set guards against taps after the ad has already closed, whether
                // by a tap or by the timer.
                IconButton(
                    onClick = {
                        if (!isAdClosed) {
                            isAdClosed = true
                            onClick()  // Close the ad on manual tap
                            AdSharedPreferenceUtil.lastAdShownTime(context)
                        }
                    },
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = Color.White
                    )
                }
            }
        }

        // Progress Bar Section
        Box(
            modifier = Modifier
                .height(barHeight)
                .fillMaxWidth()
                .background(boxColor),
            contentAlignment = Alignment.TopStart
        ) {
            // Recomposes on each tick as animatedProgress changes.
            progressBar(progress = animatedProgress, barColor = barColor, barHeight = barHeight)
        }

        // Static Image Section (2nd part)
        Image(
            painter = painterStatic, contentDescription = "Static Image",
            modifier = Modifier
                .weight(0.225f)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}
/**
 * Custom Progress Bar Composable
 */
@Composable
fun progressBar(progress: Float, barColor: Color, barHeight: Dp) {
    // Both halves start at the centre and grow outward, so the bar fills the full width at
    // progress 1.
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(barHeight)) {
        val totalWidth = size.width
        val halfWidth = totalWidth / 2
        // Example: width 400 and progress 0.5 give 100 per side. The left rect covers 100 to 200
        // and the right rect covers 200 to 300.
        val leftProgressWidth = progress * totalWidth / 2
        val rightProgressWidth = progress * totalWidth / 2

        // Left Progress Bar (from center to left)
        drawRect(
            color = barColor,
            topLeft = Offset(halfWidth - leftProgressWidth, 0f),
            size = Size(leftProgressWidth, size.height)
        )

        // Right Progress Bar (from center to right)
        drawRect(
            color = barColor,
            topLeft = Offset(halfWidth, 0f),
            size = Size(rightProgressWidth, size.height)
        )
    }
}
