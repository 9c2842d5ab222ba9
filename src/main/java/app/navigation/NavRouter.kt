package app.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Hands the view models' navigation commands on to the nav host, one by one in the order they
 * were sent. A command sent while no nav host collects waits for the next one.
 */
class NavRouter {
    /**
     * With an unlimited buffer, trySend never fails for lack of room, so no command is lost while
     * nothing collects.
     */
    private val pending = Channel<HomeIntent>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each command to one collector only, never to all of them.
     */
    val commands: Flow<HomeIntent> = pending.receiveAsFlow()

    fun navigate(intent: HomeIntent) {
        pending.trySend(intent)
    }

    fun navigateHomeIntent(intent: HomeIntent) = navigate(intent)

    fun dispatch(intent: HomeIntent) = navigate(intent)

    fun fire(intent: HomeIntent) = navigate(intent)
}
