/*
 * Converts content-API locations into an app-side tree, mapping children recursively and keeping
 * only the medium size of the background image.
 */
package com.prilano.seekr.model

import app.info.fromImageSizes

data class Location(
    val id: Int,
    val name: String,
    val children: List<Location> = EMPTY.children,
    val backgroundImageSrc: String?,
    val backgroundColor: String?
) {
    companion object {
        /**
         * Renamed on the JVM because this function and the extension below would otherwise compile
         * to the same signature.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(location: com.prilano.seekr.api.content.model.Location) = location.asAppModel()

        fun com.prilano.seekr.api.content.model.Location.asAppModel(): Location {
            return Location(
                id = id,
                name = name,
                children = children?.map { it.asAppModel() } ?: EMPTY.children,
                backgroundImageSrc = backgroundImage?.fromImageSizes()?.medium,
                backgroundColor = backgroundColor
            )
        }

        /**
         * Placeholder with id 0, a blank name and no images.
         */
        val EMPTY = Location(
            0,
            "",
            emptyList(),
            null,
            null
        )
    }
}
