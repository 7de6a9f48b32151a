/*
 * Builds device playback commands and loads content lists for the infant education screens. The
 * play, playVideo and control methods fill a PlayAlbum or ControlPlay with the user id and the
 * device's ids, send it through RalsatiaSDK and show loading. The device's reply comes back
 * through ralsatiaFactory, which is registered in attachView and removed in destroyView; it hides
 * loading and reports any error. The list loaders run asynchronous Ximalaya CommonRequest or
 * Retrofit calls, map each result into TagInfo or ContentsInfo, and pass the list with paging
 * numbers to a display method, or call loadFail.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.annotation.TargetApi;
import android.support.annotation.Nullable;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetAlbumListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetAlbumListResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.LongLog;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.ControlPlay;
import com.belritia.mqttserve.sdk.bean.PlayAlbum;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkClientNew;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.metadata.MetaDataList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the infant education screens. It sends play and control commands to a device
 * through RalsatiaSDK, and it loads category, album and track lists from the Ximalaya open SDK or
 * the app's own server. Results reach the view only through getViewState().
 */
@InjectViewState
public class EducationPresenter extends MvpPresenter<EducationView> {
    /**
     * Only getAudioInfo logs under this tag.
     */
    private static final String TAG = "TestEducationPresenter";
    /**
     * Sent as category_id by getChildContent types 0 and 1 and by getHotRecommend; getAudioInfo
     * filters by album instead.
     */
    private static final String CHILDREN_CATEGORY_ID = "6";
   String   path="file:///android_asset/drawable/";
    @Override
    public void attachView(EducationView view) {
        super.attachView(view);
        // Device replies only reach this presenter while a view is attached. The same
        // ralsatiaFactory instance must be passed to the remove call in destroyView.
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }

    @Override
    public void destroyView(EducationView view) {
        super.destroyView(view);
        // ralsatiaFactory is assigned once when the presenter is built and is not reassigned in
        // this class, so this removes the same listener that attachView registered.
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
    }

