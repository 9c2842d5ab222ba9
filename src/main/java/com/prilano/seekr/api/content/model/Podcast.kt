package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2
import kotlinx.datetime.Instant as e_2

/**
 * Each property carries a g_2 annotation whose name gives a snake_case key, such as "show_type"
 * for showType. A rename in Kotlin leaves that key unchanged, but editing a name string changes
 * the key. Properties without a default must always be supplied when constructing; the ones
 * defaulting to null can be left out. Because featuredEpisode and image are non-null, a Podcast
 * cannot exist without a PodcastEpisode and an ImageSizes. Adding a property with a default keeps
 * current named-argument calls compiling.
 */
data class Podcast(

    @g_2(name = "id")
    val id: Int,

    @g_2(name = "name")
    val name: String,

    @g_2(name = "slug")
    val slug: String,

    @g_2(name = "url")
    val url: String,

    @g_2(name = "image")
    val image: ImageSizes,

    @g_2(name = "tagline")
    val tagline: String,

    @g_2(name = "genres")
    val genres: List<Genre>,

    @g_2(name = "show_type")
    val showType: String,

    @g_2(name = "featured_episode")
    val featuredEpisode: PodcastEpisode,

    @g_2(name = "network_show_owner")
    val networkShowOwner: String,

    @g_2(name = "copyright")
    val copyright: String,

    @g_2(name = "is_priority_show")
    val isPriorityShow: Boolean,

    @g_2(name = "primary_show_color")
    val primaryShowColor: String,

    @g_2(name = "cta_for_audio_player")
    val ctaForAudioPlayer: Boolean,

    // Optional fields
    @g_2(name = "about")
    val about: String? = null,

    @g_2(name = "schedule")
    val schedule: String? = null,

    @g_2(name = "hosts")
    val hosts: List<Host>? = null,

    @g_2(name = "date_created")
    val dateCreated: e_2? = null,

    @g_2(name = "website_url")
    val websiteUrl: String? = null,

    @g_2(name = "email")
    val email: String? = null,

    @g_2(name = "phone_number")
    val phoneNumber: String? = null,

    @g_2(name = "instagram")
    val instagram: String? = null,

    @g_2(name = "facebook")
    val facebook: String? = null,

    @g_2(name = "twitter")
    val twitter: String? = null,

    @g_2(name = "tiktok")
    val tiktok: String? = null,

    @g_2(name = "youtube")
    val youtube: String? = null,

    @g_2(name = "auto_follow_podcast")
    val autoFollowPodcast: Boolean? = null,

    @g_2(name = "secondary_show_color")
    val secondaryShowColor: String? = null,

    @g_2(name = "cta_headline")
    val ctaHeadline: String? = null,

    @g_2(name = "cta_subheading")
    val ctaSubheading: String? = null,

    @g_2(name = "cta_button_text")
    val ctaButtonText: String? = null,

    @g_2(name = "cta_button_type")
    val ctaButtonType: String? = null,

    @g_2(name = "episode_count")
    val episodeCount: Int? = null
)
