/*
 * Holds the address of an image at four sizes for display.
 */
package app.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val thumbnail: String,
    val medium: String,
    val large: String,
    val full: String
) : Parcelable {

    /**
     * Fills all four sizes with the same source when only one exists.
     */
    constructor(src: String) : this(
        thumbnail = src,
        medium = src,
        large = src,
        full = src
    )
}
