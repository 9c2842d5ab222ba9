/*
 * Deserializes a feed from the settings, sizes and screens keys and answers Feed lookups by name.
 * Init indexes screens and sizes into transient maps, so name lookups are map reads while
 * getScreens and getSizes return the lists as given. Absent lists default to empty, which makes
 * every name lookup return null.
 */
package com.prilano.advertising.feed.v1.implementation

import com.prilano.advertising.feed.AdSize
import com.prilano.advertising.feed.Feed
import com.prilano.advertising.feed.v1.Screen
import com.prilano.advertising.feed.v1.Setting
import com.prilano.advertising.feed.v1.Size
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FeedV1(
        @SerialName("settings")
        private val setting: Setting,
        @SerialName("sizes")
        private val sizes: List<Size> = emptyList(),
        @SerialName("screens")
        private val screens: List<Screen> = emptyList(),
) : Feed {

    @Transient
    private val screenMap = mutableMapOf<String, Screen>()
    @Transient
    var sizeMap: Map<String, List<AdSize>> = mutableMapOf()
    @Transient
    private val adTypeMap = mutableMapOf<String, String>()

    init {
        // Duplicate names keep the last entry: screens A then A' with the same name leave only A'
        // in screenMap.
        screens.forEach { screenMap[it.name] = it }
        sizes.forEach { adTypeMap[it.name] = it.adType }
    }

    override fun getAdType(sizeName: String): String? = adTypeMap[sizeName]

    override fun getScreen(screenName: String): Screen? = screenMap[screenName]

    override fun getScreens(): List<Screen> = screens

    override fun getSetting(): Setting = setting

    override fun getSize(sizeName: String): List<AdSize>? = sizeMap[sizeName]

    override fun getSizes(): List<Size> = sizes
}
