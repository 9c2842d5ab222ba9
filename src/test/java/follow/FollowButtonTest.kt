/*
 * Renders FollowButton inside SeekrTheme and clicks it twice, checking that its label flips from
 * the inactive text to the active one and back.
 */
package follow

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.Strings
import theme2.SeekrTheme

@RunWith(RobolectricTestRunner::class)
class FollowButtonTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Labels are read from the app's string resources, so the test follows whatever those texts
     * are.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun showsAndTogglesTheFollowedState() {
        rule.setContent {
            // The state lives in the test: onClick flips it and isFollowing passes it back, so
            // each label change needs both to work.
            var following by remember { mutableStateOf(false) }
            SeekrTheme { FollowButton(onClick = { following = !following }, isFollowing = following) }
        }

        rule.onNodeWithText(text(Strings.followInactiveText)).assertIsDisplayed().performClick()
        rule.onNodeWithText(text(Strings.followActiveText)).assertIsDisplayed().performClick()
        rule.onNodeWithText(text(Strings.followInactiveText)).assertIsDisplayed()
    }
}
