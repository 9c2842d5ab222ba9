package com.prilano.seekr.analytics.data

// these are part of the tab views
enum class AppTabs {
    FOR_YOU,
    MUSIC_RADIO,
    CONTESTS,
    PODCASTS,
    NEWS,
    SPORTS,
    MY_RADIO,
    GENRES,
    RADIO_SHOWS,
    ALL_STATIONS,
    // podcast details
    MY_PODCASTS,
    DISCOVER,
    ALL_PODCASTS,
    // discover
    NEW_AND_NOTABLE,
    // Account
    ACCOUNT
}
