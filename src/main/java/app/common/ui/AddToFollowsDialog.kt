/*
 * Shows a dialog that fades in after a short delay and plays a looping demo of a badge on an item
 * picture switching state, with a pulsing ring and a tooltip card. AddToFollowsDialog lays out the
 * title, text and button around Item, and Item owns all the demo state. Item's coroutine writes
 * target values into remembered states, and animateColorAsState and animateFloatAsState ease each
 * change over 500 ms. The badge icon and the tooltip switch with no easing. HighlightCircle only
 * draws the ring it is given. The caller must drop the composable on onDismissRequest to close it.
 */
package app.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.text.TextWithInlineIcon
import kotlinx.coroutines.delay
import resources.Drawables
import resources.Strings
import theme2.ColorPalette

@Composable
fun AddToFollowsDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // Starts false so nothing shows at first; the effect below runs once per entry into
    // composition, waits 200 ms, then sets it, and the 200 ms fade-in follows, so the dialog is
    // fully shown about 400 ms after it first appears.
    val dialogShown = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(200)
        dialogShown.value = true
    }

    AnimatedVisibility(
        visible = dialogShown.value,
        enter = fadeIn(animationSpec = tween(200)),
        exit = fadeOut(animationSpec = tween(200))
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Turning off the platform default width lets the card size itself to its content; the
            // 40 dp horizontal padding keeps it off the screen edges.
            Dialog(
                onDismissRequest = { onDismissRequest() },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 40.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(Strings.dialogTitle),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        TextWithInlineIcon(
                            Drawables.inlineIcon,
                            stringResource(Strings.textBeforeIcon),
                            stringResource(Strings.textAfterIcon)
                        )

                        // A 200 dp height with aspect ratio 1 makes the demo a 200 by 200 dp
                        // square.
                        Item(
                            modifier = Modifier
                                .height(200.dp)
                                .aspectRatio(1f)
                        )

                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Dismisses through the same callback as a tap outside the dialog or
                            // the back action.
                            Button(
                                onClick = { onDismissRequest() },
                                modifier = Modifier.padding(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.onPrimaryContainer
                                )
                            ) {
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Read by index in Item: [0] is the wait before the ring appears, [1] how long it shows before
 * pulsing, [2] pulse to badge swap, [3] badge swap to tooltip, [4] how long the tooltip stays. The
 * first cycle waits 1000 + 1000 ms before entering the loop. Each pass then takes 500 + 200 + 4000
 * + 1000 + 1000 = 6700 ms.
 */
private val pulseTimings = listOf(1000L, 1000L, 500L, 200L, 4000L)

@Preview(showBackground = true)
@Composable
private fun AddToFollowsDialogPreview() {
    AddToFollowsDialog {}
}

/**
 * Scale is applied before the border, so the ring is drawn scaled about its centre; the layout
 * size does not change, so at 1.5 it spills outside its bounds without moving anything else.
 */
@Composable
fun HighlightCircle(
    color: Color,
    scale: Float,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .scale(scale)
            .border(2.dp, color, CircleShape)
    )
}

@Composable
fun Item(
    modifier: Modifier = Modifier
) {
    // These four states are written only by the effect below and read during composition, so each
    // write causes a recomposition.
    val drawableId = remember { mutableIntStateOf(Drawables.badgeIdle) }
    val color = remember { mutableStateOf(Color.Transparent) }
    val scale = remember { mutableFloatStateOf(1f) }
    val tooltipVisible = remember { mutableStateOf(false) }
    // Moving the target from the highlight colour to transparent while the scale goes to 1.5 makes
    // the ring grow and fade at the same time, which is the pulse.
    val colorAnim by animateColorAsState(
        targetValue = color.value,
        animationSpec = tween(500),
        label = "highlight circle color"
    )
    val scaleAnim by animateFloatAsState(
        targetValue = scale.value,
        animationSpec = tween(500),
        label = "highlight circle scale"
    )

    // Keyed on Unit, so the sequence starts once and runs until Item leaves composition, which
    // cancels the coroutine and ends the endless loop.
    LaunchedEffect(Unit) {
        delay(pulseTimings[0]) // Show circle
        color.value = ColorPalette.highlight()
        scale.floatValue = 1f
        delay(pulseTimings[1]) // Pulse circle
        while (true) {
            // The pulse starts here, and its 500 ms ease matches pulseTimings[2], so the badge
            // swaps just as the ring finishes fading.
            scale.floatValue = 1.5f
            color.value = Color.Transparent
            delay(pulseTimings[2])
            drawableId.intValue = Drawables.badgeActive
            delay(pulseTimings[3])
            tooltipVisible.value = true
            delay(pulseTimings[4])
            // The ring is already transparent here, so shrinking it back to 1 is not seen; the
            // badge and tooltip reset at the same moment.
            scale.floatValue = 1f
            tooltipVisible.value = false
            drawableId.intValue = Drawables.badgeIdle
            // The loop's second half repeats the steps before the loop, so every pass after the
            // first looks the same as the first.
            delay(pulseTimings[0])
            color.value = ColorPalette.highlight()
            scale.floatValue = 1f
            delay(pulseTimings[1])
        }
    }

    val corner = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The 10 dp padding insets the picture, the badge and the tooltip from the outer box. The
        // ring stays outside this box and keeps the full outer size.
        Box(
            modifier = Modifier
                .then(
                    Modifier.padding(10.dp)
                )
        ) {
            // Padding after the border insets the picture 30 dp inside the rounded outline; Crop
            // fills that inner area.
            Image(
                painter = painterResource(id = Drawables.itemImage),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(corner)
                    .border(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                        shape = corner
                    )
                    .padding(30.dp),
                contentScale = ContentScale.Crop
            )
        // Aligned to the padded box's top-end corner, so the 32 dp badge's centre sits 10 + 16 =
        // 26 dp from the outer top and right edges. Changing drawableId swaps the icon at once.
        Image(
            painter = painterResource(id = drawableId.intValue),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.TopEnd)
                .clip(RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp))
                .background(ColorPalette.badgeBackground())
                .padding(6.dp)
        )
        // Composed only while the flag is set, so the tooltip appears and vanishes at once, pinned
        // to the bottom centre with an 8 dp inset.
        if (tooltipVisible.value) {
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.tertiary),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(8.dp)
            ) {
            }
        }
        }

        // Drawn after the inner box, so it sits on top. A 40 dp circle shifted 6 dp left and down
        // from the top-end corner has its centre at 6 + 20 = 26 dp from both edges, the same point
        // as the badge's centre, so the ring surrounds the badge.
        HighlightCircle(
            color = colorAnim,
            scale = scaleAnim,
            modifier = Modifier
                .size(40.dp)
                .offset(x = (-6).dp, y = 6.dp)
                .align(Alignment.TopEnd)
        )
    }
}
