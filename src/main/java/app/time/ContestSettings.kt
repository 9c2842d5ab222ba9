package app.time

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The date-time type of the models: an instant on the UTC time line, as the API sends it.
 */
typealias ContestSettings = Instant

/**
 * The current instant from the system clock.
 */
fun Instant.Companion.create(): ContestSettings = Clock.System.now()

fun Instant.Companion.beyond(): ContestSettings = Instant.DISTANT_FUTURE

/**
 * The open bounds: a default start has always passed and a default end never comes.
 */
val Instant.Companion.defaultStartDate: ContestSettings get() = Instant.DISTANT_PAST

val Instant.Companion.defaultEndDate: ContestSettings get() = Instant.DISTANT_FUTURE
