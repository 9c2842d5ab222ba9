/*
 * Describes a streamed audio source, Parcelable for passing between components; unlike AudioFile
 * it has no seekIncrement.
 */
package app.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioStream(
    val id: Int,
    override val name: String,
    override val description: String,
    override val url: String,
    override val image: Image,
    val smallNotificationIconRes: Int,
    override val audioType: AudioCategory,
): AudioMedia(), Parcelable
