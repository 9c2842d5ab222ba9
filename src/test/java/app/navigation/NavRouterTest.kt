/*
 * Checks that commands sent before anyone collects are kept, and are then handed out in the order
 * sent, whichever of the router's four sending methods was used.
 */
package app.navigation

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class NavRouterTest {
    @Test
    fun handsOnEveryCommandInOrderOnceTheHostCollects() = runTest {
        val router = NavRouter()
        router.navigate(HomeIntent.Home)
        router.navigateHomeIntent(HomeIntent.Back)
        router.dispatch(HomeIntent.ChangeRegion)
        router.fire(HomeIntent.WelleTixStation)

        // take(4) stops after the four sent commands, so toList returns even if the command flow
        // never completes on its own.
        assertEquals(
            listOf(HomeIntent.Home, HomeIntent.Back, HomeIntent.ChangeRegion, HomeIntent.WelleTixStation),
            router.commands.take(4).toList(),
        )
    }
}
