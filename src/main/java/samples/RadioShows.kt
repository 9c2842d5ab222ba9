package samples

import com.prilano.seekr.model.RadioShow

/** Sample shows for previews. */
val radioShows: List<RadioShow> = listOf(
    RadioShow.EMPTY.copy(id = 1, name = "Morning Show", tagline = "Weekdays 6-10"),
    RadioShow.EMPTY.copy(id = 2, name = "Evening Show", tagline = "Weekdays 18-22"),
)
