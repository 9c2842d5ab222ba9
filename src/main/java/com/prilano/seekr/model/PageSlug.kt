/*
 * Enumerates home and podcast pages, each mapped to a fixed lowercase hyphenated slug string.
 */
package com.prilano.seekr.model

enum class PageSlug(val value: String) {
    HOME_FOR_YOU("home-for-you"),
    HOME_MUSIC_RADIO("home-music-radio"),
    HOME_PODCASTS("home-podcasts"),
    HOME_SPORTS("home-sports"),
    HOME_NEWS("home-news"),
    PODCASTS_MY_PODCASTS("podcasts-my-podcasts"),
    PODCASTS_DISCOVER("podcasts-discover");
}
