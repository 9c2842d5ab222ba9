/*
 * Shows a modal bottom sheet whose content is overlaid by an action button pinned to the bottom,
 * optionally followed by an underlined link. StickyButtonBottomSheet creates the sheet state,
 * draws the caller's content in a full-height Box, and passes that same state to
 * ModelStickyButton. ModelStickyButton reads the sheet's current offset at layout time to
 * reposition itself, so the button stays in place as the sheet moves. A click on the link goes
 * through handleLinkClick, which opens the link or falls back to onGeneralContest.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.common.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.util.LinkOpener
import app.util.dpToPx
import resources.Strings

/**
 * Used twice: as bottom padding under the lowest control, and converted to pixels as the downward
 * shift in stickyOffset, so changing it moves both.
 */
val ButtonBottomPadding = 100.dp

@Composable
fun StickyButtonBottomSheet(
    modelContent: @Composable () -> Unit,
    buttonContent: @Composable () -> Unit,
    onActionClick: () -> Unit,
    onDismissRequest: () -> Unit,
    onGeneralContest: () -> Unit,
    modifier: Modifier = Modifier,
    stickyModifier: Modifier = Modifier,
    link: String? = "",
    showButton: Boolean = true,
) {
    // The state is created here so that the sheet and the sticky button read the same offset.
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {

            // The content is drawn first so the sticky button, drawn after it in the same Box,
            // sits on top of it.
            modelContent()

            // Aligned to the bottom of the full-height Box before the offset is applied, so the
            // offset is measured from that position.
            ModelStickyButton(
                buttonContent = buttonContent,
                onActionClick = onActionClick,
                onGeneralContest = onGeneralContest,
                sheetState = sheetState,
                link = link,
                showButton = showButton,
                modifier = stickyModifier
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
fun ModelStickyButton(
    buttonContent: @Composable () -> Unit,
    onActionClick: () -> Unit,
    onGeneralContest: () -> Unit,
    sheetState: SheetState,
    link: String?,
    showButton: Boolean,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources
    // Captured for the click handler, which runs outside composition and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .offset {
                // Runs during placement and reads sheetState there, so the button follows a drag
                // without recomposing. requireOffset throws if the sheet has no offset yet, and
                // reading it only here waits until the sheet has been laid out.
                stickyOffset(sheetState, resources, this)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // With showButton true, only the button is shown. With it false, the button is shown with
        // the general-contest link below it.
        if (showButton) {
            Button(
                onClick = onActionClick,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(bottom = ButtonBottomPadding)
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                buttonContent()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = onActionClick,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    buttonContent()
                }

                // Separates the button from the link text.
                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = stringResource(Strings.generalContestLabel),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline
                    ),
                    modifier = Modifier
                        .padding(bottom = ButtonBottomPadding)
                        .clickable {
                            // Passes the link captured at composition. A null or empty link calls
                            // onGeneralContest instead of opening anything.
                            handleLinkClick(link, context, onGeneralContest)
                        },
                    fontWeight = FontWeight.W600
                )

                // Adds a small gap after the link's padded area, at the bottom of the white
                // column.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

// Shifts up by the sheet's current offset, then down by the bottom padding in pixels.
private fun stickyOffset(
    sheetState: SheetState,
    resources: Resources,
    density: Density
) = IntOffset(
    0,
    (-sheetState.requireOffset().toInt() +
            dpToPx(ButtonBottomPadding, resources))
)

private fun handleLinkClick(
    link: String?,
    context: Context,
    onGeneralContest: () -> Unit
) {
    // A null or empty link falls back to onGeneralContest, so the default "" reaches the general
    // contest callback rather than LinkOpener.open.
    if (!link.isNullOrEmpty()) {
        // Opens the link with the composition's context, and onGeneralContest is not called.
        LinkOpener.open(context, link)
    } else {
        onGeneralContest()
    }
}