    /**
     * Receives device replies as JSON strings. Each handler hides the loading that a play or
     * control call started, then reads error_no, where "0" means success. optString returns "" for
     * a missing key, so a reply without error_no counts as a failure with an empty message. If the
     * reply cannot be parsed, the JSONException is only printed, but loading has already been
     * hidden.
     */
    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {

        @Override
        public void playAlbum(String response) {
            super.playAlbum(response);
            try {

                getViewState().hideLoading();
                JSONObject jsonObject = new JSONObject(response);
                String error_no = jsonObject.optString("error_no");
                String error_msg = jsonObject.optString("error_msg");
                getViewState().hideLoading();
                // For example, {"error_no":"0"} calls playSuccess.
                // {"error_no":"5","error_msg":"busy"} calls playFail and then showMsg("busy").
                if (!error_no.equals("0")) {
                    getViewState().playFail();
                    getViewState().showMsg(error_msg);
                } else {
                    getViewState().playSuccess();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void controlPlay(String response) {
            super.controlPlay(response);
            try {
                getViewState().hideLoading();
                JSONObject jsonObject = new JSONObject(response);
                String error_no = jsonObject.optString("error_no");
                String error_msg = jsonObject.optString("error_msg");
                getViewState().hideLoading();
                // No success callback exists for control commands, so a good reply only hides
                // loading.
                if (!error_no.equals("0")) {
                    getViewState().controlFail();
                    getViewState().showMsg(error_msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Copies play_url, icon, name and description into a device play item and returns null for
     * null input. cid is not set here, while playVideo sends cid with an empty play_url and icon.
     */
    private PlayAlbum.Data convertContentsInfo(ContentsInfo contentsInfo) {
        if (contentsInfo == null) {
            return null;
        }

        PlayAlbum.Data data = new PlayAlbum.Data();
        data.play_url = contentsInfo.play_url;
        data.icon = contentsInfo.icon;
        data.songName = contentsInfo.name;
        data.introduce = contentsInfo.description;

        return data;
    }

    /*
     * 幼教的播放调用。
     */
    public void play(DeviceBean deviceBean, ContentsInfo contentsInfo, List<ContentsInfo> list) {
        PlayAlbum playAlbum = new PlayAlbum();
        playAlbum.userID = Account.getUserId();
        playAlbum.deviceId = deviceBean.getDeviceId();
        // The same device id is sent as both deviceId and parentDeviceId.
        playAlbum.parentDeviceId = deviceBean.getDeviceId();
        playAlbum.deviceTypeId = deviceBean.getDeviceTypeId();

        List<PlayAlbum.Data> dataList = new ArrayList<>();

        /**
         * 列表为空时只播放当前内容，否则播放整个列表
         */
        if (list == null || list.isEmpty()) {
            dataList.add(convertContentsInfo(contentsInfo));
        } else {
            // In this branch contentsInfo itself is not used. The list is sent in its own order,
            // and null entries are dropped, so [a, null, b] sends two items.
            for (ContentsInfo info : list) {
                if (info == null) {
                    continue;
                }
                dataList.add(convertContentsInfo(info));
            }
        }

        playAlbum.data = dataList;
        // Logs the whole payload before it is sent.
        LongLog.showLongString(dataList);
        RalsatiaSDK.getInstance().playAlbum(playAlbum);
        // Loading is shown after the command is handed to the SDK, and the playAlbum handler in
        // ralsatiaFactory hides it.
        getViewState().showLoading();
    }


    /**
     * Sends a single item that names the content by cid (contentsInfo.id), with empty play_url and
     * icon. The introduction comes from the caller rather than contentsInfo.description.
     */
    public void playVideo(DeviceBean deviceBean, ContentsInfo contentsInfo, String introduce) {
        PlayAlbum playAlbum = new PlayAlbum();
        playAlbum.userID = Account.getUserId();
        playAlbum.deviceId = deviceBean.getDeviceId();
        playAlbum.parentDeviceId = deviceBean.getDeviceId();
        playAlbum.deviceTypeId = deviceBean.getDeviceTypeId();

        List<PlayAlbum.Data> dataList = new ArrayList<>();
        PlayAlbum.Data data = new PlayAlbum.Data();
        data.play_url = "";
        data.icon = "";
        data.cid = contentsInfo.id;
        data.introduce = introduce;
        data.songName = contentsInfo.name;

        dataList.add(data);
        playAlbum.data = dataList;
        RalsatiaSDK.getInstance().playAlbum(playAlbum);
        getViewState().showLoading();
    }

    /*
    播放
     */
    public void playVideo(DeviceBean deviceBean, TagInfo tagInfo, String introduce) {
        // Same as the ContentsInfo overload, but the cid and song name come from the album fields
        // mAlubumID and mAlubumTitle.
        PlayAlbum playAlbum = new PlayAlbum();
        playAlbum.userID = Account.getUserId();
        playAlbum.deviceId = deviceBean.getDeviceId();
        playAlbum.parentDeviceId = deviceBean.getDeviceId();
        playAlbum.deviceTypeId = deviceBean.getDeviceTypeId();

        List<PlayAlbum.Data> dataList = new ArrayList<>();
        PlayAlbum.Data data = new PlayAlbum.Data();
        data.play_url = "";
        data.icon = "";
        data.cid = tagInfo.mAlubumID;
        data.introduce = introduce;
        data.songName = tagInfo.mAlubumTitle;

        dataList.add(data);
        playAlbum.data = dataList;
        RalsatiaSDK.getInstance().playAlbum(playAlbum);
        getViewState().showLoading();
    }

    /*
    播放控制
     */
    public void control(DeviceBean deviceBean, String function) {
        // The function string is passed to the device unchanged. The reply arrives in
        // ralsatiaFactory.controlPlay, which shows only failures.
        ControlPlay controlPlay = new ControlPlay();
        controlPlay.userID = Account.getUserId();
        controlPlay.deviceId = deviceBean.getDeviceId();
        controlPlay.parentDeviceId = deviceBean.getDeviceId();
        controlPlay.deviceTypeId = deviceBean.getDeviceTypeId();
        controlPlay.function = function;
        RalsatiaSDK.getInstance().controlPlay(controlPlay);
        getViewState().showLoading();
    }


    /*
       获取儿童内容
       */
    @TargetApi(23)
    public void getChildContent(int type, TagInfo tagInfo, int page) {
        // type picks the source: 0 loads Ximalaya categories, 1 loads Ximalaya albums for the
        // chosen category tag, and 2 loads albums from the app server. Any other value does
        // nothing, and the view gets no callback.
        if (type == 0) {

            Map<String, String> params = new HashMap<String, String>();
            params.put("category_id", CHILDREN_CATEGORY_ID);
            // Asynchronous; the callbacks below run after this method returns.
            CommonRequest.getMetadataList(params, new IDataCallBack<MetaDataList>() {
                @Override
                public void onSuccess(@Nullable MetaDataList metaDataList) {
                    List<TagInfo> list = new ArrayList<TagInfo>();
                    // No metadata at all is a load failure. A first entry without attributes is
                    // shown as an empty list instead, and only the first metadata entry is ever
                    // read.
                    if (metaDataList == null
                            || metaDataList.getMetaDatas() == null
                            || metaDataList.getMetaDatas().size() <= 0) {
                        getViewState().loadFail();
                        return;
                    }
                    if (metaDataList.getMetaDatas().get(0) == null
                            || metaDataList.getMetaDatas().get(0).getAttributes() == null) {
                        getViewState().displayContent(list, 1, 1);
                        return;
                    }
                    // Each attribute of the first metadata entry becomes one category tag carrying
                    // its display name, attrKey and attrValue; type 1 later uses the attrKey and
                    // attrValue as a filter.
                    for (int i = 0; i < metaDataList.getMetaDatas().get(0).getAttributes().size(); i++) {
                        // Logging happens only while LogUtil.LogOFF is false.
                        if (!LogUtil.LogOFF) {
                            LogUtil.LogShow("testXMLY", "name:="
                                    + metaDataList.getMetaDatas().get(0).getAttributes().get(i).getDisplayName()
                                    + "       attrKey"
                                    + metaDataList.getMetaDatas().get(0).getAttributes().get(i).getAttrKey()
                                    + "       attrValue"
                                    + metaDataList.getMetaDatas().get(0).getAttributes().get(i).getAttrValue(), 112);
                        }
                        TagInfo tag = new TagInfo();
                        tag.cat_name = metaDataList.getMetaDatas().get(0).getAttributes().get(i).getDisplayName();
                        tag.attrKey = metaDataList.getMetaDatas().get(0).getAttributes().get(i).getAttrKey();
                        tag.attrValue = metaDataList.getMetaDatas().get(0).getAttributes().get(i).getAttrValue();
                        // Chooses a bundled icon by the exact display name. A name not in this
                        // chain leaves cat_icon_url at the TagInfo default.
                        if (tag.cat_name.equals("故事")) {
                            tag.cat_icon_url = path+"gushi" + ".png";
                        } else if (tag.cat_name.equals("儿歌")) {
                            tag.cat_icon_url = path+"erge" + ".png";
                        } else if (tag.cat_name.equals("早教")) {
                            tag.cat_icon_url = path + "zaojiao" + ".png";
                        } else if (tag.cat_name.equals("绘本")) {
                            tag.cat_icon_url = path + "huiben" + ".png";
                        } else if (tag.cat_name.equals("家教")) {
                            tag.cat_icon_url = path + "jiajiao" + ".png";
                        } else if (tag.cat_name.equals("科普")) {
                            tag.cat_icon_url = path + "kepu" + ".png";
                        } else if (tag.cat_name.equals("国学历史")) {
                            tag.cat_icon_url = path + "guoxuelishi" + ".png";
                        } else if (tag.cat_name.equals("卡通")) {
                            tag.cat_icon_url = path+ "katong" + ".png";
                        } else if (tag.cat_name.equals("心理")) {
                            tag.cat_icon_url = path + "xinli" + ".png";
                        } else if (tag.cat_name.equals("教材")) {
                            tag.cat_icon_url = path + "jiaocai" + ".png";
                        } else if (tag.cat_name.equals("文学")) {
                            tag.cat_icon_url = path + "wenxue" + ".png";
                        } else if (tag.cat_name.equals("诗词")) {
                            tag.cat_icon_url = path + "shici" + ".png";
                        } else if (tag.cat_name.equals("宝贝show")) {
                            tag.cat_icon_url = path + "baobeixiu" + ".png";
                        } else if (tag.cat_name.equals("胎教")) {
                            tag.cat_icon_url = path + "taijiao" + ".png";
                        } else if (tag.cat_name.equals("健康")) {
                            tag.cat_icon_url = path + "jiankang" + ".png";
                        } else if (tag.cat_name.equals("护理")) {
                            tag.cat_icon_url = path + "huli" + ".png";
                        } else if (tag.cat_name.equals("英语")) {
                            tag.cat_icon_url = path + "yingyujiao" + ".png";
                        }
                        list.add(tag);
                    }
                    // The category list is passed as a single page, with 1 for both page count and
                    // total, whatever the list size.
                    getViewState().displayContent(list, 1, 1);

                }

                @Override
                public void onError(int code, String message) {

                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("testXMLY", "error:=" + message, 112);
                    }
                    getViewState().loadFail();
                }
            });
        } else if (type == 1) {

            // A null tag returns without any view callback, so the view is left waiting.
            if (tagInfo == null) {
                return;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("calc_dimension", "1");
            params.put("category_id", CHILDREN_CATEGORY_ID);
            params.put("page", page + "");
            // attrKey "0" loads the whole category without a filter. Otherwise the filter is
            // "key:value", e.g. attrKey "k" and attrValue "v" give "k:v".
            if (!tagInfo.attrKey.equals("0")) {
                params.put("metadata_attributes", tagInfo.attrKey + ":" + tagInfo.attrValue);
            }
            CommonRequest.getMetadataAlbumList(params, new IDataCallBack<AlbumList>() {
                @Override
                public void onSuccess(AlbumList albumList) {
                    if (albumList != null) {
                        // The category id and current page are read but not used.
                        albumList.getCategoryId();
                        int totalCount = albumList.getTotalCount();
                        albumList.getCurrentPage();
                        int totalPage = albumList.getTotalPage();
                        List<Album> listAlbum = albumList.getAlbums();
                        List<TagInfo> list = new ArrayList<TagInfo>();
                        // An empty album page is still displayed, along with the server's totals.
                        if (listAlbum != null && listAlbum.size() > 0) {
                            for (int i = 0; i < listAlbum.size(); i++) {
                                TagInfo tag = new TagInfo();
                                tag.mAlubumID = String.valueOf(listAlbum.get(i).getId());
                                tag.mAlubumIntro = listAlbum.get(i).getAlbumIntro();
                                tag.mAlubumTag = listAlbum.get(i).getAlbumTags();
                                tag.mAlubumTitle = listAlbum.get(i).getAlbumTitle();
                                tag.mPicUrl = listAlbum.get(i).getCoverUrlSmall();
                                // The long play count is cast to int for mAlubumNum.
                                tag.mAlubumNum = (int) listAlbum.get(i).getPlayCount();
                                list.add(tag);
                            }
                        }
                        getViewState().displayContent(list, totalPage, totalCount);
                    } else {
                        getViewState().loadFail();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("testXMLY", "error:=" + s, 112);
                    }
                    getViewState().loadFail();
                }
            });
        } else if (type == 2) {
            // One request, built from the tag's cat_id and the page number, serves both endpoints
            // below.
            GetAlbumListRequest request = new GetAlbumListRequest(tagInfo.cat_id, String.valueOf(page), String.valueOf(1), "0");

            // The endpoint depends on the application's current device, not on a parameter. Device
            // ids starting with "R851" use getWstAlbumList, while any other id, including a null
            // one, uses getAlbumList.
            if (MainApplication.getInstance().getmDeviceBean().getDeviceId() != null
                    && MainApplication.getInstance().getmDeviceBean().getDeviceId().startsWith("R851")) {
                NetworkClientNew.getInstance().getService(APIService.class).getWstAlbumList(request).enqueue(new Callback<GetAlbumListResponse>() {
                    @Override
                    public void onResponse(Call<GetAlbumListResponse> call, Response<GetAlbumListResponse> response) {

                        // The call counts as a success only if the HTTP status is successful and
                        // the body's isResult() is true; otherwise loadFail is called.
                        if (response.isSuccessful() && response.body().isResult()) {
                            GetAlbumListResponse.GetAlbumItem getAlbumItem = response.body().data;
                            // Stays -1 when the body has no data, and the view receives it as the
                            // total.
                            int count = -1;
                            List<TagInfo> list = new ArrayList<TagInfo>();

                            if (getAlbumItem != null) {
                                count = getAlbumItem.count;

                                if (getAlbumItem.audioAlbums != null && getAlbumItem.audioAlbums.size() > 0) {

                                    for (int i = 0; i < getAlbumItem.audioAlbums.size(); i++) {
                                        TagInfo info = new TagInfo();
                                        info.mAlubumID = getAlbumItem.audioAlbums.get(i).getCid();
                                        info.mAlubumTag = getAlbumItem.audioAlbums.get(i).getName();
                                        info.mAlubumTitle = getAlbumItem.audioAlbums.get(i).getName();
                                        info.mPicUrl = getAlbumItem.audioAlbums.get(i).getImg();
                                        info.mAlubumNum = getAlbumItem.audioAlbums.get(i).getTotalnum();
                                        // The numeric album id is stored as cat_id, which type 2
                                        // and getVideoHotRecommend send as the category of their
                                        // next request.
                                        info.cat_id = String.valueOf(getAlbumItem.audioAlbums.get(i).getId());
                                        list.add(info);
                                    }
                                }
                            }
                            // The page count passed is 0, and the total is the server's count.
                            getViewState().displayContent(list, 0, count);
                        } else {
                            getViewState().loadFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAlbumListResponse> call, Throwable t) {
                        getViewState().hideLoading();
                        getViewState().showMsg(t.getMessage());
                    }
                });
            } else {
                // Maps the reply the same way as the "R851" branch, using the getAlbumList
                // endpoint.
                NetworkClientNew.getInstance().getService(APIService.class).getAlbumList(request).enqueue(new Callback<GetAlbumListResponse>() {
                    @Override
                    public void onResponse(Call<GetAlbumListResponse> call, Response<GetAlbumListResponse> response) {

                        if (response.isSuccessful() && response.body().isResult()) {
                            GetAlbumListResponse.GetAlbumItem getAlbumItem = response.body().data;
                            int count = -1;
                            List<TagInfo> list = new ArrayList<TagInfo>();

                            if (getAlbumItem != null) {
                                count = getAlbumItem.count;

                                if (getAlbumItem.audioAlbums != null && getAlbumItem.audioAlbums.size() > 0) {

                                    for (int i = 0; i < getAlbumItem.audioAlbums.size(); i++) {
                                        TagInfo info = new TagInfo();
                                        info.mAlubumID = getAlbumItem.audioAlbums.get(i).getCid();
                                        info.mAlubumTag = getAlbumItem.audioAlbums.get(i).getName();
                                        info.mAlubumTitle = getAlbumItem.audioAlbums.get(i).getName();
                                        info.mPicUrl = getAlbumItem.audioAlbums.get(i).getImg();
                                        info.mAlubumNum = getAlbumItem.audioAlbums.get(i).getTotalnum();
                                        info.cat_id = String.valueOf(getAlbumItem.audioAlbums.get(i).getId());
                                        list.add(info);
                                    }
                                }
                            }
                            getViewState().displayContent(list, 0, count);
                        } else {
                            getViewState().loadFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAlbumListResponse> call, Throwable t) {
                        getViewState().hideLoading();
                        getViewState().showMsg(t.getMessage());
                    }
                });
            }
        }
    }

    /*
    获取热门推荐
     */
    public void getHotRecommend(int page) {
        // Loads a page of Ximalaya albums in the children's category, keeping the medium cover,
        // title and id for displayHotRecommendNew.
        Map<String, String> params = new HashMap<String, String>();
        params.put("category_id", CHILDREN_CATEGORY_ID);
        params.put("calc_dimension", "1");
        params.put("page", page + "");
        CommonRequest.getAlbumList(params, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                if (albumList != null) {

                    albumList.getCategoryId();
                    int totalCount = albumList.getTotalCount();
                    albumList.getCurrentPage();
                    int totalPage = albumList.getTotalPage();
                    List<Album> listAlbum = albumList.getAlbums();
                    List<TagInfo> list = new ArrayList<TagInfo>();
                    // A null album list shows an empty page but keeps the totals.
                    if (listAlbum != null) {
                        for (int i = 0; i < listAlbum.size(); i++) {
                            TagInfo tag = new TagInfo();
                            tag.mPicUrl = listAlbum.get(i).getCoverUrlMiddle();
                            tag.mAlubumTitle = listAlbum.get(i).getAlbumTitle();
                            tag.mAlubumID = String.valueOf(listAlbum.get(i).getId());
                            list.add(tag);
                        }
                    }
                    getViewState().displayHotRecommendNew(list, totalPage, totalCount);
                } else {
                    getViewState().loadFail();
                }
            }

            @Override
            public void onError(int i, String s) {
                getViewState().loadFail();
            }
        });
    }

    /**
     * Always calls getWstAlbumList, whatever the current device. Each album becomes a ContentsInfo
     * whose cid fills both id and play_url, with price "0". tagInfo must not be null, because
     * cat_id is read right away.
     */
    public void getVideoHotRecommend(TagInfo tagInfo, int page) {
        GetAlbumListRequest request = new GetAlbumListRequest(tagInfo.cat_id, String.valueOf(page), String.valueOf(1), "0");
        NetworkClientNew.getInstance().getService(APIService.class).getWstAlbumList(request).enqueue(new Callback<GetAlbumListResponse>() {
            @Override
            public void onResponse(Call<GetAlbumListResponse> call, Response<GetAlbumListResponse> response) {

                if (response.isSuccessful() && response.body().isResult()) {
                    GetAlbumListResponse.GetAlbumItem getAlbumItem = response.body().data;

                    int count = -1;
                    List<ContentsInfo> list = new ArrayList<ContentsInfo>();
                    if (getAlbumItem != null) {
                        count = getAlbumItem.count;
                        if (getAlbumItem.audioAlbums != null && getAlbumItem.audioAlbums.size() > 0) {
                            for (int i = 0; i < getAlbumItem.audioAlbums.size(); i++) {
                                ContentsInfo contentsInfo = new ContentsInfo();
                                contentsInfo.audio_name = getAlbumItem.audioAlbums.get(i).getName();
                                contentsInfo.name = getAlbumItem.audioAlbums.get(i).getName();
                                // play_url holds the album cid rather than a media URL.
                                contentsInfo.play_url = getAlbumItem.audioAlbums.get(i).getCid();
                                contentsInfo.icon = getAlbumItem.audioAlbums.get(i).getImg();
                                contentsInfo.id = getAlbumItem.audioAlbums.get(i).getCid();
                                contentsInfo.price = "0";
                                contentsInfo.taxonomys = "";
                                list.add(contentsInfo);
                            }
                        }
                    }
                    // The page count is fixed at 1, and the total is the server's count, or -1
                    // when there is no data.
                    getViewState().displayHotRecommend(list, 1, count);
                } else {
                    getViewState().loadFail();
                }
            }

            @Override
            public void onFailure(Call<GetAlbumListResponse> call, Throwable t) {
                getViewState().hideLoading();
                getViewState().showMsg(t.getMessage());
            }
        });
    }


    /*
    获取音频
     */
    public void getAudioInfo(TagInfo mTagInfo, String page) {
        // A null tag makes no request and leaves the view without a callback.
        if (mTagInfo != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("album_id", mTagInfo.mAlubumID);
            // Tracks are requested in ascending order, and the caller's page string is sent
            // unchanged.
            params.put("sort", "asc");
            params.put("page", page);
            CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
                @Override
                public void onSuccess(TrackList trackList) {
                    // mTagInfo is read inside the anonymous callback, which requires the parameter
                    // to be effectively final.
                    Log.d(TAG, "onSuccess: " + mTagInfo.mAlubumID);
                    if (trackList != null) {
                        trackList.getCategoryId();
                        int totalCount = trackList.getTotalCount();
                        trackList.getCurrentPage();
                        int totalPage = trackList.getTotalPage();
                        List<Track> listTrack = trackList.getTracks();
                        List<ContentsInfo> list = new ArrayList<ContentsInfo>();
                        if (listTrack != null) {
                            for (int i = 0; i < listTrack.size(); i++) {
                                ContentsInfo contentsInfo = new ContentsInfo();
                                contentsInfo.audio_name = listTrack.get(i).getTrackTags();
                                contentsInfo.name = listTrack.get(i).getTrackTitle();
                                // play_url uses the 64 variant of the track's play URLs.
                                contentsInfo.play_url = listTrack.get(i).getPlayUrl64();
                                contentsInfo.icon = listTrack.get(i).getCoverUrlSmall();
                                // The price is cast to int before formatting, which truncates
                                // toward zero, e.g. 1.9 becomes "1".
                                contentsInfo.price = String.valueOf((int) listTrack.get(i).getPrice());
                                contentsInfo.taxonomys = listTrack.get(i).getTrackIntro();
                                list.add(contentsInfo);
                            }
                        }
                        // The server's total page and track counts go to the view along with this
                        // page's list.
                        getViewState().displayAudio(list, totalPage, totalCount);
                    } else {
                        getViewState().loadFail();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // Errors are logged and the view is told through loadFail.
                    Log.d(TAG, "onError: " + s);
                    getViewState().loadFail();
                }
            });
        }
    }
}
