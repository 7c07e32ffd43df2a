/*
 * Stand-in for the guide's REST server ("HMS"), its content store (CDN) and the Hi-sync show-control
 * server: a small HTTP server on the JDK's com.sun.net.httpserver, bound to the loopback address,
 * answering every call of HmsApi and HmsCdnApi and GET /watchout/<wa_id> from a data folder
 * (stubs/hms-data) read on each request, and from what was posted to it.
 *
 * Routes (api base = <baseUrl>/api/, cdn base = <baseUrl>/cdn/):
 *   GET    /api/apps/{applicationId}/tours?testMode=   tour list (AppResource)
 *   GET    /api/tours/{hmsTourId}?testMode=             one tour (TourResponse)
 *   GET    /api/vouchers/{code}?hmsTourId=&deviceId=    voucher check: always 404
 *   POST   /api/vouchers/{code}/redeem?...              voucher redeem: always 404
 *   POST   /api/devices        (Device)                 kept in memory, {"status":"OK"}
 *   DELETE /api/devices        (DeviceDeletion)         kept in memory, {"status":"OK"}
 *   POST   /api/remote         (RemoteRequest)          kept in memory, {}
 *   GET    /cdn/files/{amazonFileId}                    the file's bytes
 *   GET    /watchout/{wa_id}   (HTTP Basic, user hisync) {"Id":..,"Elapsed":ms,"Total":ms}
 *
 * Data folder:
 *   apps/<applicationId>.json   {"tours": ["<hmsTourId>", ...]}
 *   tours/<hmsTourId>.json      the tour as the app reads it (TourResponse shape) plus a "listing"
 *                               object for the tour list: sku, voucherInfo, guideImage (a file id),
 *                               guideImageExt, sizeInMB (per language; worked out from the files
 *                               when absent) and testOnly (listed and served only in test mode).
 *                               "${server}" in the text is replaced by this server's base URL; a
 *                               missing lastModified is the file's modification time; each content's
 *                               length is the size of its file, and a content entry may name only
 *                               its amazonFileId: ext, contentType, contentTypeGroup and name then
 *                               follow from the file name and the contentMap key.
 *   files/<amazonFileId>        the content store's files
 *   watchout.json               {"shows": [{"id": 7, "total": 240000}]}; a show runs from the
 *                               server's start (or startShow) and loops after total ms.
 */
package hms;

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
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Each request runs on a daemon thread from a cached pool and goes by its path prefix to one of
 * three handlers; the root context answers anything else with 404. The handlers split the path
 * into its non-empty segments, decode the query, and reply through send, which writes a JSON body
 * or an empty one. Every name in the data folder passes through dataFile, which gives null for an
 * empty name, a separator, "." or "..", or a path that normalizes outside the folder. readJson
 * puts the base URL in place of the placeholder before parsing, and readTour fills in missing
 * fields. From there, tourList cuts each tour down to its listing view with lightTour, while tour
 * removes the listing before serving the whole tour. Posted bodies and voucher calls pile up in
 * synchronized lists, which the accessors copy while holding the list's lock, and a time set by
 * startShow takes the place of the server's start time in the watchout clock.
 */
public class GuideServer {

    public static final String HISYNC_USER = "hisync";

    private static final String SERVER_PLACEHOLDER = "${server}";

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new Gson();
    private final long startedAt = System.currentTimeMillis();
    private final Map<Integer, Long> showStarts = new ConcurrentHashMap<>();

    private final List<JsonObject> devices = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> deviceDeletions = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> remoteRequests = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> voucherRequests = Collections.synchronizedList(new ArrayList<>());

