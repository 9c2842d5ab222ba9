/*
 * Converts image-size models from three API packages into the app's Image, taking the src of each
 * size.
 */
package app.info

import app.audio.Image
import com.prilano.seekr.api.content.model.ImageSizes
import com.prilano.seekr.api.live.model.WordpressImageSizes

/**
 * A single shared Image built from an empty string; getEmptyImages returns this same instance and
 * is named emptyImagesOf for Java callers.
 */
val emptyImages = Image("")

@JvmName("emptyImagesOf")
fun getEmptyImages(): Image = emptyImages

fun ImageSizes.fromImageSizes(): Image {
    return Image(
        thumbnail = this.thumbnail.src,
        medium = this.medium.src,
        large = this.large.src,
        full = this.full.src,
    )
}

/**
 * Only thumbnail reads its own size here; medium, large and full all take full.src.
 */
fun com.prilano.seekr.api.live.model.ImageSizes.fromLiveImageSizes(): Image {
    return Image(
        thumbnail = this.thumbnail.src,
        medium = this.full.src,
        large = this.full.src,
        full = this.full.src,
    )
}

fun WordpressImageSizes.fromWordpressImageSizes(): Image {
    return Image(
        thumbnail = this.thumbnail.src,
        medium = this.medium.src,
        large = this.large.src,
        full = this.full.src,
    )
}
