/*
 * Shared compile-time constants for analytics. The strings are labels naming pages, sections and
 * clicked controls, and the Double values are all 1.0.
 */
package com.prilano.seekr.analytics

/**
 * This is the same text as the literal "na" placed in the device string that SeekrAnalyticsManager
 * builds.
 */
const val NOT_APPLICABLE = "na"

const val BRAND = "seekr"

/**
 * Every numeric constant in this file is a Double equal to 1.0, so summing them adds one per
 * occurrence.
 */
const val PAGE_VIEWS_VALUE = 1.0
const val FEATURED_CONTEST = "featured contest"
const val SET_PINNED_STATION = "set default/pinned station"
const val ALL_STATIONS = "all stations"
const val ALL_PODCASTS = "all podcasts"
const val FOR_YOU = "for you"
const val RADIO_STATION_DETAILS = "radio station details"

const val STICKY_PLAYER_LINK_CLICKS_VALUE = 1.0
const val STICKY_PLAYER_STOP_BUTTON_LINK_CLICKS_NAME = "sticky media player stop button"
const val STICKY_PLAYER_PLAY_BUTTON_LINK_CLICKS_NAME = "sticky media player play button"

const val AUDIO_STARTS = 1.0
const val AUDIO_PAUSE = 1.0

const val FULL_PLAYER_LINK_CLICKS_VALUE = 1.0
/**
 * Unlike most labels here, this one is capitalized. String comparison in Kotlin is case-sensitive,
 * so any matching code must use this exact text.
 */
const val FULL_PLAYER_LINK_CLICKS_NAME = "Full media player play button"

const val PODCAST_EPISODE_LINK_CLICKS_VALUE = 1.0
const val PODCAST_EPISODE_PLAY_BUTTON_LINK_CLICKS_NAME = "podcast episode play button"

const val CONTEST_WEB_ENTRY_LINK_CLICKS_VALUE = 1.0
const val CONTEST_WEB_ENTRY_LINK_CLICKS_NAME = "Enter Contest"

const val CONTEST_LIVE_STREAM_LINK_CLICKS_VALUE = 1.0
const val CONTEST_LIVE_STREAM_LINK_CLICKS_NAME = "contest live stream"

const val CUSTOM_LINKS_LINK_CLICKS_VALUE = 1.0

const val TEXT_CTA_LINK_CLICKS_VALUE = 1.0
const val TEXT_CTA_LINK_CLICKS_NAME = "Text CTA"

const val LAUNCHES_VALUE = 1.0

const val NEW_AND_NOTABLE = "new & notable"
const val CONTESTS = "contests"
/**
 * The label is in mixed case and is kept as written.
 */
const val CHANGE_REGION = "change Region"
const val LIVE_STATION = "live station"
const val MY_PODCASTS = "my podcasts"
const val PODCASTS = "podcasts"
const val MUSIC_RADIO = "music radio"
const val RADIO_SHOWS = "radio shows"
const val MY_RADIO = "my radio"
const val PLAYLIST = "playlist"
const val SHOWS = "shows"

/**
 * These section labels are plain lowercase words.
 */
const val DISCOVER = "discover"
const val HIGHLIGHTS = "highlights"
const val GENRES = "genres"
const val SPORTS = "sports"
const val NEWS = "news"