    private GuideServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "guide-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/api/", this::handleApi);
        server.createContext("/cdn/", this::handleCdn);
        server.createContext("/watchout/", this::handleWatchout);
        server.createContext("/", exchange -> send(exchange, 404, null));
    }

    /**
     * Starts a server on the loopback address. Port 0 takes a free port.
     */
    public static GuideServer start(Path dataDir, int port) throws IOException {
        GuideServer guideServer = new GuideServer(dataDir, port);
        guideServer.server.start();
        return guideServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For example http://127.0.0.1:41234, without a trailing slash. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress() instanceof Inet6Address
                ? "[" + address.getAddress().getHostAddress() + "]"
                : address.getAddress().getHostAddress();
        return "http://" + host + ":" + address.getPort();
    }

    public String apiBaseUrl() {
        return baseUrl() + "/api/";
    }

    public String cdnBaseUrl() {
        return baseUrl() + "/cdn/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Path dataDir() {
        return dataDir;
    }

    /**
     * Points the app's REST clients at this server: sets hms.apiBaseUrl, hms.cdnBaseUrl and
     * hms.applicationId.
     */
    public void setSystemProperties(String applicationId) {
        System.setProperty("hms.apiBaseUrl", apiBaseUrl());
        System.setProperty("hms.cdnBaseUrl", cdnBaseUrl());
        System.setProperty("hms.applicationId", applicationId);
    }

    /** The application ids the data folder holds (apps/<id>.json), sorted. */
    public List<String> applicationIds() throws IOException {
        List<String> ids = new ArrayList<>();
        Path apps = dataDir.resolve("apps");
        if (Files.isDirectory(apps)) {
            try (Stream<Path> files = Files.list(apps)) {
                files.map(file -> file.getFileName().toString())
                        .filter(name -> name.endsWith(".json"))
                        .forEach(name -> ids.add(name.substring(0, name.length() - ".json".length())));
            }
        }
        Collections.sort(ids);
        return ids;
    }

    /** Every Device body posted, oldest first. */
    public List<JsonObject> devices() {
        synchronized (devices) {
            return new ArrayList<>(devices);
        }
    }

    /** Every DeviceDeletion body received, oldest first. */
    public List<JsonObject> deviceDeletions() {
        synchronized (deviceDeletions) {
            return new ArrayList<>(deviceDeletions);
        }
    }

    /** Every RemoteRequest body posted, oldest first. */
    public List<JsonObject> remoteRequests() {
        synchronized (remoteRequests) {
            return new ArrayList<>(remoteRequests);
        }
    }

    /** Every voucher call (all refused): action "check" or "redeem", code, hmsTourId, deviceId. */
    public List<JsonObject> voucherRequests() {
        synchronized (voucherRequests) {
            return new ArrayList<>(voucherRequests);
        }
    }

    /** Restarts a show's clock now. */
    public void startShow(int waId) {
        showStarts.put(waId, System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- REST server

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String[] path = segments(exchange.getRequestURI(), "/api/");
            Map<String, String> query = query(exchange.getRequestURI());
            boolean testMode = Boolean.parseBoolean(query.get("testMode"));

            if (path.length == 3 && path[0].equals("apps") && path[2].equals("tours")) {
                if (!method.equals("GET")) {
                    send(exchange, 405, null);
                    return;
                }
                JsonObject tours = tourList(path[1], testMode);
                send(exchange, tours == null ? 404 : 200, tours);
            } else if (path.length == 2 && path[0].equals("tours")) {
                if (!method.equals("GET")) {
                    send(exchange, 405, null);
                    return;
                }
                JsonObject tour = tour(path[1], testMode);
                send(exchange, tour == null ? 404 : 200, tour);
            } else if (path.length >= 2 && path[0].equals("vouchers")) {
                // Vouchers are a purchase check: every code is unknown here.
                JsonObject voucherRequest = new JsonObject();
                voucherRequest.addProperty("action", path.length == 3 && path[2].equals("redeem") ? "redeem" : "check");
                voucherRequest.addProperty("code", path[1]);
                voucherRequest.addProperty("hmsTourId", query.get("hmsTourId"));
                voucherRequest.addProperty("deviceId", query.get("deviceId"));
                voucherRequests.add(voucherRequest);
                send(exchange, 404, null);
            } else if (path.length == 1 && path[0].equals("devices")) {
                JsonObject body = readBody(exchange);
                if (method.equals("POST")) {
                    devices.add(body);
                } else if (method.equals("DELETE")) {
                    deviceDeletions.add(body);
                } else {
                    send(exchange, 405, null);
                    return;
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", "OK");
                send(exchange, 200, status);
            } else if (path.length == 1 && path[0].equals("remote")) {
                if (!method.equals("POST")) {
                    send(exchange, 405, null);
                    return;
                }
                remoteRequests.add(readBody(exchange));
                send(exchange, 200, new JsonObject());
            } else {
                send(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null);
        }
    }

    private JsonObject tourList(String applicationId, boolean testMode) throws IOException {
        JsonObject app = readJson(dataFile("apps", applicationId + ".json"));
        if (app == null) {
            return null;
        }
        JsonArray tours = new JsonArray();
        if (app.has("tours")) {
            for (JsonElement tourId : app.getAsJsonArray("tours")) {
                JsonObject tour = readTour(tourId.getAsString());
                if (tour == null || (isTestOnly(tour) && !testMode)) {
                    continue;
                }
                tours.add(lightTour(tour));
            }
        }
        JsonObject appResource = new JsonObject();
        appResource.add("tours", tours);
        return appResource;
    }

    private JsonObject lightTour(JsonObject tour) throws IOException {
        JsonObject listing = tour.has("listing") ? tour.getAsJsonObject("listing") : new JsonObject();
        JsonObject light = new JsonObject();
        light.add("hmsTourId", tour.get("hmsTourId"));
        light.add("titles", tour.has("titles") ? tour.get("titles") : new JsonObject());
        light.add("introduction", tour.has("introduction") ? tour.get("introduction") : new JsonObject());
        light.add("lastModified", tour.get("lastModified"));
        light.addProperty("voucherEnabled", tour.has("voucherEnabled") && tour.get("voucherEnabled").getAsBoolean());
        light.add("sku", listing.has("sku") ? listing.get("sku") : new JsonObject());
        light.add("sizeInMB", listing.has("sizeInMB") ? listing.get("sizeInMB") : sizesInMB(tour));
        if (listing.has("voucherInfo")) {
            light.add("voucherInfo", listing.get("voucherInfo"));
        }
        if (listing.has("guideImage")) {
            Path image = dataFile("files", listing.get("guideImage").getAsString());
            if (image != null && Files.isRegularFile(image)) {
                light.addProperty("guideImage", Base64.getEncoder().encodeToString(Files.readAllBytes(image)));
                String name = image.getFileName().toString();
                light.addProperty("guideImageExt", listing.has("guideImageExt")
                        ? listing.get("guideImageExt").getAsString()
                        : name.substring(name.lastIndexOf('.') + 1));
            }
        }
        return light;
    }

    /**
     * What a download in each language fetches: every file that is neither sound nor video, plus
     * the language's own contents.
     */
    private JsonObject sizesInMB(JsonObject tour) {
        JsonObject sizes = new JsonObject();
        JsonObject contentMap = tour.has("contentMap") ? tour.getAsJsonObject("contentMap") : new JsonObject();
        JsonObject languageContent = tour.has("languageContent") ? tour.getAsJsonObject("languageContent") : new JsonObject();
        JsonObject titles = tour.has("titles") ? tour.getAsJsonObject("titles") : new JsonObject();
        for (String language : titles.keySet()) {
            long bytes = 0;
            List<String> languageIds = new ArrayList<>();
            if (languageContent.has(language)) {
                for (JsonElement id : languageContent.getAsJsonArray(language)) {
                    languageIds.add(id.getAsString());
                }
            }
            for (Map.Entry<String, JsonElement> entry : contentMap.entrySet()) {
                JsonObject content = entry.getValue().getAsJsonObject();
                String group = content.has("contentTypeGroup") ? content.get("contentTypeGroup").getAsString() : "";
                boolean media = group.equals("SOUND") || group.equals("VIDEO");
                if (!media || languageIds.contains(entry.getKey())) {
                    bytes += content.has("length") ? content.get("length").getAsLong() : 0;
                }
            }
            sizes.addProperty(language, String.format(Locale.ROOT, "%.1f", Math.max(0.1, bytes / 1048576.0)));
        }
        return sizes;
    }

    private JsonObject tour(String hmsTourId, boolean testMode) throws IOException {
        JsonObject tour = readTour(hmsTourId);
        if (tour == null || (isTestOnly(tour) && !testMode)) {
            return null;
        }
        tour.remove("listing");
        return tour;
    }

    private boolean isTestOnly(JsonObject tour) {
        JsonObject listing = tour.has("listing") ? tour.getAsJsonObject("listing") : new JsonObject();
        return listing.has("testOnly") && listing.get("testOnly").getAsBoolean();
    }

    /**
     * Reads tours/<id>.json with the server placeholder replaced, and fills in hmsTourId,
     * lastModified and each content's length.
     */
    private JsonObject readTour(String hmsTourId) throws IOException {
        Path file = dataFile("tours", hmsTourId + ".json");
        JsonObject tour = readJson(file);
        if (tour == null) {
            return null;
        }
        if (!tour.has("hmsTourId")) {
            tour.addProperty("hmsTourId", hmsTourId);
        }
        if (!tour.has("lastModified")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            tour.addProperty("lastModified", format.format(new Date(Files.getLastModifiedTime(file).toMillis())));
        }
        if (tour.has("contentMap")) {
            for (Map.Entry<String, JsonElement> entry : tour.getAsJsonObject("contentMap").entrySet()) {
                JsonObject content = entry.getValue().getAsJsonObject();
                if (!content.has("hmsContentId")) {
                    content.addProperty("hmsContentId", entry.getKey());
                }
                if (!content.has("name")) {
                    content.addProperty("name", entry.getKey());
                }
                String fileId = content.has("amazonFileId") ? content.get("amazonFileId").getAsString() : "";
                if (!content.has("ext")) {
                    content.addProperty("ext", fileId.substring(fileId.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
                }
                String ext = content.get("ext").getAsString();
                if (!content.has("contentType")) {
                    content.addProperty("contentType", CONTENT_TYPES.getOrDefault(ext, "application/octet-stream"));
                }
                if (!content.has("contentTypeGroup")) {
                    content.addProperty("contentTypeGroup", contentTypeGroup(content.get("contentType").getAsString(), ext));
                }
                Path contentFile = content.has("amazonFileId")
                        ? dataFile("files", content.get("amazonFileId").getAsString()) : null;
                if (contentFile != null && Files.isRegularFile(contentFile)) {
                    content.addProperty("length", Files.size(contentFile));
                }
            }
        }
        return tour;
    }

    /**
     * MIME types by file extension, for contents whose entry names none.
     */
    private static final Map<String, String> CONTENT_TYPES = new HashMap<>();

    static {
        CONTENT_TYPES.put("jpg", "image/jpeg");
        CONTENT_TYPES.put("jpeg", "image/jpeg");
        CONTENT_TYPES.put("png", "image/png");
        CONTENT_TYPES.put("gif", "image/gif");
        CONTENT_TYPES.put("kml", "application/vnd.google-earth.kml+xml");
        CONTENT_TYPES.put("gpx", "application/gpx+xml");
        CONTENT_TYPES.put("html", "text/html");
        CONTENT_TYPES.put("m4a", "audio/x-m4a");
        CONTENT_TYPES.put("mp3", "audio/mpeg");
        CONTENT_TYPES.put("ogg", "audio/ogg");
        CONTENT_TYPES.put("mp4", "video/mp4");
        CONTENT_TYPES.put("js", "application/javascript");
        CONTENT_TYPES.put("ttf", "font/ttf");
        CONTENT_TYPES.put("otf", "font/otf");
    }

    /**
     * A ContentTypeGroup name: VIDEO, SOUND, JAVASCRIPT, FONT, or HTML_IMAGE for everything else.
     */
    private static String contentTypeGroup(String contentType, String ext) {
        if (contentType.startsWith("video/")) {
            return "VIDEO";
        } else if (contentType.startsWith("audio/")) {
            return "SOUND";
        } else if (ext.equals("js")) {
            return "JAVASCRIPT";
        } else if (contentType.startsWith("font/")) {
            return "FONT";
        }
        return "HTML_IMAGE";
    }

    // ---------------------------------------------------------------- content store

    private void handleCdn(HttpExchange exchange) throws IOException {
        String[] path = segments(exchange.getRequestURI(), "/cdn/");
        if (path.length != 2 || !path[0].equals("files")) {
            send(exchange, 404, null);
            return;
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, null);
            return;
        }
        Path file = dataFile("files", path[1]);
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, null);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- show control

    private void handleWatchout(HttpExchange exchange) throws IOException {
        try {
            if (!HISYNC_USER.equals(basicUser(exchange.getRequestHeaders().getFirst("Authorization")))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"watchout\"");
                send(exchange, 401, null);
                return;
            }
            String[] path = segments(exchange.getRequestURI(), "/watchout/");
            if (path.length != 1 || !exchange.getRequestMethod().equals("GET")) {
                send(exchange, 404, null);
                return;
            }
            int waId = Integer.parseInt(path[0]);
            JsonObject shows = readJson(dataFile("watchout.json"));
            JsonObject show = null;
            if (shows != null && shows.has("shows")) {
                for (JsonElement element : shows.getAsJsonArray("shows")) {
                    if (element.getAsJsonObject().get("id").getAsInt() == waId) {
                        show = element.getAsJsonObject();
                    }
                }
            }
            if (show == null) {
                send(exchange, 404, null);
                return;
            }
            long total = show.has("total") ? show.get("total").getAsLong() : 0;
            long elapsed = System.currentTimeMillis() - showStarts.getOrDefault(waId, startedAt);
            if (total > 0) {
                elapsed %= total;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Id", waId);
            answer.addProperty("Elapsed", elapsed);
            answer.addProperty("Total", total);
            send(exchange, 200, answer);
        } catch (NumberFormatException e) {
            send(exchange, 404, null);
        }
    }

    private static String basicUser(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? decoded : decoded.substring(0, colon);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A file inside the data folder, or null when the names would lead outside it.
     */
    private Path dataFile(String... names) {
        Path file = dataDir;
        for (String name : names) {
            if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.equals("..") || name.equals(".")) {
                return null;
            }
            file = file.resolve(name);
        }
        file = file.normalize();
        return file.startsWith(dataDir) ? file : null;
    }

    private JsonObject readJson(Path file) throws IOException {
        if (file == null || !Files.isRegularFile(file)) {
            return null;
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace(SERVER_PLACEHOLDER, baseUrl())).getAsJsonObject();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private static String[] segments(URI uri, String prefix) {
        String path = uri.getPath().substring(prefix.length());
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Usage: GuideServer [dataDir [port]]; defaults stubs/hms-data and 0 (a free port). Prints the
     * system properties that point the app at this server.
     */
    public static void main(String[] args) throws IOException {
        Path dataDir = Paths.get(args.length > 0 ? args[0] : "stubs/hms-data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        GuideServer guideServer = start(dataDir, port);
        System.out.println("Guide server stand-in on " + guideServer.baseUrl() + " serving " + guideServer.dataDir());
        List<String> applicationIds = guideServer.applicationIds();
        System.out.println("-Dhms.apiBaseUrl=" + guideServer.apiBaseUrl()
                + " -Dhms.cdnBaseUrl=" + guideServer.cdnBaseUrl()
                + " -Dhms.applicationId=" + (applicationIds.isEmpty() ? "" : applicationIds.get(0)));
    }
}
