package com.prirara.photoviewlib.manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prirara.photoviewlib.entity.CallbackInfo;
import com.prirara.photoviewlib.entity.FamilyPhotoInfo;
import com.prirara.photoviewlib.entity.QINIUConfigEntity;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The family photo calls of the app's backend (NetworkClient): the Qiniu upload configuration (answered on the
 * EventBus as CallbackInfo&lt;QINIUConfigEntity&gt;), publishing a moment, the moments of the user's family page by
 * page (data: a TreeMap whose "list" holds the FamilyPhotoInfo) and deleting a moment. Each call sends the login
 * token in the "token" header; a call that gets no reply is answered with code "-1".
 */
public class ImageRequest {

    public interface ImageService {
        @POST("lamp/appUser/1.0/qiniuConfig")
        Call<JsonObject> qiniuConfig(@HeaderMap Map<String, Object> head, @Body Map<String, Object> request);

        @POST("lamp/appPhoto/1.0/publish")
        Call<JsonObject> publish(@HeaderMap Map<String, Object> head, @Body Map<String, Object> request);

        @POST("lamp/appPhoto/1.0/list")
        Call<JsonObject> list(@HeaderMap Map<String, Object> head, @Body Map<String, Object> request);

        @POST("lamp/appPhoto/1.0/delete")
        Call<JsonObject> delete(@HeaderMap Map<String, Object> head, @Body Map<String, Object> request);
    }

    private interface Reader {
        Object data(JsonElement data);
    }

    private final ImageService service = NetworkClient.getInstance().getService(ImageService.class);

    public void requestQINIUConfig(String userId, String loginToken, int funType) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("funType", String.valueOf(funType));
        send(service.qiniuConfig(head(loginToken), body(data)),
                json -> new Gson().fromJson(json, QINIUConfigEntity.class),
                info -> EventBus.getDefault().post(info));
    }

    public void imageUpload(String userId, List<String> imageUrls, String location,
                            com.prirara.photoviewlib.listener.CallbackInfo callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("imageUrls", imageUrls);
        data.put("location", location);
        send(service.publish(head(Account.getLoginToken()), body(data)), json -> json, callback);
    }

    public void requestImages(String userId, String pageNumber, String pageSize, String startTime, String endTime,
                              com.prirara.photoviewlib.listener.CallbackInfo callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("pageNumber", pageNumber);
        data.put("pageSize", pageSize);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        send(service.list(head(Account.getLoginToken()), body(data)), json -> {
            TreeMap<String, Object> page = new TreeMap<>();
            page.put("list", new Gson().fromJson(json.getAsJsonObject().get("list"),
                    new TypeToken<List<FamilyPhotoInfo>>() {}.getType()));
            return page;
        }, callback);
    }

    public void deleteIamges(String id, List<String> imageUrls, com.prirara.photoviewlib.listener.CallbackInfo callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("imageUrls", imageUrls);
        send(service.delete(head(Account.getLoginToken()), body(data)), json -> json, callback);
    }

    private static Map<String, Object> head(String loginToken) {
        Map<String, Object> head = new HashMap<>();
        head.put("token", loginToken == null ? "" : loginToken);
        return head;
    }

    private static Map<String, Object> body(Map<String, Object> data) {
        Map<String, Object> body = new HashMap<>();
        body.put("data", data);
        return body;
    }

    private static void send(Call<JsonObject> call, Reader reader, com.prirara.photoviewlib.listener.CallbackInfo callback) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject reply = response.body();
                if (reply == null) {
                    callback.onCallback(new CallbackInfo<>("-1", "HTTP " + response.code(), null));
                    return;
                }
                String code = reply.has("code") ? reply.get("code").getAsString() : "-1";
                String message = reply.has("message") ? reply.get("message").getAsString() : "";
                JsonElement data = reply.get("data");
                Object value = "0".equals(code) && data != null && !data.isJsonNull() ? reader.data(data) : null;
                callback.onCallback(new CallbackInfo<>(code, message, value));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCallback(new CallbackInfo<>("-1", String.valueOf(t.getMessage()), null));
            }
        });
    }
}
