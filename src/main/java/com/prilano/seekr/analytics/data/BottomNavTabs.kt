package com.prilano.seekr.analytics.data

// these are just the tabs for the bottom nav
enum class BottomNavTabs {
    HOME,
    RADIO,
    PODCASTS,
    DISCOVER,
    ACCOUNT
}
