// Part of stubs/server, the stand-in of the app's backends: answers the Ximalaya SDK stand-in (stubs/ximalaya) from
// XimalayaCatalogue under /ximalaya/: a category's metadata, albums filtered by category and "key:value" attributes
// and sorted by calc_dimension, an album's tracks, and albums searched by name, each paged by page and count;
// an album's covers (cover/<album>_small|middle|large.png) as a plain PNG of one colour per album.
// Errors answer a 4xx status with {"error_no", "error_desc"}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XimalayaHandler implements HttpHandler {
    public static final String CONTEXT = "/ximalaya/";
    private static final Pattern COVER = Pattern.compile("cover/(\\d+)_(small|middle|large)\\.png");
    private static final int DEFAULT_COUNT = 20;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + CONTEXT;
        Matcher cover = COVER.matcher(path);
        if (cover.matches() && XimalayaCatalogue.album(Long.parseLong(cover.group(1))) != null) {
            // an album's cover at every size: a plain picture of the album's own colour
            byte[] png = Backend.png(cover.group(1).hashCode() * 0x9E3779B1);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        JsonObject answer;
        int status = 200;
        try {
            switch (path) {
                case "metadata/list":
                    answer = metadata(category(params));
                    break;
                case "metadata/albums":
                case "albums/list":
                    answer = albums(params, base);
                    break;
                case "tracks/get":
                    answer = tracks(params, base);
                    break;
                case "search/albums":
                    answer = search(params, base);
                    break;
                default:
                    throw new RequestError(404, 404, "no such call: " + path);
            }
        } catch (RequestError e) {
            status = e.status;
            answer = new JsonObject();
            answer.addProperty("error_no", e.errorNo);
            answer.addProperty("error_desc", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject metadata(int category) throws RequestError {
        if (category != XimalayaCatalogue.CHILDREN) {
            throw new RequestError(404, 207, "no metadata for category " + category);
        }
        JsonArray attributes = new JsonArray();
        for (String[] topic : XimalayaCatalogue.TOPICS) {
            attributes.add(attribute(topic[0], topic[1], topic[0]));
        }
        JsonObject metadata = new JsonObject();
        metadata.add("attributes", attributes);
        JsonArray metadatas = new JsonArray();
        metadatas.add(metadata);
        JsonObject answer = new JsonObject();
        answer.addProperty("category_id", category);
        answer.add("metadatas", metadatas);
        return answer;
    }

    private JsonObject albums(Map<String, String> params, String base) throws RequestError {
        int category = category(params);
        String wanted = params.get("metadata_attributes");
        List<XimalayaCatalogue.Album> found = new ArrayList<>();
        for (XimalayaCatalogue.Album album : XimalayaCatalogue.ALBUMS) {
            if (album.categoryId != category) {
                continue;
            }
            if (wanted != null && !wanted.isEmpty() && !hasAll(album, wanted.split(","))) {
                continue;
            }
            found.add(album);
        }
        // calc_dimension 1: hottest first; 2: newest (highest id) first; 3: most played first
        String dimension = params.get("calc_dimension");
        if ("2".equals(dimension)) {
            found.sort(Comparator.comparingLong((XimalayaCatalogue.Album a) -> a.id).reversed());
        } else if (dimension != null) {
            found.sort(Comparator.comparingLong((XimalayaCatalogue.Album a) -> a.playCount).reversed());
        }
        JsonObject answer = albumPage(found, params, base);
        answer.addProperty("category_id", category);
        return answer;
    }

    private JsonObject search(Map<String, String> params, String base) throws RequestError {
        String q = params.get("q");
        String category = params.get("category_id");
        List<XimalayaCatalogue.Album> found = new ArrayList<>();
        if (q != null && !q.trim().isEmpty()) {
            String word = q.trim().toLowerCase(Locale.ROOT);
            for (XimalayaCatalogue.Album album : XimalayaCatalogue.ALBUMS) {
                if (category != null && !category.isEmpty() && !category.equals(String.valueOf(album.categoryId))) {
                    continue;
                }
                if (album.title.toLowerCase(Locale.ROOT).contains(word) || album.tags.toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(album);
                }
            }
        }
        return albumPage(found, params, base);
    }

    private JsonObject tracks(Map<String, String> params, String base) throws RequestError {
        long id;
        try {
            id = Long.parseLong(params.get("album_id"));
        } catch (NumberFormatException e) {
            throw new RequestError(400, 206, "album_id missing or not a number");
        }
        XimalayaCatalogue.Album album = XimalayaCatalogue.album(id);
        if (album == null) {
            throw new RequestError(404, 604, "no album " + id);
        }
        List<XimalayaCatalogue.Track> tracks = new ArrayList<>(album.tracks);
        if ("desc".equals(params.get("sort"))) {
            tracks.sort(Comparator.comparingInt((XimalayaCatalogue.Track t) -> t.orderNum).reversed());
        }
        int[] page = page(params, tracks.size());
        JsonArray items = new JsonArray();
        for (XimalayaCatalogue.Track track : tracks.subList(page[2], page[3])) {
            JsonObject item = new JsonObject();
            item.addProperty("id", track.id);
            item.addProperty("track_title", track.title);
            item.addProperty("track_tags", album.tags);
            item.addProperty("track_intro", album.title + " " + track.orderNum);
            item.addProperty("cover_url_small", base + "cover/" + album.id + "_small.png");
            item.addProperty("cover_url_large", base + "cover/" + album.id + "_large.png");
            item.addProperty("play_url_64", base + "audio/" + track.id + ".mp3");
            item.addProperty("duration", track.duration);
            item.addProperty("price", 0);
            item.addProperty("play_count", album.playCount / album.tracks.size());
            items.add(item);
        }
        JsonObject answer = pageInfo(page, tracks.size());
        answer.addProperty("category_id", album.categoryId);
        answer.addProperty("album_id", album.id);
        answer.add("tracks", items);
        return answer;
    }

    private JsonObject albumPage(List<XimalayaCatalogue.Album> found, Map<String, String> params, String base) throws RequestError {
        int[] page = page(params, found.size());
        JsonArray items = new JsonArray();
        for (XimalayaCatalogue.Album album : found.subList(page[2], page[3])) {
            JsonObject item = new JsonObject();
            item.addProperty("id", album.id);
            item.addProperty("album_title", album.title);
            item.addProperty("album_intro", album.intro);
            item.addProperty("album_tags", album.tags);
            item.addProperty("cover_url_small", base + "cover/" + album.id + "_small.png");
            item.addProperty("cover_url_middle", base + "cover/" + album.id + "_middle.png");
            item.addProperty("play_count", album.playCount);
            item.addProperty("include_track_count", album.tracks.size());
            items.add(item);
        }
        JsonObject answer = pageInfo(page, found.size());
        answer.add("albums", items);
        return answer;
    }

    /** {current page, count, first index, end index} of page (from 1) and count (default 20). */
    private int[] page(Map<String, String> params, int total) throws RequestError {
        int current = number(params, "page", 1);
        int count = number(params, "count", DEFAULT_COUNT);
        if (current < 1 || count < 1) {
            throw new RequestError(400, 206, "page and count start at 1");
        }
        int from = (int) Math.min((long) (current - 1) * count, total);
        return new int[]{current, count, from, Math.min(from + count, total)};
    }

    private JsonObject pageInfo(int[] page, int total) {
        JsonObject answer = new JsonObject();
        answer.addProperty("total_page", (total + page[1] - 1) / page[1]);
        answer.addProperty("total_count", total);
        answer.addProperty("current_page", page[0]);
        return answer;
    }

    private static boolean hasAll(XimalayaCatalogue.Album album, String[] attributes) {
        for (String attribute : attributes) {
            if (!album.attributes.contains(attribute.trim())) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject attribute(String name, String key, String value) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("display_name", name);
        attribute.addProperty("attr_key", key);
        attribute.addProperty("attr_value", value);
        return attribute;
    }

    private static int category(Map<String, String> params) throws RequestError {
        if (!params.containsKey("category_id")) {
            throw new RequestError(400, 206, "category_id missing");
        }
        return number(params, "category_id", 0);
    }

    private static int number(Map<String, String> params, String name, int otherwise) throws RequestError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            return otherwise;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new RequestError(400, 206, name + " is not a number");
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static class RequestError extends Exception {
        final int status;
        final int errorNo;

        RequestError(int status, int errorNo, String message) {
            super(message);
            this.status = status;
            this.errorNo = errorNo;
        }
    }
}
