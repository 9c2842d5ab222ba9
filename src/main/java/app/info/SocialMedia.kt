/*
 * Holds a link together with a dark and a light drawable id taken from Drawables. Numbered
 * factories in the companion each fix one icon pair. The named factories only forward to them, so
 * the tie between a network and its icons lives solely in that forwarding.
 */
package app.info

import androidx.annotation.DrawableRes
import resources.Drawables

data class SocialMedia(
    @DrawableRes
    val darkIcon: Int,
    @DrawableRes
    val lightIcon: Int,
    val url: String,
) {

/**
 * The named companion is what Java code sees as SocialMedia.SocialMediaFactory.
 */
companion object SocialMediaFactory {

    /**
     * Each numbered factory pairs the Dark and Light drawables of the same set number, and passes
     * url through unchecked.
     */
    fun forIconSet1(url: String): SocialMedia {
        return SocialMedia(
            Drawables.iconSet1Dark,
            Drawables.iconSet1Light,
            url,
        )
    }

    fun forIconSet2(url: String): SocialMedia {
        return SocialMedia(
            Drawables.iconSet2Dark,
            Drawables.iconSet2Light,
            url,
        )
    }

    fun forIconSet3(url: String): SocialMedia {
        return SocialMedia(
            Drawables.iconSet3Dark,
            Drawables.iconSet3Light,
            url,
        )
    }

    fun forIconSet4(url: String): SocialMedia {
        return SocialMedia(
            Drawables.iconSet4Dark,
            Drawables.iconSet4Light,
            url,
        )
    }

    fun forIconSet5(url: String): SocialMedia {
        return SocialMedia(
            Drawables.iconSet5Dark,
            Drawables.iconSet5Light,
            url,
        )
    }

    // The same icon sets by their networks' names, as the show previews call them.
    fun forFacebook(url: String) = forIconSet1(url)
    /**
     * Repointing one of these lines changes the icons for that network alone, while editing a
     * numbered factory changes every name that forwards to it.
     */
    fun forTwitter(url: String) = forIconSet2(url)
    fun forInstagram(url: String) = forIconSet3(url)
    fun forYouTube(url: String) = forIconSet4(url)
    fun forTikTok(url: String) = forIconSet5(url)
}
}
