package stubs

import android.os.Looper
import com.prilano.seekr.model.Station
import java.time.Duration
import mediaplayer.MediaPlayerService
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (the view models' and the player's) until value gives an answer. */
fun <T : Any> await(value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/**
 * Waits until the playback service has loaded the pinned station as it starts (or found none): a
 * queue started before that would have its station list replaced (first-commit order).
 */
fun awaitOwnStart(service: MediaPlayerService) {
    await<Any> { service.getStations().value.takeIf { it.singleOrNull() != Station.EMPTY } }
}
