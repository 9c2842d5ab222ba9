// Drives the app from the terminal: the real App and MainActivity under Robolectric, against the
// stand-in servers (see AppHost). Run with JUnitCore in a plain java process, where stdin works (see
// README). After each step it prints what the screen shows: buttons in [brackets] (those without a
// label numbered, [#1]), fields in <angles>.
package stubs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.prilano.seekr.app.App
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [RealTimeAudioTrack::class], qualifiers = "w411dp-h891dp")
class AppDriver {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun drive() {
        // Time moves only when settle advances it, so each printed screen follows a known stretch
        // of time.
        compose.mainClock.autoAdvance = false
        val scenario = AppHost.launch()
        val input = System.`in`.bufferedReader()
        while (true) {
            println(compose.settle())
            print("> ")
            System.out.flush()
            // End of input (null) ends the session just like quit.
            val line = input.readLine()?.trim() ?: break
            // The argument is everything after the first space, or empty if there is none.
            val arg = line.substringAfter(' ', "")
            try {
                when (line.substringBefore(' ')) {
                    "tap" -> compose.tap(arg)
                    "type" -> compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(arg)
                    "scroll" -> compose.scrollTo(arg)
                    "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "quit" -> break
                    else -> println("commands: tap TEXT | tap #N | type TEXT | scroll TEXT | back | quit")
                }
            } catch (e: Throwable) {
                // Prints a failed command's first two message lines and keeps the session running.
                println("! " + e.message?.lines()?.take(2)?.joinToString(" "))
            }
        }
        AppHost.close()
    }

    companion object {
        @JvmStatic @BeforeClass
        fun startServers() = AppHost.startServers()

        @JvmStatic @AfterClass
        fun stopServers() = AppHost.stopServers()
    }
}

/** Taps the element showing [text] (an exact match first, else one that contains it), or #N: the Nth unlabelled button. */
fun ComposeTestRule.tap(text: String) {
    val exact = onAllNodes(showing(text, substring = false))
    when {
        // #N counts from 1, as the screen prints them. An index out of range throws, and the loop
        // prints the error.
        text.startsWith("#") -> onAllNodes(unlabelledButton)[text.drop(1).toInt() - 1]
        exact.fetchSemanticsNodes().isNotEmpty() -> exact.onFirst()
        else -> onAllNodes(showing(text, substring = true)).onFirst()
    }.performClick()
}

/** An element whose texts, as [screen] prints them, are (or contain) [text]. */
fun showing(text: String, substring: Boolean) = SemanticsMatcher("showing \"$text\"") {
    val shown = it.texts().joinToString(" ")
    if (substring) shown.contains(text, ignoreCase = true) else shown.equals(text, ignoreCase = true)
}

/** Scrolls the first vertical list until an element showing [text] is on screen. */
fun ComposeTestRule.scrollTo(text: String) {
    // The scroll animates on the main clock, which must run by itself for the action to return.
    mainClock.autoAdvance = true
    try {
        onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
            .performScrollToNode(showing(text, substring = true))
    } catch (e: AssertionError) {
        // Replaces the matcher's long failure text with a short message.
        throw AssertionError("no \"$text\" on screen")
    } finally {
        // Back to a manual clock even when the scroll fails.
        mainClock.autoAdvance = false
    }
    settle()
}

/** Runs the app until the screen stops changing (at most a few seconds) and returns what it shows. */
fun ComposeTestRule.settle(): String {
    var last = ""
    var same = 0
    // At most 100 rounds of 100 ms (10 s). Stops once the screen is unchanged for 10 rounds in a
    // row (1 s).
    for (i in 0 until 100) {
        mainClock.advanceTimeBy(100)
        AppHost.run(100)
        val now = screen()
        if (now == last) { if (++same == 10) break } else same = 0
        last = now
    }
    return last
}

/**
 * Counts content descriptions as text, so an icon with a description is a labelled element. Blank
 * entries are dropped.
 */
internal fun SemanticsNode.texts() = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

private val unlabelledButton = SemanticsMatcher("unlabelled button") {
    SemanticsActions.OnClick in it.config && it.texts().isEmpty()
}

/** The texts, buttons and fields on screen, one element a line, in the order they are laid out. */
fun ComposeTestRule.screen(): String = buildString {
    // Numbers unlabelled buttons in the order this depth-first walk meets them.
    var unlabelled = 0
    fun add(node: SemanticsNode) {
        val texts = node.texts()
        val field = node.config.getOrNull(SemanticsProperties.EditableText)
        when {
            // Fields are checked first, so a clickable field still prints in angles.
            field != null -> appendLine("<${field.text}> ${texts.joinToString(" ")}".trimEnd())
            unlabelledButton.matches(node) -> appendLine("[#${++unlabelled}]")
            texts.isEmpty() -> {}
            SemanticsActions.OnClick in node.config -> appendLine("[${texts.joinToString(" ")}]")
            else -> appendLine(texts.joinToString(" "))
        }
        // Children print after their parent, depth first.
        node.children.forEach(::add)
    }
    onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::add)
}
