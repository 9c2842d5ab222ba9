/*
 * Pairs three genre categories with their slug strings.
 */
package com.prilano.seekr.model

enum class GenreSlug(val slug: String) {
    MUSIC_RADIO("music-radio"),
    SPORTS("sports"),
    PODCASTS("podcasts")
}
