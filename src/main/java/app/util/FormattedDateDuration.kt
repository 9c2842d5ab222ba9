package app.util

import com.prilano.seekr.model.OnDemandPlayableMedia

/** The media's publication date and its length, e.g. "Mar 3 · 42m". */
fun getFormattedDateDuration(media: OnDemandPlayableMedia): String =
    "${media.datePublished.formatDate()} · ${formatDurationShort(media.durationInSec)}"
