/*
 * Turns instants and second counts into display strings: relative day labels, clock times, short
 * dates and several duration styles. Most duration helpers split a Duration with toComponents and
 * show only the largest non-zero units. The composable helpers read localized text from string and
 * plural resources, so they must run inside composition. The plain helpers build their text
 * directly. formattedDateDuration joins dayText and durationText, and the blank results of those
 * two decide which parts appear.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.prilano.seekr.model.OnDemandPlayableMedia
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.char
import resources.Raws
import resources.Strings
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

@Composable
fun dayText(date: Instant): String {
    // inWholeDays truncates, so 30 hours ago gives 1 and 23 hours ago gives 0, which shows as
    // today.
    val days = Clock.System.now().minus(date).inWholeDays
    if (days == 0L) {
        return stringResource(Strings.today)
    }
    // The count picks the plural form, and days fills the number in the text.
    return pluralStringResource(
        id = Raws.daysAgo,
        count = days.toInt(),
        days
    )
}

fun Instant.formatTime(): String {
    // Instant.format with no offset formats in UTC. For 14:05 UTC this gives "02:05pm",
    // zero-padded and with no space before the marker.
    return format(DateTimeComponents.Format {
        amPmHour()
        char(':')
        minute()
        amPmMarker("am", "pm")
    })
}

fun Instant.formatDate(): String {
    // Also formatted in UTC, giving for example "Jan 05".
    return format(DateTimeComponents.Format {
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        char(' ')
        dayOfMonth()
    })
}

fun formatDurationShort(durationInSeconds: Int): String {
    if (durationInSeconds < 0) return ""
    val duration = durationInSeconds.seconds

    // hoursLong holds the total hours, so the seconds are dropped once hours appear. For example,
    // 3725 gives "1h 2m", 125 gives "2m", and 0 gives "0s".
    return duration.toComponents { hoursLong, minutes, seconds, _ ->
        when {
            hoursLong > 0 -> {
                "${hoursLong}h ${minutes}m"
            }

            minutes > 0 -> {
                "${minutes}m"
            }

            else -> {
                "${seconds}s"
            }
        }
    }
}

val OnDemandPlayableMedia.formattedDateDuration: String
    @Composable
    get() {
        val formattedDate = dayText(datePublished)
        val formattedDuration = durationText(durationInSec)

        // durationText returns "" under one minute, so a 45-second item shows only the day label.
        return when {
            formattedDate.isNotBlank() && formattedDuration.isNotBlank() ->
                stringResource(Strings.dateAndDuration, formattedDate, formattedDuration)

            formattedDate.isBlank() -> formattedDuration.ifBlank { "" }

            else -> formattedDate
        }
    }

@Composable
fun durationText(durationInSeconds: Int): String {
    val duration = durationInSeconds.seconds
    // The minutes are truncated, so 119 seconds gives 1 minute. Anything under 60 seconds, or
    // negative, gives "".
    val minutes = duration.inWholeMinutes

    return if (minutes > 0) {
        pluralStringResource(
            id = Raws.minutes,
            count = minutes.toInt(),
            minutes
        )
    } else ""
}

@Composable
fun durationTextInHoursMinutesSecondsFromSeconds(durationInSeconds: Int, includeSeconds: Boolean = true): String {
    val duration = durationInSeconds.seconds

    // For example, 3660 uses hours and minutes, while 3600 uses hours alone. 90 shows minutes and
    // seconds only when includeSeconds is true. The seconds are never shown alongside hours.
    return duration.toComponents { hours, minutes, seconds, _ ->
        when {
            hours > 0 && minutes > 0 -> {
                stringResource(Strings.durationHoursMinutes, hours, minutes)
            }

            hours > 0 -> {
                stringResource(Strings.durationHours, hours)
            }

            minutes > 0 -> {
                if (includeSeconds && seconds > 0) {
                    stringResource(Strings.durationMinutesSeconds, minutes, seconds)
                } else {
                    stringResource(Strings.durationMinutes, minutes)
                }
            }

            else -> {
                stringResource(Strings.durationSeconds, seconds)
            }
        }
    }
}

fun formatClock(durationInSecs: Int): String {
    if (durationInSecs < 0) return ""
    val duration = durationInSecs.seconds
    // Hours are not wrapped at 24, so 65 gives "01:05" and 90000 gives "25:00:00".
    return duration.toComponents { hours, minutes, seconds, _ ->
        if (hours == 0L) {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}

@Composable
fun Int.toFormattedRemainingTimeString(shortenHelpText: Boolean = false): String {
    val duration = seconds

    return duration.toComponents { hours, minutes, seconds, _ ->
        when {
            hours > 0 && minutes > 0 -> {
                stringResource(Strings.remainingHoursMinutes, hours, minutes)
            }

            hours > 0 -> {
                stringResource(Strings.remainingHours, hours)
            }

            minutes > 0 -> {
                if (shortenHelpText && seconds > 0) {
                    stringResource(Strings.remainingMinutesSeconds, minutes, seconds)
                } else {
                    stringResource(Strings.remainingMinutes, minutes)
                }
            }

            else -> {
                stringResource(Strings.remainingSeconds, seconds)
            }
        }
    }
}
