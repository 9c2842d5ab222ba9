/*
 * Renders the error composables under Robolectric and checks their text and callbacks. ErrorView
 * shows either the general message with a retry button that calls onRetry, or the network message
 * with only a back button. ErrorSection shows its title and a button that calls onClick.
 */
package app.common.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.Strings
import theme2.SeekrTheme

@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Resolves a string resource through the application context, so the assertions match whatever
     * text the resources hold instead of a hard-coded copy.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun showsTheMessageAndRetrySendsTheAction() {
        val sent = mutableListOf<String>()
        rule.setContent { SeekrTheme { ErrorView(onRetry = { sent += "retry" }) } }

        rule.onNodeWithText(text(Strings.errorMessage)).assertIsDisplayed()
        rule.onNodeWithText(text(Strings.errorButton)).performClick()

        assertEquals(listOf("retry"), sent)
    }

    @Test
    fun networkErrorWithoutRetryOffersOnlyBack() {
        var backs = 0
        rule.setContent {
            SeekrTheme {
                ErrorView(isNetworkError = true, showRetryButton = false, onRetry = {}, onBackClick = { backs++ })
            }
        }

        rule.onNodeWithText(text(Strings.networkErrorMessage)).assertIsDisplayed()
        // With showRetryButton false, no node may carry the retry label at all; being hidden is
        // not enough.
        rule.onNodeWithText(text(Strings.errorButton)).assertDoesNotExist()
        rule.onNodeWithContentDescription(text(Strings.backContentDescription)).performClick()

        // One click on the back icon, found by its content description, must call onBackClick
        // exactly once.
        assertEquals(1, backs)
    }

    @Test
    fun errorSectionRetryCallsBack() {
        var clicks = 0
        rule.setContent { SeekrTheme { ErrorSection(onClick = { clicks++ }) } }

        rule.onNodeWithText(text(Strings.errorTitle)).assertIsDisplayed()
        rule.onNodeWithText(text(Strings.errorButton)).performClick()

        assertEquals(1, clicks)
    }
}
