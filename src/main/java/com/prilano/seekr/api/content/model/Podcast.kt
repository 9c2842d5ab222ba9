package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import kotlinx.datetime.Instant

/**
 * Each property carries a Json annotation whose name gives a snake_case key, such as "show_type"
 * for showType. A rename in Kotlin leaves that key unchanged, but editing a name string changes
 * the key. Properties without a default must always be supplied when constructing; the ones
 * defaulting to null can be left out. Because featuredEpisode and image are non-null, a Podcast
 * cannot exist without a PodcastEpisode and an ImageSizes. Adding a property with a default keeps
 * current named-argument calls compiling.
 */
data class Podcast(

    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "slug")
    val slug: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "image")
    val image: ImageSizes,

    @Json(name = "tagline")
    val tagline: String,

    @Json(name = "genres")
    val genres: List<Genre>,

    @Json(name = "show_type")
    val showType: String,

    @Json(name = "featured_episode")
    val featuredEpisode: PodcastEpisode,

    @Json(name = "network_show_owner")
    val networkShowOwner: String,

    @Json(name = "copyright")
    val copyright: String,

    @Json(name = "is_priority_show")
    val isPriorityShow: Boolean,

    @Json(name = "primary_show_color")
    val primaryShowColor: String,

    @Json(name = "cta_for_audio_player")
    val ctaForAudioPlayer: Boolean,

    // Optional fields
    @Json(name = "about")
    val about: String? = null,

    @Json(name = "schedule")
    val schedule: String? = null,

    @Json(name = "hosts")
    val hosts: List<Host>? = null,

    @Json(name = "date_created")
    val dateCreated: Instant? = null,

    @Json(name = "website_url")
    val websiteUrl: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "phone_number")
    val phoneNumber: String? = null,

    @Json(name = "instagram")
    val instagram: String? = null,

    @Json(name = "facebook")
    val facebook: String? = null,

    @Json(name = "twitter")
    val twitter: String? = null,

    @Json(name = "tiktok")
    val tiktok: String? = null,

    @Json(name = "youtube")
    val youtube: String? = null,

    @Json(name = "auto_follow_podcast")
    val autoFollowPodcast: Boolean? = null,

    @Json(name = "secondary_show_color")
    val secondaryShowColor: String? = null,

    @Json(name = "cta_headline")
    val ctaHeadline: String? = null,

    @Json(name = "cta_subheading")
    val ctaSubheading: String? = null,

    @Json(name = "cta_button_text")
    val ctaButtonText: String? = null,

    @Json(name = "cta_button_type")
    val ctaButtonType: String? = null,

    @Json(name = "episode_count")
    val episodeCount: Int? = null
)
