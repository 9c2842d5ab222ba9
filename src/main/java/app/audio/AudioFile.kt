/*
 * Holds one playable audio item, Parcelable so it can pass between Android components.
 */
package app.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike AudioStream, it also carries seekIncrement.
 */
@Parcelize
data class AudioFile(
    val id: Int,
    override val name: String,
    override val description: String,
    override val url: String,
    override val image: Image,
    val smallNotificationIconRes: Int,
    override val audioType: AudioCategory,
    val seekIncrement: Long
): AudioMedia(), Parcelable
