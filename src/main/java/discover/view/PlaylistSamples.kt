package discover.view

import app.audio.Image
import com.prilano.seekr.model.Playlist

/** The form the playlist preview samples are written in, mapped onto the model's fields. */
fun Playlist(
    id: Int,
    title: String,
    slug: String,
    url: String,
    coverImages: Image,
    backgroundImages: Image,
    startColor: String,
    endColor: String,
    duration: Int,
    contentText: String,
) = Playlist(id, title, slug, url, coverImages, backgroundImages, startColor, endColor, duration, contentText)
