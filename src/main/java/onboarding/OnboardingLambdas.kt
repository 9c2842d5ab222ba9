/*
 * Supplies composable lambdas for the onboarding screen's slots. Two of them draw a
 * ContentPlaceholder, and one draws the onboarding button label. Each lambda is created once, when
 * its nested object is initialised, and is exposed again through a top-level property, so every
 * read returns that same function instance.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ui.ContentPlaceholder
import resources.Strings

/**
 * Composable lambdas used by the onboarding screen.
 */
object OnboardingLambdas {

    /**
     * Content placeholder slot.
     */
    object PlaceholderSlotLambda {
        val instance: @Composable () -> Unit = { ContentPlaceholder() }
    }

    /**
     * Label text for a button.
     */
    object TitleTextLambda {
        /**
         * The RowScope receiver lets this serve as a button's row content, and the label is
         * resolved from the string resource at composition time.
         */
        val instance: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(Strings.onboardingButtonLabel),
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

    /**
     * Second content placeholder slot.
     */
    object PlaceholderSlotLambdaAlt {
        val instance: @Composable () -> Unit = { ContentPlaceholder() }
    }

    /**
     * These aliases point at the nested instances rather than creating new lambdas.
     */
    val placeholderLambda1: @Composable () -> Unit = PlaceholderSlotLambda.instance
    val titleLambda: @Composable RowScope.() -> Unit = TitleTextLambda.instance
    val placeholderLambda2: @Composable () -> Unit = PlaceholderSlotLambdaAlt.instance
}
