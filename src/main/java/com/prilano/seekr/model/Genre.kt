package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.Genre as ApiFavorite
import app.info.fromImageSizes
import app.info.getEmptyImages
import app.audio.Image

/**
 * App model class for Genre
 */
data class Genre(
    val id: Int,
    val name: String,
    val description: String?,
    val slug: String,
    val parentSlug: String?,
    val isFollowing: Boolean,
    val backgroundColor: String?,
    val children: List<Genre> = EMPTY.children,
    val image: Image
) {
    companion object {
        /**
         * Renamed because the extension below has the same JVM signature once its receiver becomes
         * a parameter.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(genre: ApiFavorite, followedGenresIds: Set<Int>) = genre.asAppModel(followedGenresIds)

        /**
         * @return The empty value for Genre
         */
        val EMPTY = Genre(
            id = 0,
            name = "",
            description = null,
            slug = "",
            parentSlug = null,
            isFollowing = false,
            backgroundColor = "",
            children = emptyList(),
            image = getEmptyImages()
        )

        /**
         * Maps an API Genre model to the app Genre model
         * @return App Genre model
         */
        fun ApiFavorite.asAppModel(followedGenresIds: Set<Int>): Genre {
            // isFollowing is true only when this id is in the given set, so an empty set marks
            // every genre as not followed. Null children become an empty list and a null image
            // becomes the empty image set.
            return Genre(
                id = this.id,
                name = this.name,
                description = this.description,
                slug = this.slug,
                parentSlug = this.parentSlug,
                isFollowing = this.id in followedGenresIds,
                backgroundColor = this.backgroundColor,
                children = this.children?.map {
                    // Recurses through the whole child tree, passing the same followed set down so
                    // nested genres get their flags too.
                    it.asAppModel(
                        followedGenresIds = followedGenresIds
                    )
                } ?: EMPTY.children,
                image = this.image?.fromImageSizes() ?: getEmptyImages(),
            )
        }

        /**
         * Lets callers treat a missing genre as EMPTY instead of handling null.
         */
        fun fromNullable(genre: Genre?) = when (genre) {
            null -> EMPTY
            else -> genre
        }
    }
}
