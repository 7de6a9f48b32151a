package com.zaltatro.common;

import com.zaltatro.kgmusicsdk.IKGMusicHttpResp;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the music account server: every call posts its parameters, with the registered app and user, as JSON
 * to {base}/v1/{call} and hands the answer on: onSuccess with the whole JSON when its "status" is 1, else onFail
 * with its "error". A login answer's userid and token are kept for the calls after it.
 */
public class ThirdSsoClient {
    /** Setting (system property) holding the music account server's address. */
    public static final String BASE_URL_PROPERTY = "kgmusic.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/kgmusic";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static volatile ThirdSsoClient instance;

    private String appId;
    private String appKey;
    private String uuid;
    private String userId;
    private String token;
    private String mid;

    public static ThirdSsoClient getInstance() {
        if (instance == null) {
            synchronized (ThirdSsoClient.class) {
                if (instance == null) {
                    instance = new ThirdSsoClient();
                }
            }
        }
        return instance;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setToken(String token) { this.token = token; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }

    public void sendMobileCode(String mobile, IKGMusicHttpResp resp) {
        post("send_mobile_code", resp, "mobile", mobile);
    }

    public void loginByMobileSupportMulti(String mobile, String code, boolean autoRegister, IKGMusicHttpResp resp) {
        post("login_by_mobile", resp, "mobile", mobile, "code", code, "auto_register", autoRegister);
    }

    public void loginByMobileCode(String mobile, String uid, String code, IKGMusicHttpResp resp) {
        post("login_by_mobile", resp, "mobile", mobile, "login_userid", uid, "code", code);
    }

    public void loginByToken(String id, String loginToken, IKGMusicHttpResp resp) {
        post("login_by_token", resp, "login_userid", id, "login_token", loginToken);
    }

    public void resumeLogin(String loginKey, String userID, IKGMusicHttpResp resp) {
        post("resume_login", resp, "login_key", loginKey, "login_userid", userID);
    }

    public void getThirdToken(String p, String thirdContent, String clientver, String key, String time, String mid,
                              IKGMusicHttpResp resp) {
        post("third_token", resp, "p", p, "third_content", thirdContent, "clientver", clientver, "key", key,
                "time", time, "mid", mid);
    }

    public void getSpecialCategories(int page, int pagesize, IKGMusicHttpResp resp) {
        post("special_categories", resp, "page", page, "pagesize", pagesize);
    }

    public void getRankList(IKGMusicHttpResp resp) { post("rank_list", resp); }
    public void getCloudList(IKGMusicHttpResp resp) { post("cloud_list", resp); }
    public void getRecommendFmList(IKGMusicHttpResp resp) { post("recommend_fm_list", resp); }
    public void getEverydaySong(IKGMusicHttpResp resp) { post("everyday_song", resp); }
    public void getCategoryAllList(IKGMusicHttpResp resp) { post("category_all_list", resp); }
    public void getPrivilege(IKGMusicHttpResp resp) { post("privilege", resp); }

    public void getRankSongs(int rankId, int page, int pagesize, int shareType, IKGMusicHttpResp resp) {
        post("rank_songs", resp, "rankid", rankId, "page", page, "pagesize", pagesize, "share_type", shareType);
    }

    public void getSpecialSongs(int specialId, int page, int pagesize, IKGMusicHttpResp resp) {
        post("special_songs", resp, "specialid", specialId, "page", page, "pagesize", pagesize);
    }

    public void getAlbumInfo(int albumId, IKGMusicHttpResp resp) {
        post("album_info", resp, "albumid", albumId);
    }

    public void getAlbumSongs(int albumId, int page, int pagesize, IKGMusicHttpResp resp) {
        post("album_songs", resp, "albumid", albumId, "page", page, "pagesize", pagesize);
    }

    public void getCategorySpecialList(int categoryId, int page, int pagesize, IKGMusicHttpResp resp) {
        post("category_special_list", resp, "categoryid", categoryId, "page", page, "pagesize", pagesize);
    }

    public void getCloudListAllFiles(int listId, int page, int pagesize, int uid, IKGMusicHttpResp resp) {
        post("cloud_list_files", resp, "listid", listId, "page", page, "pagesize", pagesize, "uid", uid);
    }

    public void getSongInfoByHash(String hash, IKGMusicHttpResp resp) {
        post("song_info", resp, "hash", hash);
    }

    public void getResPrivilege(ArrayList fileIds, IKGMusicHttpResp resp) {
        post("res_privilege", resp, "fileids", new JSONArray(fileIds));
    }

    public void activateDevice(String mid, IKGMusicHttpResp resp) {
        post("activate_device", resp, "mid", mid);
    }

    public void activateDeviceForUser(String dfid, String mid, IKGMusicHttpResp resp) {
        post("activate_device", resp, "dfid", dfid, "mid", mid);
    }

    public void getPrivilegeForUser(String dfid, IKGMusicHttpResp resp) {
        post("privilege", resp, "dfid", dfid);
    }

    public void searchAndDownloadLyric(String filename, int duration, String hash, IKGMusicHttpResp resp) {
        post("lyric", resp, "filename", filename, "duration", duration, "hash", hash);
    }

    public void searchSongs(String keyword, int page, int pagesize, IKGMusicHttpResp resp) {
        post("search_songs", resp, "keyword", keyword, "page", page, "pagesize", pagesize);
    }

    public void searchSpecials(String keyword, int page, int pagesize, IKGMusicHttpResp resp) {
        post("search_specials", resp, "keyword", keyword, "page", page, "pagesize", pagesize);
    }

    public void searchAlbums(String keyword, int page, int pagesize, IKGMusicHttpResp resp) {
        post("search_albums", resp, "keyword", keyword, "page", page, "pagesize", pagesize);
    }

    public void searchLyrics(String keyword, int page, int pagesize, IKGMusicHttpResp resp) {
        post("search_lyrics", resp, "keyword", keyword, "page", page, "pagesize", pagesize);
    }

    public void addCloudSong(String fileId, String filename, IKGMusicHttpResp resp) {
        post("cloud_add", resp, "fileid", fileId, "filename", filename);
    }

    public void cancelCollectSong(String fileIds, IKGMusicHttpResp resp) {
        post("cloud_delete", resp, "fileids", fileIds);
    }

    private void post(String call, final IKGMusicHttpResp resp, Object... keyValues) {
        JSONObject body = new JSONObject();
        try {
            body.put("appid", appId);
            body.put("dfid", uuid);
            body.put("mid", mid);
            body.put("userid", userId);
            body.put("token", token);
            for (int i = 0; i < keyValues.length; i += 2) {
                body.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            resp.onFail(e.toString());
            return;
        }
        Request request = new Request.Builder()
                .url(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + "/v1/" + call)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                resp.onFail(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json;
                try (ResponseBody responseBody = response.body()) {
                    json = new JSONObject(responseBody.string());
                } catch (IOException | JSONException e) {
                    resp.onFail("HTTP " + response.code());
                    return;
                }
                if (json.optInt("status") != 1) {
                    resp.onFail(json.optString("error", "HTTP " + response.code()));
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                if (data != null && data.has("token") && data.has("userid")) {
                    userId = data.optString("userid");
                    token = data.optString("token");
                }
                resp.onSuccess(json);
            }
        });
    }
}
