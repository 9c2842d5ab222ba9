package stubs

import android.os.Looper
import java.time.Duration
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
