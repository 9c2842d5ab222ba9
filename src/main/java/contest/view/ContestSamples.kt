package contest.view

import app.audio.Image
import app.time.defaultEndDate
import app.time.defaultStartDate
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.ContestType
import com.prilano.seekr.model.Station
import kotlinx.datetime.Instant

// The form the contest preview samples (contests) are written in, mapped onto the model's fields;
// the model has no title or button colours, so those are only taken.

/** The colours a sample contest names when it takes the defaults. */
object ContestColorDefaults {
    const val titleColor = "#FFFFFF"
    const val buttonColor = "#000000"
}

/**
 * Lets samples write Instant.defaults to reach the default colours.
 */
val Instant.Companion.defaults get() = ContestColorDefaults

/**
 * title goes to headline, subtitle to description, imageDescription to url and rules to
 * customRuleUrl; every sample gets the same default start and end dates.
 */
fun Contest(
    id: Int,
    title: String,
    name: String,
    subtitle: String,
    image: Image,
    imageDescription: String,
    color: String,
    titleColor: String,
    buttonColor: String,
    contestType: ContestType,
    stations: List<Station>,
    rules: String,
    buttonText: String,
) = Contest(
    id = id,
    name = name,
    headline = title,
    description = subtitle,
    image = image,
    url = imageDescription,
    backgroundColor = color,
    startDate = Instant.defaultStartDate,
    endDate = Instant.defaultEndDate,
    contestType = contestType,
    radioStations = stations,
    customRuleUrl = rules,
    buttonText = buttonText,
)
