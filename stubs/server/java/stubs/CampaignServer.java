// Stand-in for the ad campaign service, which can't be had here. It answers the app's campaign
// request (GET {campaignUrl}com.prilano.{endpoint}) from stubs/server/data/ads/com.prilano.{endpoint}.json,
// serves the images that file names, and takes the campaigns' tracking pixels; on 127.0.0.1 only.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Campaigns under {@code /api/v4/app_campaigns/}, images under {@code /ads/images/}, tracking pixels
 * under {@code /ads/pixel/}. {@link #start()} binds an ephemeral port and returns the campaign base
 * URL, the value of the app's {@code seekr.campaignUrl} setting.
 */
public final class CampaignServer {
    public static final String CAMPAIGN_PATH = "/api/v4/app_campaigns/";
    private static final String IMAGES_PATH = "/ads/images/";
    private static final String PIXEL_PATH = "/ads/pixel/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private HttpServer server;
    private String base;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        return base + CAMPAIGN_PATH;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Runs the stand-in until the process is ended; prints the campaign base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println("seekr.campaignUrl=" + new CampaignServer().start());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] body = null;
            String type = "text/plain; charset=UTF-8";
            if (path.startsWith(CAMPAIGN_PATH) && name.startsWith("com.prilano.")) {
                JsonObject campaigns = campaigns(name);
                if (campaigns != null) {
                    body = new Gson().toJson(campaigns).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=UTF-8";
                }
            } else if (path.startsWith(IMAGES_PATH)) {
                body = resource("images/" + name);
                type = "image/png";
            } else if (path.startsWith(PIXEL_PATH)) {
                String query = exchange.getRequestURI().getQuery();
                body = ("tracked " + name + (query == null ? "" : " " + query)).getBytes(StandardCharsets.UTF_8);
            }
            if (body == null) {
                body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            } else {
                exchange.getResponseHeaders().add("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * The campaign file of the product named in the request, in the service's shape: dates from
     * today's, images with their sizes and URLs, a logo URL and tracking pixel URLs with the
     * placeholders the app fills in. Null when no file is there.
     */
    private JsonObject campaigns(String product) throws IOException {
        byte[] data = resource(product + ".json");
        if (data == null) return null;
        JsonObject file = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray campaigns = new JsonArray();
        for (JsonElement element : file.getAsJsonArray("campaign")) {
            JsonObject c = element.getAsJsonObject().deepCopy();
            String name = c.get("name").getAsString();
            c.addProperty("startDate", DATE.format(today.plusDays(c.remove("startDays").getAsLong()).atStartOfDay()));
            c.addProperty("endDate", DATE.format(today.plusDays(c.remove("endDays").getAsLong()).atStartOfDay()));
            JsonArray images = new JsonArray();
            for (JsonElement i : c.getAsJsonArray("image")) {
                JsonObject image = i.getAsJsonObject().deepCopy();
                String fileName = image.remove("file").getAsString();
                ByteBuffer header = ByteBuffer.wrap(resource("images/" + fileName));
                image.addProperty("width", header.getInt(16));
                image.addProperty("height", header.getInt(20));
                image.addProperty("creative", base + IMAGES_PATH + fileName);
                images.add(image);
            }
            c.add("image", images);
            c.addProperty("logo_url", base + IMAGES_PATH + c.remove("logo").getAsString());
            String pixel = base + PIXEL_PATH + name + "?bundle=[BundleId]&ts=[TIMESTAMP]&viewable=";
            c.addProperty("android_tracking_pixel_viewable", pixel + "1");
            c.addProperty("android_tracking_pixel_not_viewable", pixel + "0");
            campaigns.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("product", file.get("product"));
        answer.add("version", file.get("version"));
        answer.add("updatedDate", file.get("updatedDate"));
        answer.add("campaign", campaigns);
        return answer;
    }

    private static byte[] resource(String name) throws IOException {
        if (name.contains("..")) return null;
        try (InputStream in = CampaignServer.class.getResourceAsStream("/stubs/ads/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
