package com.prilano.seekr.api.content

import com.prilano.seekr.api.content.model.AudioHighlight
import com.prilano.seekr.api.content.model.Config
import com.prilano.seekr.api.content.model.Contest
import com.prilano.seekr.api.content.model.Genre
import com.prilano.seekr.api.content.model.GetPodcastEpisodes200Response
import com.prilano.seekr.api.content.model.Location
import com.prilano.seekr.api.content.model.MenuItem
import com.prilano.seekr.api.content.model.Page
import com.prilano.seekr.api.content.model.Playlist
import com.prilano.seekr.api.content.model.PlaylistItem
import com.prilano.seekr.api.content.model.Podcast
import com.prilano.seekr.api.content.model.PodcastEpisode
import com.prilano.seekr.api.content.model.RadioShow
import com.prilano.seekr.api.content.model.RadioStation
import com.prilano.seekr.api.content.model.ScheduleItem
import com.prilano.seekr.api.infrastructure.ApiClient
import okhttp3.OkHttpClient

/**
 * Client of the content API (WordPress REST routes under basePath). Ids may be given as ids or
 * slugs; an answer other than 2xx throws ClientException.
 */
class DefaultApi(basePath: String, client: OkHttpClient) : ApiClient(basePath, client) {

    /**
     * Each enum's value is the exact string sent in the query, which is why the constant names are
     * lower case.
     */
    enum class ContentFormatGetPage(val value: String) { html("html"), text("text") }

    enum class PlatformGetPage(val value: String) { android("android"), ios("ios"), web("web") }

    /**
     * order only sets the direction; orderBy picks the key that is sorted on.
     */
    enum class OrderGetDrariFen(val value: String) { ASC("asc"), DESC("desc") }

    enum class OrderbyGetDrariFen(val value: String) { date("date"), title("title"), duration("duration") }

    enum class OrderbyGetDalvaLix(val value: String) { latest("latest"), term_name("term_name") }

    /**
     * Every call suspends and runs on Dispatchers.IO through ApiClient.fetch, so it may be started
     * from the main thread.
     */
    suspend fun getConfig(): Config = get("config")

    suspend fun getLocations(): List<Location> = get("locations")

    /**
     * addPathSegments splits on '/', so a slug holding '/' becomes several path segments.
     */
    suspend fun getMenu(slug: String): List<MenuItem> = get("menus/$slug")

    /**
     * A null option is left out of the query rather than sent empty.
     */
    suspend fun getPage(
        id: String,
        contentFormat: ContentFormatGetPage? = null,
        platform: PlatformGetPage? = null,
    ): Page = get("pages/$id", "content_format" to contentFormat?.value, "platform" to platform?.value)

    /**
     * With a parent genre's name (or slug), its children; without, every top genre and its children.
     */
    suspend fun getGenres(parent: String? = null): List<Genre> = get("genres", "parent" to parent)

    suspend fun getGenre(id: String): Genre = get("genres/$id")

    /**
     * location is a location id: a region gives the stations of all its cities.
     */
    suspend fun getRadioStations(search: String? = null, genre: String? = null, location: String? = null): List<RadioStation> =
        get("radio-stations", "search" to search, "genre" to genre, "location" to location)

    suspend fun getRadioStation(id: String): RadioStation = get("radio-stations/$id")

    suspend fun getStationSchedule(id: String): List<ScheduleItem> = get("radio-stations/$id/schedule")

    /**
     * orderBy is either latest or term_name. Each parameter that is null is left out of the query.
     */
    suspend fun getDalvaLix(
        genre: String? = null,
        stationId: String? = null,
        orderBy: OrderbyGetDalvaLix? = null,
    ): List<RadioShow> = get("radio-shows", "genre" to genre, "station_id" to stationId, "orderby" to orderBy?.value)

    suspend fun getRadioShow(id: String): RadioShow = get("radio-shows/$id")

    /**
     * id is a genre (id or slug), showId a station whose shows made the highlights, isShort "true"
     * for those of 90 s at most; limit -1 gives all, the server's default is 10.
     */
    suspend fun getDrariFen(
        id: String? = null,
        radioShowId: String? = null,
        showId: String? = null,
        isShort: String? = null,
        orderBy: OrderbyGetDrariFen? = null,
        order: OrderGetDrariFen? = null,
        limit: Int? = null,
    ): List<AudioHighlight> = get(
        "audio-highlights",
        "id" to id,
        "radio_show_id" to radioShowId,
        "show_id" to showId,
        "is_short" to isShort,
        "orderby" to orderBy?.value,
        "order" to order?.value,
        "limit" to limit,
    )

    /**
     * Contests running at since (ISO-8601; now by default), of a genre and for a location id.
     */
    suspend fun getContests(genre: String? = null, since: String? = null, location: String? = null): List<Contest> =
        get("contests", "genre" to genre, "since" to since, "location" to location)

    suspend fun getContest(id: String): Contest = get("contests/$id")

    suspend fun getPlaylists(): List<Playlist> = get("playlists")

    suspend fun getPlaylist(id: String): Playlist = get("playlists/$id")

    suspend fun getPlaylistItems(id: String): List<PlaylistItem> = get("playlists/$id/items")

    /**
     * The genre parameter is sent only when it is given.
     */
    suspend fun getPodcasts(genre: String? = null): List<Podcast> = get("podcasts", "genre" to genre)

    suspend fun getPodcast(id: String): Podcast = get("podcasts/$id")

    /**
     * Newest first; page counts from 1 and perPage defaults to 10 on the server.
     */
    suspend fun getPodcastEpisodes(id: String, page: Int? = null, perPage: Int? = null): GetPodcastEpisodes200Response =
        get("podcasts/$id/episodes", "page" to page, "per_page" to perPage)

    /**
     * The literal segment latest follows episodes, and id is the podcast's id or slug. This call
     * is not paged.
     */
    suspend fun getSingleLatestEpisode(id: String): PodcastEpisode = get("podcasts/$id/episodes/latest")
}
