/*
 * Declares the fields that AudioFile and AudioStream both supply, so playback code can take either
 * one.
 */
package app.audio

import android.os.Parcelable

sealed class AudioMedia: Parcelable{

    abstract val name: String
    abstract val description: String
    abstract val url: String
    abstract val image: Image
    abstract val audioType: AudioCategory
}
