// Stand-in for the data behind the content and live servers, which can't be had here. It reads the data
// files (classpath stubs/*.json, from stubs/server/data), joins their references (genre slugs, station,
// show, episode and location ids) into the API's JSON shapes, and filters, orders and pages them per request.
package stubs;

import static stubs.ApiServer.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

final class Catalog {
    /** Public web address of the content site, used for the "url" fields (pages, not fetched). */
    private static final String SITE = "https://www.content.example";

    private final String base;
    private final JsonArray locations = load("locations.json").getAsJsonArray();
    private final JsonArray genres = load("genres.json").getAsJsonArray();
    private final JsonArray stations = load("stations.json").getAsJsonArray();
    private final JsonArray shows = load("shows.json").getAsJsonArray();
    private final JsonObject schedules = load("schedules.json").getAsJsonObject();
    private final JsonObject songs = load("songs.json").getAsJsonObject();
    private final JsonArray podcasts = load("podcasts.json").getAsJsonArray();
    private final JsonArray episodes = load("episodes.json").getAsJsonArray();
    private final JsonArray highlights = load("highlights.json").getAsJsonArray();
    private final JsonArray playlists = load("playlists.json").getAsJsonArray();
    private final JsonArray contests = load("contests.json").getAsJsonArray();
    private final JsonArray pages = load("pages.json").getAsJsonArray();
    private final JsonObject menus = load("menus.json").getAsJsonObject();
    private final JsonObject config = load("config.json").getAsJsonObject();

    record EpisodePage(JsonObject body, int total, int totalPages) {}

    /** @param base the server's own address, for the stream, audio and image links */
    Catalog(String base) {
        this.base = base;
    }

