/*
 * Renders a call-to-action for a Cta as Compose UI, choosing one of three layouts. CtaView is the
 * public entry point: it drops null or invalid Cta values, then picks a described media-player
 * card, a compact media-player row, or a standalone pill button, based on isMediaPlayer and on
 * whether description text exists. Both media-player layouts reuse CommonCtaButton for the
 * tappable part and CtaDisclaimerText for the disclaimer, which appears only for TEXT option
 * types. The media-player layouts take the button label from mediaPlayerButtonText and fall back
 * to the option type's string resource when that text is null or blank.
 */
package app.cta

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.prilano.seekr.model.Cta
import com.prilano.seekr.model.CtaOptionType

import resources.Strings

import theme2.ColorPalette
import theme2.SeekrTheme

/**
 * Pill-shaped button used by every layout. A 100.dp corner radius is larger than half the button's
 * height, so the ends come out fully round.
 */
@Composable
private fun CommonCtaButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(100.dp)

    // Only the container colour is overridden here; the label colour is set on the Text itself, so
    // both must change together to keep contrast.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 12.dp)) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Public, so it repeats the null and validity checks itself. It emits nothing unless the option
 * type is TEXT, so callers can place it without checking the type first.
 */
@Composable
fun CtaDisclaimerText(
    cta: Cta?,
    modifier: Modifier = Modifier
) {
    val localCta = cta ?: return
    if (!localCta.isValid()) return

    when (localCta.option.type) {
        CtaOptionType.TEXT -> {
            Text(
                modifier = modifier,
                text = stringResource(Strings.ctaDisclaimer),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall,
                color = MaterialTheme.colorScheme.onPrimary,
            )

        }

        else -> {
            // No disclaimer for other option types
        }
    }
}

/**
 * Renders the CTA button based on option type.
 */
@Composable
fun CtaView(
    cta: Cta?,
    isMediaPlayer: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // A null or invalid Cta emits no UI at all, so callers can pass a nullable value without
    // wrapping this call in a check.
    val localCta = cta ?: return
    if (!localCta.isValid()) return


    // The order of the checks matters. With isMediaPlayer=true and a non-null description, the
    // card is used. With isMediaPlayer=true and a null description, the compact row is used. With
    // isMediaPlayer=false, the pill is used whatever the description holds.
    if (isMediaPlayer && localCta.mediaPlayerDescriptionText != null) {
        MediaPlayerCtaButtonWithDescription(
            cta = localCta,
            modifier = modifier,
            onClick = onClick,
        )
    } else if (isMediaPlayer) {
        MediaPlayerCtaButton(
            cta = localCta,
            onClick = onClick,
            modifier = modifier,
        )
    } else {
        // Outside the media player the label always comes from the option type's resource, and
        // mediaPlayerButtonText is ignored.
        CommonCtaButton(
            label = stringResource(localCta.option.type.labelResId()),
            onClick = onClick,
            modifier = modifier,
        )
    }
}

@Composable
private fun MediaPlayerCtaButton(
    cta: Cta,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(12.dp)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(ColorPalette.mediaPlayerCtaBackground())
            .border(
                width = 2.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = shape
            )
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // `?.isBlank() != false` is true for a null headline as well as a blank one. The text
        // column is skipped only when there is no usable headline and no TEXT disclaimer, which
        // leaves the button alone in the row. A blank but non-null headline with a TEXT type still
        // produces an empty headline Text, because the let below checks only for null.
        if (cta.mediaPlayerHeadlineText?.isBlank() != false && cta.option.type != CtaOptionType.TEXT) {
            // No headline and no disclaimer to show
        } else {
            // With weights 1f here and 0.5f on the button, the column gets about two thirds of the
            // row's free width and the button about one third.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                cta.mediaPlayerHeadlineText?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.titleSmall,
                        textAlign = TextAlign.Center,
                    )
                }
                CtaDisclaimerText(
                    cta = cta,
                    modifier = Modifier.padding(vertical = 10.dp)
                )
            }
        }

        // ifBlank turns "" or "  " into null so that the elvis falls back to the resource label.
        // For example, "Shop" is shown as is, while "" shows the option type's label.
        CommonCtaButton(
            label = cta.mediaPlayerButtonText?.ifBlank { null }
                ?: stringResource(cta.option.type.labelResId()),
            onClick = onClick,
            modifier = Modifier
                .padding(10.dp)
                .wrapContentSize()
                .weight(.5f)
        )
    }
}

@Composable
private fun MediaPlayerCtaButtonWithDescription(
    cta: Cta,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stacks the headline, description, disclaimer and button with 8.dp gaps. Any of the first
    // three may be absent.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorPalette.mediaPlayerCtaBackground())
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cta.mediaPlayerHeadlineText?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        cta.mediaPlayerDescriptionText?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.displaySmall,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }

        // The 10.dp vertical padding adds to the column's 8.dp spacing, so the disclaimer sits
        // further from its neighbours.
        CtaDisclaimerText(
            cta = cta,
            modifier = Modifier.padding(vertical = 10.dp),
        )

        // The button keeps its natural size and sits at the trailing edge instead of stretching
        // across the card.
        CommonCtaButton(
            label = cta.mediaPlayerButtonText?.ifBlank { null }
                ?: stringResource(cta.option.type.labelResId()),
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.End)
                .wrapContentSize()
        )
    }
}


/**
 * Renders CtaView in media-player mode once for each Cta supplied by CtaPreviewProvider.
 */
@Preview(showBackground = true, backgroundColor = 0xDD93)
@Composable
private fun MediaPlayerScreenCtaButtonPreview(
    @PreviewParameter(CtaPreviewProvider::class) cta: Cta
) {
    SeekrTheme {
        CtaView(cta = cta, isMediaPlayer = true, onClick = {})
    }
}

/**
 * The same inputs in non-media-player mode, which always show just the pill button.
 */
@Preview(showBackground = true, backgroundColor = 0xDD93)
@Composable
private fun NonMediaPlayerScreenCtaButtonPreview(
    @PreviewParameter(CtaPreviewProvider::class) cta: Cta
) {
    SeekrTheme {
        CtaView(cta = cta, isMediaPlayer = false, onClick = {})

    }
}
