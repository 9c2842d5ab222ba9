/*
 * Renders a section heading row with an optional underlined, clickable action label at its end.
 * The action type chooses the label text, NONE hides the label, and a tap on the label runs the
 * caller's action lambda. The title is weighted so the label keeps its natural width. A themed
 * preview shows the VIEW_ALL case.
 */
package app.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.ActionType
import resources.Strings
import theme2.SeekrTheme

@Composable
fun SectionTitleWithAction(
    text: String,
    modifier: Modifier = Modifier,
    type: ActionType = ActionType.NONE,
    action: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the action label, so a long title wraps
        // to two lines and then ellipsizes instead of pushing the label off the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineMedium,
        )

        // With NONE no label is composed, so the title fills the whole row and action can never be
        // triggered.
        if (type != ActionType.NONE) {
            Text(
                text = when (type) {
                    // Both view-all kinds share one label string, while the schedule type gets its
                    // own.
                    ActionType.VIEW_ALL, ActionType.VIEW_ALL_GENRE-> stringResource(Strings.viewAll)
                    ActionType.VIEW_SCHEDULE -> stringResource(Strings.viewSchedule)
                    else -> ""
                },
                modifier = Modifier
                    .padding(start = 16.dp) // Add some padding to the start of the action text
                    .clickable { action() },
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SectionTitleWithActionPreview() {
    SeekrTheme {
        // No action is passed here, so tapping the label runs the default empty lambda.
        SectionTitleWithAction(
            text = "Recommendations",
            type = ActionType.VIEW_ALL,
        )
    }
}
