/*
 * Gives read access to a feed's screens, ad sizes, ad types and settings.
 */
package com.prilano.advertising.feed

import com.prilano.advertising.feed.v1.Screen
import com.prilano.advertising.feed.v1.Setting
import com.prilano.advertising.feed.v1.Size

interface Feed {
    fun getScreens(): List<Screen>
    /**
     * These name-based lookups have nullable results, so callers must handle a name that matches
     * nothing.
     */
    fun getScreen(screenName: String): Screen?
    fun getAdType(sizeName: String): String?
    fun getSize(sizeName: String): List<AdSize>?
    fun getSetting(): Setting?
    fun getSizes(): List<Size>?
}