    private static JsonElement load(String name) {
        try (Reader reader = new InputStreamReader(
                Catalog.class.getResourceAsStream("/stubs/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read stubs/" + name, e);
        }
    }

    // ---- content API ----

    JsonObject config() {
        return config.deepCopy();
    }

    JsonArray locations() {
        return array(objects(locations).map(this::location).toList());
    }

    JsonArray menu(String slug) {
        if (!menus.has(slug)) throw ApiServer.HttpError.notFound("Menu " + slug);
        return menus.getAsJsonArray(slug).deepCopy();
    }

    /** A page by id or slug, its blocks keyed by type, with listed items joined in. */
    JsonObject page(String idOrSlug, String contentFormat, String platform) {
        if (contentFormat != null && !contentFormat.equals("html") && !contentFormat.equals("text")) {
            throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid content_format: " + contentFormat);
        }
        if (platform != null && !List.of("android", "ios", "web").contains(platform)) {
            throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid platform: " + platform);
        }
        JsonObject data = find(pages, idOrSlug, "Page");
        JsonObject page = new JsonObject();
        page.add("id", data.get("id"));
        page.add("title", data.get("title"));
        page.add("excerpt", data.get("excerpt"));
        if (data.has("content")) {
            String html = data.get("content").getAsString();
            page.addProperty("content", "text".equals(contentFormat) ? html.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim() : html);
        }
        page.addProperty("url", SITE + "/" + data.get("slug").getAsString());
        if (data.has("blocks")) {
            JsonArray blocks = new JsonArray();
            for (JsonObject block : objects(data.getAsJsonArray("blocks")).toList()) {
                JsonObject wrapper = new JsonObject();
                wrapper.add(block.get("type").getAsString(), block(block));
                blocks.add(wrapper);
            }
            page.add("blocks", blocks);
        }
        return page;
    }

    private JsonObject block(JsonObject data) {
        JsonObject block = data.deepCopy();
        String type = data.get("type").getAsString();
        if (data.has("contest")) block.add("contest", contest(data.get("contest").getAsString()));
        if (data.has("playlist")) block.add("playlist", playlist(data.get("playlist").getAsString()));
        if (data.has("items")) {
            List<String> ids = strings(data.getAsJsonArray("items"));
            block.add("items", array(ids.stream().map(id -> switch (type) {
                case "live_radio_stations_block", "radio_stations_block" -> station(id);
                case "radio_shows_block" -> show(id);
                case "podcasts_block" -> podcast(id);
                case "podcast_episodes_block" -> episode(id);
                case "genres_block" -> genre(id);
                case "audio_highlights_block", "latest_audio_highlight_block" -> highlight(id);
                case "contests_block" -> contest(id);
                default -> throw new IllegalStateException("Block " + type + " has no items");
            }).toList()));
        }
        return block;
    }

    /**
     * With a parent (name or slug), that parent's children; with none or an empty one, every top
     * genre with its children.
     */
    JsonArray genres(String parent) {
        if (parent == null || parent.isEmpty()) return array(objects(genres).map(g -> genre(g, true)).toList());
        JsonObject top = objects(genres)
                .filter(g -> g.get("name").getAsString().equalsIgnoreCase(parent) || g.get("slug").getAsString().equals(parent))
                .findFirst().orElseThrow(() -> ApiServer.HttpError.notFound("Genre " + parent));
        return array(objects(top.getAsJsonArray("children")).map(g -> genre(g, true)).toList());
    }

    JsonObject genre(String idOrSlug) {
        return genre(find(allGenres(), idOrSlug, "Genre"), true);
    }

    /** Stations matching the search, of a genre, and in a location (a city, or a region's cities). */
    JsonArray stations(String search, String genre, String location) {
        return array(objects(stations)
                .filter(s -> genre == null || stationInGenre(s, genre))
                .filter(s -> location == null || locationIds(s.get("city").getAsString()).contains(location))
                .filter(s -> search == null || matches(search, s, "name", "call_letters", "tagline", "frequency")
                        || matches(search, cityOf(s), "name"))
                .map(this::station).toList());
    }

    JsonObject station(String idOrSlug) {
        return station(find(stations, idOrSlug, "Radio station"));
    }

    JsonObject stationByCallLetters(String callLetters) {
        return objects(stations).filter(s -> s.get("call_letters").getAsString().equalsIgnoreCase(callLetters))
                .findFirst().orElseThrow(() -> ApiServer.HttpError.notFound("Radio station " + callLetters));
    }

    /** Today's schedule of a station (UTC), from its daily slots. */
    JsonArray schedule(String stationId) {
        JsonObject station = find(stations, stationId, "Radio station");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray items = new JsonArray();
        for (JsonObject slot : slots(station)) {
            JsonObject item = new JsonObject();
            item.addProperty("start_time", at(today, slot.get("start").getAsString()).toString());
            item.addProperty("end_time", at(today, slot.get("end").getAsString()).toString());
            item.add("type", slot.get("type"));
            if (slot.has("radio_show_id")) {
                JsonObject show = find(shows, slot.get("radio_show_id").getAsString(), "Radio show");
                item.add("radio_show_id", show.get("id"));
                item.add("radio_show_name", show.get("name"));
            }
            if (slot.has("segment_text")) item.add("segment_text", slot.get("segment_text"));
            items.add(item);
        }
        return items;
    }

    /** Shows (listed ones only) of a genre and/or a station, ordered by latest start or by name. */
    JsonArray shows(String genre, String stationId, String orderby) {
        Comparator<JsonObject> order = orderby == null ? null : switch (orderby) {
            case "latest" -> Comparator.comparing((JsonObject s) -> s.get("date_started").getAsString()).reversed();
            case "term_name" -> Comparator.comparing((JsonObject s) -> s.get("name").getAsString());
            default -> throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid orderby: " + orderby);
        };
        Stream<JsonObject> found = objects(shows)
                .filter(s -> !s.has("include_in_shows_response") || s.get("include_in_shows_response").getAsBoolean())
                .filter(s -> genre == null || inGenre(s, genre))
                .filter(s -> stationId == null || strings(s.getAsJsonArray("radio_stations")).contains(stationId));
        if (order != null) found = found.sorted(order);
        return array(found.map(this::show).toList());
    }

    JsonObject show(String idOrSlug) {
        return show(find(shows, idOrSlug, "Radio show"));
    }

    /**
     * Highlights, newest first unless ordered otherwise, filtered by genre ({@code id}: genre id or
     * slug), radio show, station ({@code show_id}: the station whose shows made them) and shortness
     * (at most 90 s); {@code limit} defaults to 10, -1 for all.
     */
    JsonArray highlights(String genre, String radioShowId, String stationId, String isShort, String orderby, String order, String limit) {
        Comparator<JsonObject> comparator = switch (orderby == null ? "date" : orderby) {
            case "date" -> Comparator.comparing((JsonObject h) -> -h.get("days_ago").getAsInt());
            case "title" -> Comparator.comparing((JsonObject h) -> h.get("name").getAsString());
            case "duration" -> Comparator.comparing((JsonObject h) -> h.get("duration").getAsInt());
            default -> throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid orderby: " + orderby);
        };
        String direction = order != null ? order.toLowerCase(Locale.ROOT) : orderby == null || orderby.equals("date") ? "desc" : "asc";
        if (direction.equals("desc")) comparator = comparator.reversed();
        else if (!direction.equals("asc")) throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid order: " + order);
        int max = intParam("limit", limit, 10);
        return array(objects(highlights)
                .filter(h -> genre == null || inGenre(h, genre))
                .filter(h -> radioShowId == null || h.get("radio_show_id").getAsString().equals(radioShowId))
                .filter(h -> stationId == null || strings(h.getAsJsonArray("radio_station_ids")).contains(stationId))
                .filter(h -> !"true".equals(isShort) || h.get("duration").getAsInt() <= 90)
                .sorted(comparator)
                .limit(max < 0 ? Long.MAX_VALUE : max)
                .map(this::highlight).toList());
    }

    JsonObject highlight(String id) {
        return highlight(find(highlights, id, "Audio highlight"));
    }

    /**
     * Contests still running at {@code since} (an ISO instant; now by default), of a genre (their
     * stations' genres) and/or for a location (the location itself or its region).
     */
    JsonArray contests(String genre, String since, String location) {
        Instant from;
        try {
            from = since == null ? Instant.now() : Instant.parse(since);
        } catch (DateTimeParseException e) {
            throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid since: " + since);
        }
        return array(objects(contests)
                .filter(c -> !daysFromToday(c.get("end_days").getAsInt()).isBefore(from))
                .filter(c -> genre == null || strings(c.getAsJsonArray("radio_stations")).stream()
                        .anyMatch(id -> stationInGenre(find(stations, id, "Radio station"), genre)))
                .filter(c -> location == null || strings(c.getAsJsonArray("locations")).stream().anyMatch(locationIds(location)::contains))
                .map(this::contest).toList());
    }

    JsonObject contest(String id) {
        return contest(find(contests, id, "Contest"));
    }

    JsonArray playlists() {
        return array(objects(playlists).map(this::playlist).toList());
    }

    JsonObject playlist(String idOrSlug) {
        return playlist(find(playlists, idOrSlug, "Playlist"));
    }

    JsonArray playlistItems(String idOrSlug) {
        JsonObject playlist = find(playlists, idOrSlug, "Playlist");
        JsonArray items = new JsonArray();
        for (JsonObject ref : objects(playlist.getAsJsonArray("items")).toList()) {
            JsonObject item = new JsonObject();
            if (ref.has("podcast_episode")) item.add("podcast_episode", episode(ref.get("podcast_episode").getAsString()));
            if (ref.has("audio_highlight")) item.add("audio_highlight", highlight(ref.get("audio_highlight").getAsString()));
            items.add(item);
        }
        return items;
    }

    JsonArray podcasts(String genre) {
        return array(objects(podcasts).filter(p -> genre == null || inGenre(p, genre)).map(this::podcast).toList());
    }

    JsonObject podcast(String idOrSlug) {
        return podcast(find(podcasts, idOrSlug, "Podcast"));
    }

    /** One page of a podcast's episodes, newest first; pages count from 1, per_page defaults to 10. */
    EpisodePage episodes(String podcastId, String page, String perPage) {
        JsonObject podcast = find(podcasts, podcastId, "Podcast");
        int number = intParam("page", page, 1);
        int size = intParam("per_page", perPage, 10);
        if (number < 1 || size < 1 || size > 100) throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid page or per_page");
        List<JsonObject> all = episodesOf(podcast);
        int totalPages = (all.size() + size - 1) / size;
        JsonObject body = new JsonObject();
        body.addProperty("prev_page", number > 1 ? (Integer) Math.min(number - 1, Math.max(totalPages, 1)) : null);
        body.addProperty("next_page", number < totalPages ? (Integer) (number + 1) : null);
        body.add("episodes", array(all.stream().skip((long) (number - 1) * size).limit(size).map(this::episode).toList()));
        body.addProperty("count", all.size());
        return new EpisodePage(body, all.size(), totalPages);
    }

    JsonObject latestEpisode(String podcastId) {
        List<JsonObject> all = episodesOf(find(podcasts, podcastId, "Podcast"));
        if (all.isEmpty()) throw ApiServer.HttpError.notFound("Episode of podcast " + podcastId);
        return episode(all.get(0));
    }

    JsonObject episode(String id) {
        return episode(find(episodes, id, "Podcast episode"));
    }

    // ---- live API ----

    JsonArray nowPlaying() {
        return array(objects(stations).map(this::nowPlaying).toList());
    }

    JsonObject nowPlaying(String callLetters) {
        return nowPlaying(stationByCallLetters(callLetters));
    }

    /** The song at this moment of the station's rotation, the show of the current slot, and its CTA. */
    private JsonObject nowPlaying(JsonObject station) {
        String callLetters = station.get("call_letters").getAsString();
        List<JsonObject> rotation = objects(songs.getAsJsonArray(callLetters)).toList();
        long length = rotation.stream().mapToLong(s -> s.get("length").getAsLong()).sum();
        long t = Instant.now().getEpochSecond() % length;
        JsonObject song = rotation.get(0);
        for (JsonObject s : rotation) {
            song = s;
            t -= s.get("length").getAsLong();
            if (t < 0) break;
        }
        JsonObject item = new JsonObject();
        item.add("title", song.get("title"));
        item.add("artist", song.get("artist"));
        item.add("album", song.get("album"));
        item.add("image", images(slug(song.get("album").getAsString())));

        LocalTime now = LocalTime.now(ZoneOffset.UTC);
        JsonObject slot = slots(station).stream()
                .filter(s -> !now.isBefore(time(s.get("start").getAsString())) && (s.get("end").getAsString().equals("24:00")
                        || now.isBefore(time(s.get("end").getAsString()))))
                .findFirst().orElseThrow();
        JsonObject onAir = new JsonObject();
        if (slot.has("radio_show_id")) {
            JsonObject show = find(shows, slot.get("radio_show_id").getAsString(), "Radio show");
            onAir.add("name", show.get("name"));
            onAir.add("description", show.get("description"));
            onAir.add("image", images(show.get("slug").getAsString()));
        } else {
            onAir.add("name", slot.get("segment_text"));
            onAir.add("image", images(station.get("slug").getAsString()));
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("call_letters", callLetters);
        answer.add("now_playing", item);
        answer.add("on_air", onAir);
        if (station.has("cta")) answer.add("cta", station.get("cta"));
        return answer;
    }

    // ---- joins: data record -> API shape ----

    private JsonObject location(JsonObject data) {
        JsonObject location = new JsonObject();
        copy(data, location, "id", "name", "slug", "description", "background_color");
        location.addProperty("url", SITE + "/locations/" + data.get("slug").getAsString());
        location.add("background_image", images(data.get("slug").getAsString()));
        if (data.has("children")) location.add("children", array(objects(data.getAsJsonArray("children")).map(this::location).toList()));
        return location;
    }

    private JsonObject genre(JsonObject data, boolean withChildren) {
        JsonObject genre = new JsonObject();
        copy(data, genre, "id", "name", "slug", "description", "background_color", "remove_from_onboarding");
        genre.addProperty("url", SITE + "/genres/" + data.get("slug").getAsString());
        JsonObject parent = parentGenre(data);
        if (parent != null) genre.add("parent_slug", parent.get("slug"));
        genre.add("image", images(data.get("slug").getAsString()));
        if (withChildren && data.has("children")) {
            genre.add("children", array(objects(data.getAsJsonArray("children")).map(g -> genre(g, true)).toList()));
        }
        return genre;
    }

    private JsonObject genreRef(String slug) {
        return genre(find(allGenres(), slug, "Genre"), false);
    }

    private JsonObject station(JsonObject data) {
        JsonObject station = data.deepCopy();
        for (String field : List.of("cta", "days_created", "city", "genres", "audio_type")) station.remove(field);
        String slug = data.get("slug").getAsString();
        String stream = base + "/streams/" + data.get("call_letters").getAsString();
        station.addProperty("ios_stream_url", stream);
        station.addProperty("android_stream_url", stream);
        station.addProperty("web_stream_url", stream);
        station.addProperty("url", SITE + "/radio-stations/" + slug);
        station.add("image", images(slug));
        station.add("audio_type", genreRef(data.get("audio_type").getAsString()));
        station.add("genres", array(strings(data.getAsJsonArray("genres")).stream().map(this::genreRef).toList()));
        JsonObject city = cityOf(data);
        station.add("city", flatLocation(city));
        station.add("region", flatLocation(objects(locations).filter(r -> r.getAsJsonArray("children").contains(city)).findFirst().orElseThrow()));
        station.addProperty("date_created", daysFromToday(-data.get("days_created").getAsInt()).toString());
        return station;
    }

    private JsonObject show(JsonObject data) {
        JsonObject show = data.deepCopy();
        String slug = data.get("slug").getAsString();
        show.addProperty("url", SITE + "/radio-shows/" + slug);
        show.add("square_image", images(slug));
        show.add("rect_image", images(slug + "-wide"));
        show.add("radio_stations", array(strings(data.getAsJsonArray("radio_stations")).stream().map(this::station).toList()));
        show.add("audio_type", genreRef(data.get("audio_type").getAsString()));
        show.add("genres", array(strings(data.getAsJsonArray("genres")).stream().map(this::genreRef).toList()));
        show.add("hosts", hosts(data));
        return show;
    }

    private JsonObject podcast(JsonObject data) {
        JsonObject podcast = data.deepCopy();
        podcast.remove("days_created");
        String slug = data.get("slug").getAsString();
        podcast.addProperty("url", SITE + "/podcasts/" + slug);
        podcast.add("image", images(slug));
        podcast.add("genres", array(strings(data.getAsJsonArray("genres")).stream().map(this::genreRef).toList()));
        podcast.add("hosts", hosts(data));
        podcast.addProperty("date_created", daysFromToday(-data.get("days_created").getAsInt()).toString());
        List<JsonObject> all = episodesOf(data);
        podcast.add("featured_episode", episode(all.get(0)));
        podcast.addProperty("episode_count", all.size());
        return podcast;
    }

    private JsonObject episode(JsonObject data) {
        JsonObject podcast = find(podcasts, data.get("podcast_id").getAsString(), "Podcast");
        JsonObject episode = data.deepCopy();
        episode.remove("days_ago");
        String slug = slug(data.get("name").getAsString());
        episode.addProperty("slug", slug);
        episode.addProperty("date", daysFromToday(-data.get("days_ago").getAsInt()).toString());
        episode.addProperty("audio_url", base + "/media/audio/episode-" + data.get("id").getAsString() + ".wav");
        episode.add("podcast_name", podcast.get("name"));
        episode.addProperty("url", SITE + "/podcasts/" + podcast.get("slug").getAsString() + "/" + slug);
        episode.add("image", images(podcast.get("slug").getAsString()));
        episode.add("primary_color", podcast.get("primary_show_color"));
        episode.add("secondary_color", podcast.get("secondary_show_color"));
        return episode;
    }

    private JsonObject highlight(JsonObject data) {
        JsonObject highlight = data.deepCopy();
        for (String field : List.of("days_ago", "featured_start_days", "featured_end_days")) highlight.remove(field);
        String slug = slug(data.get("name").getAsString());
        highlight.addProperty("slug", slug);
        highlight.addProperty("date", daysFromToday(-data.get("days_ago").getAsInt()).toString());
        highlight.addProperty("audio_url", base + "/media/audio/highlight-" + data.get("id").getAsString() + ".wav");
        highlight.addProperty("url", SITE + "/audio-highlights/" + slug);
        highlight.add("image", images(slug));
        JsonObject show = find(shows, data.get("radio_show_id").getAsString(), "Radio show");
        highlight.add("radio_show_name", show.get("name"));
        highlight.add("radio_station_names", array(strings(data.getAsJsonArray("radio_station_ids")).stream()
                .map(id -> find(stations, id, "Radio station").get("name")).toList()));
        if (data.has("featured_start_days")) {
            highlight.addProperty("featured_start_date", daysFromToday(data.get("featured_start_days").getAsInt()).toString());
            highlight.addProperty("featured_end_date", daysFromToday(data.get("featured_end_days").getAsInt()).toString());
        }
        return highlight;
    }

    private JsonObject playlist(JsonObject data) {
        JsonObject playlist = new JsonObject();
        copy(data, playlist, "id", "name", "slug", "primary_color", "secondary_color", "short_description");
        String slug = data.get("slug").getAsString();
        playlist.addProperty("url", SITE + "/playlists/" + slug);
        playlist.add("square_image", images(slug));
        playlist.add("rect_image", images(slug + "-wide"));
        playlist.addProperty("total_duration", objects(data.getAsJsonArray("items")).mapToInt(ref -> ref.has("podcast_episode")
                ? find(episodes, ref.get("podcast_episode").getAsString(), "Podcast episode").get("duration").getAsInt()
                : find(highlights, ref.get("audio_highlight").getAsString(), "Audio highlight").get("duration").getAsInt()).sum());
        return playlist;
    }

    private JsonObject contest(JsonObject data) {
        JsonObject contest = data.deepCopy();
        contest.remove("start_days");
        contest.remove("end_days");
        String slug = slug(data.get("name").getAsString());
        contest.addProperty("slug", slug);
        contest.addProperty("url", SITE + "/contests/" + slug);
        contest.add("image", images(slug));
        contest.add("radio_stations", array(strings(data.getAsJsonArray("radio_stations")).stream().map(this::station).toList()));
        contest.add("locations", array(strings(data.getAsJsonArray("locations")).stream()
                .map(id -> flatLocation(find(allLocations(), id, "Location"))).toList()));
        contest.addProperty("start_date", daysFromToday(data.get("start_days").getAsInt()).toString());
        contest.addProperty("end_date", daysFromToday(data.get("end_days").getAsInt()).toString());
        return contest;
    }

    private JsonArray hosts(JsonObject data) {
        if (!data.has("hosts")) return null;
        return array(objects(data.getAsJsonArray("hosts")).map(h -> {
            JsonObject host = h.deepCopy();
            host.addProperty("url", SITE + "/hosts/" + h.get("slug").getAsString());
            return host;
        }).toList());
    }

    private JsonObject flatLocation(JsonObject data) {
        JsonObject location = location(data);
        location.remove("children");
        return location;
    }

    /** WordPress image sizes of one image, each pointing at this server's generated PNG. */
    private JsonObject images(String key) {
        JsonObject sizes = new JsonObject();
        int[] px = {150, 300, 768, 1024};
        String[] names = {"thumbnail", "medium", "large", "full"};
        for (int i = 0; i < px.length; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", Math.floorMod(key.hashCode(), 100000));
            image.addProperty("src", base + "/media/images/" + key + "-" + px[i] + ".png");
            image.addProperty("width", px[i]);
            image.addProperty("height", px[i]);
            image.addProperty("alt", key.replace('-', ' '));
            sizes.add(names[i], image);
        }
        return sizes;
    }

    // ---- lookups and filters ----

    private List<JsonObject> episodesOf(JsonObject podcast) {
        String id = podcast.get("id").getAsString();
        return objects(episodes).filter(e -> e.get("podcast_id").getAsString().equals(id))
                .sorted(Comparator.comparing((JsonObject e) -> e.get("days_ago").getAsInt())).toList();
    }

    private List<JsonObject> slots(JsonObject station) {
        return objects(schedules.getAsJsonArray(station.get("id").getAsString())).toList();
    }

    private JsonObject cityOf(JsonObject station) {
        return find(allLocations(), station.get("city").getAsString(), "Location");
    }

    /** A location's own id and, for a city, its region's. */
    private List<String> locationIds(String id) {
        List<String> ids = new ArrayList<>(List.of(id));
        objects(locations).filter(r -> strings(r.getAsJsonArray("children"), "id").contains(id))
                .forEach(r -> ids.add(r.get("id").getAsString()));
        return ids;
    }

    private boolean stationInGenre(JsonObject station, String genre) {
        return inGenre(station, genre) || genreMatches(station.get("audio_type").getAsString(), genre);
    }

    /** Whether one of the record's genre slugs is the genre (id or slug) or a child of it. */
    private boolean inGenre(JsonObject record, String genre) {
        return strings(record.getAsJsonArray("genres")).stream().anyMatch(slug -> genreMatches(slug, genre));
    }

    private boolean genreMatches(String slug, String genre) {
        JsonObject g = find(allGenres(), slug, "Genre");
        JsonObject parent = parentGenre(g);
        return Stream.of(g, parent).filter(x -> x != null)
                .anyMatch(x -> x.get("slug").getAsString().equals(genre) || x.get("id").getAsString().equals(genre));
    }

    private JsonObject parentGenre(JsonObject genre) {
        return objects(genres).filter(top -> top.getAsJsonArray("children").contains(genre)).findFirst().orElse(null);
    }

    private JsonArray allGenres() {
        return flatten(genres);
    }

    private JsonArray allLocations() {
        return flatten(locations);
    }

    private static JsonArray flatten(JsonArray tree) {
        JsonArray all = new JsonArray();
        objects(tree).forEach(node -> {
            all.add(node);
            if (node.has("children")) all.addAll(flatten(node.getAsJsonArray("children")));
        });
        return all;
    }

    /** The record whose id or slug is the key; 404 otherwise. */
    private static JsonObject find(JsonArray records, String key, String what) {
        Predicate<JsonObject> match = r -> r.get("id").getAsString().equals(key)
                || (r.has("slug") && r.get("slug").getAsString().equals(key));
        return objects(records).filter(match).findFirst().orElseThrow(() -> ApiServer.HttpError.notFound(what + " " + key));
    }

    private static boolean matches(String search, JsonObject record, String... fields) {
        String needle = search.toLowerCase(Locale.ROOT);
        for (String field : fields) {
            if (record.has(field) && record.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        return false;
    }

    private static int intParam(String name, String value, int fallback) {
        if (value == null) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiServer.HttpError(400, "rest_invalid_param", "Invalid " + name + ": " + value);
        }
    }

    private static Stream<JsonObject> objects(JsonArray array) {
        return array.asList().stream().map(JsonElement::getAsJsonObject);
    }

    private static List<String> strings(JsonArray array) {
        return array.asList().stream().map(JsonElement::getAsString).toList();
    }

    private static List<String> strings(JsonArray array, String field) {
        return objects(array).map(o -> o.get(field).getAsString()).toList();
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) if (from.has(field)) to.add(field, from.get(field));
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** Six in the morning (UTC), the given number of days from today: stable through the day. */
    private static Instant daysFromToday(int days) {
        return LocalDate.now(ZoneOffset.UTC).plusDays(days).atTime(6, 0).toInstant(ZoneOffset.UTC);
    }

    private static LocalTime time(String hhmm) {
        return LocalTime.parse(hhmm);
    }

    private static Instant at(LocalDate day, String hhmm) {
        return hhmm.equals("24:00") ? day.plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC)
                : day.atTime(time(hhmm)).toInstant(ZoneOffset.UTC);
    }
}
