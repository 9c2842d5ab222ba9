/*
 * Gives each parent genre category a display name string.
 */
package com.prilano.seekr.model

enum class GenreParentType(val parentName: String){
    MUSIC_RADIO("Music Radio"),
    PODCASTS("Podcasts"),
    SPORTS("Sports"),
    NEWS("News"),
    ALL(""),
}
