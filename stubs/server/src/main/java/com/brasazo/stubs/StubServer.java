// Local replacement for the outside services the app calls: its video API (DownloaderApi), the
// Facebook/Instagram download API (FacebookDownloaderApi), the two TikTok endpoints of Tiktok, a
// Dailymotion-style API (DailymotionService), the FETCH_ONLY / ALL_FETCH / fbdown endpoints of
// Networking and AppWebInterface, and Remote Config (remote-config.json, "{host}" in it replaced by the
// server's own base URL). Every answer is built from the files of one
// media folder, which it also serves (/media/..., with Range) and shows in pages (/pages/<name>.html).
// Each .mp4 is a video: title from its name ("a-b.fr.mp4": title "a b", country fr), category from
// its first subfolder ("general" at the top), thumbnail the .jpg beside it (else the first .jpg),
// sound the .mp3 beside it (else the first .mp3); download counts are the GETs of its file.
// JDK only. Usage: StubServer <port> <media folder> [app token, default local-app-token]
package com.brasazo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StubServer {
    private static final Pattern ID = Pattern.compile("(?:video/|v/|v=|reel/|videos/)([\\w.-]+)");
    private static final Pattern META = Pattern.compile("<meta\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("<(?:video|source)\\b[^>]*?\\bsrc=[\"']([^\"']+)", Pattern.CASE_INSENSITIVE);

    private final Path root;
    private final String token;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    public StubServer(int port, Path root, String token) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubServer <port> <media folder> [app token]");
            System.exit(2);
        }
        StubServer s = new StubServer(Integer.parseInt(args[0]), Path.of(args[1]), args.length > 2 ? args[2] : "local-app-token");
        s.start();
        System.out.println("Serving " + s.root + " at http://127.0.0.1:" + s.port() + "/");
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public int port() { return server.getAddress().getPort(); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/media/")) media(ex, path);
            else if (path.startsWith("/videodownloader/api/videos/")) appApi(ex, path.split("/"), host);
            else if (path.equals("/") && method.equals("POST")) facebook(ex, host);
            else if (path.equals("/") && q.containsKey("url")) tiktok(ex, q.get("url"), host);
            else if (path.equals("/aweme/v1/feed/")) feed(ex, q.getOrDefault("aweme_id", ""), host);
            else if (path.equals("/videos")) dailymotion(ex, q, host);
            else if (path.equals("/fetch-only") || path.equals("/all-fetch") || path.equals("/wp-json/aio-dl/video-data/"))
                medias(ex, path.equals("/fetch-only"), form(body(ex)).getOrDefault("url", q.get("url")), host);
            else if (path.equals("/remote-config")) {
                Path f = root.resolve("remote-config.json");
                send(ex, 200, "application/json", Files.exists(f) ? Files.readString(f).replace("{host}", host) : "{}");
            } else if (path.startsWith("/pages/") && path.endsWith(".html")) page(ex, path.substring(7, path.length() - 5), host);
            else if (path.equals("/") || path.equals("/pages/")) send(ex, 200, "text/html", "<!DOCTYPE html><html><body><h1>Pages</h1>"
                    + videos(host).stream().map(v -> "<p><a href=\"/pages/" + esc((String) v.get("id")) + ".html\">" + esc((String) v.get("title")) + "</a></p>")
                    .collect(Collectors.joining()) + "</body></html>");
            else send(ex, 404, "text/plain", "Not found: " + path);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The media files, with HEAD and single byte ranges; a GET from the start counts as a download. */
    private void media(HttpExchange ex, String path) throws IOException {
        Path f = root.resolve(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8)).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) { send(ex, 404, "text/plain", "No such file"); return; }
        long len = Files.size(f), from = 0, to = len - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range);
        boolean partial = m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
        if (partial) {
            if (m.group(1).isEmpty()) from = Math.max(0, len - Long.parseLong(m.group(2)));
            else { from = Long.parseLong(m.group(1)); if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2))); }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", "Range not satisfiable");
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        ex.getResponseHeaders().set("Content-Type", type(f.toString()));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int code = partial ? 206 : 200;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        if (from == 0) hits.merge(root.relativize(f).toString(), 1, Integer::sum);
        ex.sendResponseHeaders(code, to - from + 1);
        try (InputStream in = Files.newInputStream(f); OutputStream out = ex.getResponseBody()) {
            in.skipNBytes(from);
            byte[] buf = new byte[65536];
            for (long left = to - from + 1, n; left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0; left -= n) out.write(buf, 0, (int) n);
        }
    }

    /** DownloaderApi: gettrendingvideos/{n} (most downloaded first) and getvideosbycategory/{category}/{n}. */
    private void appApi(HttpExchange ex, String[] p, String host) throws IOException {
        if (!token.equals(ex.getRequestHeaders().getFirst("x-access-token"))) {
            send(ex, 401, "application/json", json(map("success", 0, "message", "Invalid token")));
            return;
        }
        Stream<Map<String, Object>> vs = videos(host).stream();
        if (p.length == 6 && p[4].equals("gettrendingvideos")) vs = vs.sorted(Comparator.comparing(v -> -(int) v.get("views")));
        else if (p.length == 7 && p[4].equals("getvideosbycategory")) {
            String c = URLDecoder.decode(p[5], StandardCharsets.UTF_8).replaceFirst("^#", "");
            vs = vs.filter(v -> c.equalsIgnoreCase((String) v.get("category")));
        } else { send(ex, 404, "application/json", json(map("success", 0, "message", "Unknown call"))); return; }
        List<Object> data = vs.limit(Long.parseLong(p[p.length - 1])).map(v -> map("id", v.get("n"), "name", v.get("title"),
                "url", v.get("url"), "thumbnail", v.get("thumb"), "category", v.get("category"), "class", "video",
                "created_at", v.get("time"), "updated_at", v.get("time"), "downloads", v.get("views"), "likes", 0)).collect(Collectors.toList());
        send(ex, 200, "application/json", json(map("success", 1, "data", data)));
    }

    /** FacebookDownloaderApi: POST {url, media_type} gives {video_url} of the video the page at url links. */
    private void facebook(HttpExchange ex, String host) throws IOException {
        String url = jsonString(body(ex), "url");
        String video = url == null ? null : pageVideo(url);
        if (video == null) send(ex, 404, "application/json", json(map("error", "No video found at " + url)));
        else send(ex, 200, "application/json", json(map("video_url", video)));
    }

    /** Tiktok's backup API: ?url=<post link> gives the post's video, sound and cover. */
    private void tiktok(HttpExchange ex, String url, String host) throws IOException {
        long t0 = System.nanoTime();
        Matcher m = ID.matcher(url);
        Map<String, Object> v = m.find() ? byId(m.group(1), host) : null;
        double took = (System.nanoTime() - t0) / 1e9;
        if (v == null) { send(ex, 404, "application/json", json(map("code", -1, "msg", "Url parsing is failed! Please check url.", "processed_time", took))); return; }
        send(ex, 200, "application/json", json(map("code", 0, "msg", "success", "processed_time", took, "data", map(
                "id", v.get("post"), "aweme_id", v.get("post"), "title", v.get("title"), "play", v.get("url"), "wmplay", v.get("url"),
                "hdplay", v.get("url"), "music", v.get("sound"), "cover", v.get("thumb"), "origin_cover", v.get("thumb"),
                "duration", (long) v.get("ms") / 1000, "size", v.get("size"), "wm_size", v.get("size"), "hd_size", v.get("size"),
                "create_time", v.get("epoch"), "play_count", v.get("views"), "download_count", v.get("views")))));
    }

    /** Tiktok's feed API: ?aweme_id=<post id> gives a one-post aweme_list, or an empty one. */
    private void feed(HttpExchange ex, String id, String host) throws IOException {
        Map<String, Object> v = byId(id, host);
        List<Object> list = v == null ? List.of() : List.of(map("aweme_id", v.get("post"), "desc", v.get("title"),
                "content_desc", v.get("title"), "create_time", String.valueOf(v.get("epoch")),
                "video", map("duration", String.valueOf(v.get("ms")), "play_addr", map("uri", v.get("rel"), "url_list", List.of(v.get("url"))),
                        "download_addr", map("uri", v.get("rel"), "url_list", List.of(v.get("url")), "data_size", String.valueOf(v.get("size"))),
                        "origin_cover", map("url_list", v.get("thumb").equals("") ? List.of() : List.of(v.get("thumb")))),
                "music", map("play_url", map("url_list", v.get("sound").equals("") ? List.of() : List.of(v.get("sound"))))));
        send(ex, 200, "application/json", json(map("status_code", "0", "aweme_list", list)));
    }

    /** DailymotionService: /videos by channel and country (sort=trending: most viewed), or by search words. */
    private void dailymotion(HttpExchange ex, Map<String, String> q, String host) throws IOException {
        String channel = q.get("channel"), country = q.get("country");
        List<String> words = q.containsKey("search") ? Arrays.asList(q.get("search").toLowerCase().split("\\W+")) : List.of();
        Comparator<Map<String, Object>> order = "relevance".equals(q.get("sort"))
                ? Comparator.comparing(v -> -words.stream().filter(w -> text(v).contains(w)).count())
                : Comparator.comparing(v -> -(int) v.get("views"));
        List<Map<String, Object>> vs = videos(host).stream()
                .filter(v -> channel == null || channel.equalsIgnoreCase((String) v.get("category")))
                .filter(v -> country == null || v.get("country") == null || country.equalsIgnoreCase((String) v.get("country")))
                .filter(v -> words.stream().filter(w -> !w.isEmpty()).allMatch(w -> text(v).contains(w)))
                .sorted(order).collect(Collectors.toList());
        int limit = Integer.parseInt(q.getOrDefault("limit", "10"));
        List<String> fields = Arrays.asList(q.getOrDefault("fields", "id,title,channel").split(","));
        List<Object> list = vs.stream().limit(limit).map(v -> {
            Map<String, Object> all = map("id", v.get("id"), "title", v.get("title"), "views_total", v.get("views"),
                    "owner", v.get("owner"), "channel", v.get("category"), "thumbnail_720_url", v.get("thumb"), "duration", (long) v.get("ms") / 1000);
            all.keySet().retainAll(fields);
            return all;
        }).collect(Collectors.toList());
        // Whatever page is asked for, the answer is page 1 with the first limit matches, where the
        // Dailymotion API returns the page requested.
        send(ex, 200, "application/json", json(map("page", 1, "limit", limit, "total", vs.size(), "has_more", vs.size() > limit, "list", list)));
    }

    /** FETCH_ONLY (HTML with download links), ALL_FETCH and fbdown (the "medias" JSON): POST url=<link>. */
    private void medias(HttpExchange ex, boolean html, String url, String host) throws IOException {
        Matcher m = ID.matcher(url == null ? "" : url);
        Map<String, Object> v = m.find() ? byId(m.group(1), host) : null;
        String video = v != null ? (String) v.get("url") : url == null ? null : pageVideo(url);
        if (video == null) { send(ex, 404, "text/plain", "No video found at " + url); return; }
        String path = URI.create(video).getPath();
        Path f = root.resolve(URLDecoder.decode(path.replaceFirst("^/media/", ""), StandardCharsets.UTF_8)).normalize();
        long size = f.startsWith(root) && Files.isRegularFile(f) ? Files.size(f) : 0;
        if (html) send(ex, 200, "text/html", "<html><body><div class=\"col-md-4 btns-download\"><p><a href=\"" + esc(video)
                + "\">Download HD</a></p></div></body></html>");
        else send(ex, 200, "application/json", json(map("url", url, "medias", List.of(map("url", video, "quality", "HD",
                "extension", path.substring(path.lastIndexOf('.') + 1), "size", size, "formattedSize", String.format("%.2f KB", size / 1024.0))))));
    }

    private void page(HttpExchange ex, String id, String host) throws IOException {
        Map<String, Object> v = videos(host).stream().filter(x -> x.get("id").equals(id)).findFirst().orElse(null);
        if (v == null) { send(ex, 404, "text/plain", "No such page"); return; }
        String t = esc((String) v.get("title")), u = esc((String) v.get("url")), i = esc((String) v.get("thumb"));
        send(ex, 200, "text/html", "<!DOCTYPE html><html><head><title>" + t + "</title><meta property=\"og:title\" content=\"" + t
                + "\"><meta property=\"og:video\" content=\"" + u + "\"><meta property=\"og:image\" content=\"" + i
                + "\"></head><body><h1>" + t + "</h1><video controls poster=\"" + i + "\"><source src=\"" + u
                + "\" type=\"video/mp4\"></video></body></html>");
    }

    /** The video a page links: its og:video meta, else its first video/source src; null when none or unreadable. */
    private static String pageVideo(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            if (c.getResponseCode() != 200) return null;
            String html;
            try (InputStream in = c.getInputStream()) { html = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            String found = null;
            for (Matcher m = META.matcher(html); found == null && m.find(); )
                if (m.group().matches("(?is).*property=[\"']og:video(:url|:secure_url)?[\"'].*")) found = attr(m.group(), "content");
            Matcher s = SRC.matcher(html);
            if (found == null && s.find()) found = s.group(1);
            return found == null ? null : URI.create(url).resolve(found.replace("&amp;", "&")).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** A post id names a video file (<id>.mp4); an unknown number picks the (id mod count)-th video. */
    private Map<String, Object> byId(String id, String host) throws IOException {
        List<Map<String, Object>> vs = videos(host);
        Map<String, Object> v = vs.stream().filter(x -> x.get("id").equals(id)).findFirst()
                .orElse(id.matches("\\d+") && !vs.isEmpty() ? vs.get(new BigInteger(id).mod(BigInteger.valueOf(vs.size())).intValue()) : null);
        if (v != null) v.put("post", id);
        return v;
    }

    private List<Map<String, Object>> videos(String host) throws IOException {
        List<Path> mp4 = files(".mp4"), jpg = files(".jpg"), mp3 = files(".mp3");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Path p : mp4) {
            String rel = root.relativize(p).toString().replace('\\', '/'), name = p.getFileName().toString().replaceFirst("\\.mp4$", "");
            String country = name.matches(".+\\.[A-Za-z]{2}") ? name.substring(name.length() - 2) : null;
            String stem = country == null ? name : name.substring(0, name.length() - 3);
            Path thumb = p.resolveSibling(name + ".jpg"), sound = p.resolveSibling(name + ".mp3");
            long modified = Files.getLastModifiedTime(p).toMillis();
            out.add(map("n", out.size() + 1, "id", name, "rel", rel, "title", stem.replaceAll("[-_]+", " "),
                    "category", p.getParent().equals(root) ? "general" : root.relativize(p).getName(0).toString(), "country", country,
                    "url", link(host, p), "thumb", Files.exists(thumb) ? link(host, thumb) : jpg.isEmpty() ? "" : link(host, jpg.get(0)),
                    "sound", Files.exists(sound) ? link(host, sound) : mp3.isEmpty() ? "" : link(host, mp3.get(0)),
                    "size", Files.size(p), "views", hits.getOrDefault(root.relativize(p).toString(), 0), "ms", durationMs(p),
                    "time", Instant.ofEpochMilli(modified).toString(), "epoch", modified / 1000, "owner", Files.getOwner(p).getName()));
        }
        return out;
    }

    private List<Path> files(String ext) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> Files.isRegularFile(p) && p.toString().toLowerCase().endsWith(ext)).sorted().collect(Collectors.toList());
        }
    }

    private String link(String host, Path p) {
        return host + "/media/" + Arrays.stream(root.relativize(p).toString().split("[/\\\\]"))
                .map(s -> URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20")).collect(Collectors.joining("/"));
    }

    /** Length of an mp4 from its movie header (moov/mvhd); 0 when it has none. */
    private static long durationMs(Path f) {
        try (RandomAccessFile r = new RandomAccessFile(f.toFile(), "r")) {
            long pos = 0, end = r.length();
            byte[] type = new byte[4];
            while (pos + 8 <= end) {
                r.seek(pos);
                long size = r.readInt() & 0xffffffffL, header = 8;
                r.readFully(type);
                if (size == 1) { size = r.readLong(); header = 16; }
                String t = new String(type, StandardCharsets.ISO_8859_1);
                if (t.equals("moov")) { end = pos + size; pos += header; continue; }
                if (t.equals("mvhd")) {
                    int version = r.read();
                    r.skipBytes(3 + (version == 1 ? 16 : 8));
                    long scale = r.readInt(), duration = version == 1 ? r.readLong() : r.readInt() & 0xffffffffL;
                    return scale > 0 ? duration * 1000 / scale : 0;
                }
                if (size < header) break;
                pos += size;
            }
        } catch (IOException ignored) {
        }
        return 0;
    }

    private static String text(Map<String, Object> v) { return (v.get("title") + " " + v.get("category")).toLowerCase(); }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".jpg") ? "image/jpeg"
                : n.endsWith(".json") ? "application/json" : "application/octet-stream";
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) out.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return out;
    }

    /** A string member of a JSON object, unescaped. */
    private static String jsonString(String body, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        if (!m.find()) return null;
        return Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(1)).replaceAll(e -> Matcher.quoteReplacement(
                e.group(1).length() == 5 ? String.valueOf((char) Integer.parseInt(e.group(1).substring(1), 16))
                        : e.group(1).equals("n") ? "\n" : e.group(1).equals("t") ? "\t" : e.group(1)));
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("(?i)\\b" + name + "=[\"']([^\"']*)").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Map<?, ?> m)
            return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (o instanceof Collection<?> c) return c.stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray())
            b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        return b.append('"').toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
