// Stand-in for the app's two servers, which can't be had here: the content API
// (https://www.content.example/wp-json/ang/v1) and the live now-playing API (https://live.streams.example/).
// One HTTP server on 127.0.0.1 serves both, plus the streams, audio files and images their answers link to,
// computing every answer from the request over the data files in stubs/server/data (see Catalog).
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Content API under {@code /wp-json/ang/v1/}, live API under {@code /live/}, media under
 * {@code /streams/} and {@code /media/}. {@link #start()} binds an ephemeral port and returns the
 * two base URLs, in the form the app's clients take them.
 */
public final class ApiServer {
    public static final String CONTENT_PATH = "/wp-json/ang/v1";
    public static final String LIVE_PATH = "/live/";

    /** The base URLs to give the content and live clients. */
    public record Urls(String content, String live) {}

    /** An answer other than 200, carried to the handler as a WordPress-style error body. */
    static final class HttpError extends RuntimeException {
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        static HttpError notFound(String what) {
            return new HttpError(404, "rest_not_found", what + " not found");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private HttpServer server;
    private Catalog catalog;

    public Urls start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        catalog = new Catalog(base);
        server.createContext("/", this::handle);
        // Streams are answered while the app reads them, so each request gets a thread of its own.
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return new Urls(base + CONTENT_PATH, base + LIVE_PATH);
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Runs the stand-in until the process is ended; prints the two base URLs. */
    public static void main(String[] args) throws IOException {
        Urls urls = new ApiServer().start();
        System.out.println("seekr.contentUrl=" + urls.content());
        System.out.println("seekr.liveUrl=" + urls.live());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            try {
                if (!exchange.getRequestMethod().equals("GET")) {
                    // WordPress answers a method with no route by 404 rest_no_route, not 405.
                    throw new HttpError(405, "rest_no_route", "Only GET is served");
                }
                if (path.startsWith("/streams/") || path.startsWith("/media/")) {
                    serveMedia(exchange, path);
                } else if (path.startsWith(CONTENT_PATH + "/")) {
                    sendJson(exchange, 200, content(exchange, path.substring(CONTENT_PATH.length() + 1), query));
                } else if (path.startsWith(LIVE_PATH)) {
                    sendJson(exchange, 200, live(path.substring(LIVE_PATH.length())));
                } else {
                    throw new HttpError(404, "rest_no_route", "No route for " + path);
                }
            } catch (HttpError e) {
                JsonObject body = new JsonObject();
                body.addProperty("code", e.code);
                body.addProperty("message", e.getMessage());
                JsonObject data = new JsonObject();
                // WordPress puts this number under data.status, not data.code.
                data.addProperty("code", e.status);
                body.add("data", data);
                sendJson(exchange, e.status, body);
            }
        }
    }

    /** The content API's routes, each answered by the catalog from the path and the query. */
    private JsonElement content(HttpExchange exchange, String route, Map<String, String> q) {
        String[] p = route.split("/");
        String id = p.length > 1 ? decode(p[1]) : null;
        switch (p[0] + "/" + p.length) {
            case "config/1": return catalog.config();
            case "locations/1": return catalog.locations();
            case "menus/2": return catalog.menu(id);
            case "pages/2": return catalog.page(id, q.get("content_format"), q.get("platform"));
            case "genres/1": return catalog.genres(q.get("parent"));
            case "genres/2": return catalog.genre(id);
            case "radio-stations/1": return catalog.stations(q.get("search"), q.get("genre"), q.get("location"));
            case "radio-stations/2": return catalog.station(id);
            case "radio-stations/3":
                if (p[2].equals("schedule")) return catalog.schedule(id);
                break;
            case "radio-shows/1": return catalog.shows(q.get("genre"), q.get("station_id"), q.get("orderby"));
            case "radio-shows/2": return catalog.show(id);
            case "audio-highlights/1":
                return catalog.highlights(q.get("id"), q.get("radio_show_id"), q.get("show_id"), q.get("is_short"),
                        q.get("orderby"), q.get("order"), q.get("limit"));
            case "contests/1": return catalog.contests(q.get("genre"), q.get("since"), q.get("location"));
            case "contests/2": return catalog.contest(id);
            case "playlists/1": return catalog.playlists();
            case "playlists/2": return catalog.playlist(id);
            case "playlists/3":
                if (p[2].equals("items")) return catalog.playlistItems(id);
                break;
            case "podcasts/1": return catalog.podcasts(q.get("genre"));
            case "podcasts/2": return catalog.podcast(id);
            case "podcasts/3":
                if (p[2].equals("episodes")) {
                    Catalog.EpisodePage page = catalog.episodes(id, q.get("page"), q.get("per_page"));
                    exchange.getResponseHeaders().add("X-WP-Total", String.valueOf(page.total()));
                    exchange.getResponseHeaders().add("X-WP-TotalPages", String.valueOf(page.totalPages()));
                    return page.body();
                }
                break;
            case "podcasts/4":
                if (p[2].equals("episodes") && p[3].equals("latest")) return catalog.latestEpisode(id);
                break;
            default:
                break;
        }
        throw new HttpError(404, "rest_no_route", "No route for " + route);
    }

    /** The live API: now playing on every station, or on one station by its call letters. */
    private JsonElement live(String route) {
        String[] p = route.split("/");
        if (p[0].equals("now-playing")) {
            if (p.length == 1) return catalog.nowPlaying();
            if (p.length == 2) return catalog.nowPlaying(decode(p[1]));
        }
        throw new HttpError(404, "rest_no_route", "No route for " + route);
    }

    private static final Pattern IMAGE = Pattern.compile("/media/images/([a-z0-9-]+)-(\\d+)\\.png");
    private static final Pattern AUDIO = Pattern.compile("/media/audio/(episode|highlight)-(\\d+)\\.wav");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private void serveMedia(HttpExchange exchange, String path) throws IOException {
        Matcher image = IMAGE.matcher(path);
        Matcher audio = AUDIO.matcher(path);
        if (path.startsWith("/streams/")) {
            // A live stream goes on for as long as it is read.
            JsonObject station = catalog.stationByCallLetters(decode(path.substring("/streams/".length())));
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, 0);
            sendAudio(exchange, station.get("frequency").getAsString().hashCode(), Media.ENDLESS, 0, Media.HEADER_BYTES + Media.ENDLESS);
        } else if (audio.matches()) {
            String id = audio.group(2);
            JsonObject item = audio.group(1).equals("episode") ? catalog.episode(id) : catalog.highlight(id);
            long data = Media.dataBytes(item.get("duration").getAsLong());
            // The player asks for a range as it seeks or resumes: "bytes=from-" or "bytes=from-to".
            Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            boolean ranged = range.matches();
            long size = Media.HEADER_BYTES + data;
            long from = ranged ? Long.parseLong(range.group(1)) : 0;
            long to = ranged && !range.group(2).isEmpty() ? Long.parseLong(range.group(2)) + 1 : size;
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (ranged) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + size);
            }
            exchange.sendResponseHeaders(ranged ? 206 : 200, to - from);
            sendAudio(exchange, path.hashCode(), data, from, to);
        } else if (image.matches()) {
            int size = Integer.parseInt(image.group(2));
            if (size > 2048) throw new HttpError(400, "rest_invalid_param", "Image too large");
            byte[] body = Media.png(image.group(1), size);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            throw HttpError.notFound("Media " + path);
        }
    }

    // The player closes a stream it no longer reads: that ends the answer.
    private static void sendAudio(HttpExchange exchange, int seed, long data, long from, long to) {
        try (OutputStream out = exchange.getResponseBody()) {
            Media.writeWav(out, seed, data, from, to);
        } catch (IOException closed) {
            // nothing more to send
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) query.put(decode(pair), "");
            else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** For the catalog: a JSON array of the given objects. */
    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
