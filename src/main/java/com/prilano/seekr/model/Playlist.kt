/*
 * App-side playlist model built from the content API's playlist. Conversion copies the fields and
 * turns both image size sets into Image values through fromImageSizes. The companion also holds
 * EMPTY, whose fields are all zero, empty strings or emptyImages.
 */
package com.prilano.seekr.model

import app.audio.Image
import app.info.emptyImages
import app.info.fromImageSizes
import com.prilano.seekr.api.content.model.Playlist as ApiPlaylist

data class Playlist(
    val id: Int,
    val name: String,
    val slug: String,
    val url: String,
    val squareImage: Image,
    val rectImage: Image,
    val primaryColor: String,
    val secondaryColor: String,
    val totalDuration: Int,
    val shortDescription: String,
) {
    companion object {
        @JvmName("asAppModelOf")
        fun asAppModel(playlist: ApiPlaylist) = playlist.asAppModel()

        val EMPTY = Playlist(
            id = 0,
            name = "",
            slug = "",
            url = "",
            squareImage = emptyImages,
            rectImage = emptyImages,
            primaryColor = "",
            secondaryColor = "",
            totalDuration = 0,
            shortDescription = ""
        )

        /**
         * Every field is copied as is, except the square and rectangular images, which go through
         * fromImageSizes.
         */
        fun ApiPlaylist.asAppModel(): Playlist {
            return Playlist(
                id = this.id,
                name = this.name,
                slug = this.slug,
                url = this.url,
                squareImage = this.squareImage.fromImageSizes(),
                rectImage = this.rectImage.fromImageSizes(),
                primaryColor = this.primaryColor,
                secondaryColor = this.secondaryColor,
                totalDuration = this.totalDuration,
                shortDescription = this.shortDescription
            )
        }
    }
}
