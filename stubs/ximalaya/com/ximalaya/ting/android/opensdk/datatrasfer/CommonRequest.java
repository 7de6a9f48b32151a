// Stand-in for the Ximalaya open SDK (not served by any registry): the calls the app makes, answered by the content
// catalogue of stubs/server over HTTP. The base URL is the system property "ximalaya.base.url" (default: the stub
// server on this machine). Each call runs on its own thread and reports on the main looper, like the SDK's callbacks.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.metadata.MetaDataList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class CommonRequest {
    public static final String BASE_URL_KEY = "ximalaya.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/ximalaya/";

    private static final Gson GSON = new Gson();

    /** Category metadata (attribute lists) of category_id. */
    public static void getMetadataList(Map<String, String> params, IDataCallBack<MetaDataList> callBack) {
        request("metadata/list", params, MetaDataList.class, callBack);
    }

    /** Albums of category_id filtered by metadata_attributes ("key:value"), paged by page and count. */
    public static void getMetadataAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        request("metadata/albums", params, AlbumList.class, callBack);
    }

    /** Albums of category_id, paged by page and count. */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        request("albums/list", params, AlbumList.class, callBack);
    }

    /** Tracks of album_id, sorted by sort ("asc"/"desc"), paged by page and count. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        request("tracks/get", params, TrackList.class, callBack);
    }

    /** Albums whose title or tags hold q, optionally within category_id, paged by page and count. */
    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        request("search/albums", params, SearchAlbumList.class, callBack);
    }

    private static <T> void request(final String path, final Map<String, String> params, final Class<T> type,
                                    final IDataCallBack<T> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code;
            String body;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path + query(params)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = read(in);
                connection.disconnect();
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                handler.post(() -> callBack.onError(-1, message));
                return;
            }
            if (code != 200) {
                final int errorCode = code;
                final String message = errorMessage(body);
                handler.post(() -> callBack.onError(errorCode, message));
                return;
            }
            final T result;
            try {
                result = GSON.fromJson(body, type);
            } catch (Exception e) {
                handler.post(() -> callBack.onError(-2, "bad response"));
                return;
            }
            handler.post(() -> callBack.onSuccess(result));
        }, "ximalaya-" + path).start();
    }

    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static String query(Map<String, String> params) throws Exception {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                builder.append(builder.length() == 0 ? '?' : '&')
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), "UTF-8");
    }

    private static String errorMessage(String body) {
        try {
            JsonObject object = new JsonParser().parse(body).getAsJsonObject();
            return object.get("error_desc").getAsString();
        } catch (Exception e) {
            return body;
        }
    }
}
