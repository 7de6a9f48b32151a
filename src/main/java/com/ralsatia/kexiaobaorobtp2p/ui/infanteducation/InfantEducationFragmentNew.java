/*
 * Shows a row of child-category tags and a list of album groups, one group per tag, taken from a
 * same-day cache file or fetched through CommonRequest. initView tries the cache first; if it
 * yields nothing, it sends one getChildContent request per non-null tag, and each callback counts
 * atomicInteger down and stores its result in hashMap. When the count reaches zero, a SUCCESS
 * message goes through CategeryHandler to loadSuccess, which orders the groups by tag, writes the
 * cache and fills headAdapter. Messages that arrive while views are unbound wait in pendingMsg and
 * are replayed when the kept view is bound again.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.CategeryActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.ChildAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.HeadAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.HorizontalItemDecoration;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.OnItemClickCallbackAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ralsatia.kexiaobaorobtp2p.utils.LoadAssertDataUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class InfantEducationFragmentNew extends MvpAppCompatFragment implements EducationView {
    private static final String TAG = CategeryActivity.class.getSimpleName();
    /**
     * What codes of messages sent to mHandler: SUCCESS leads to loadSuccess and FAIL to loadFail.
     */
    private static final int SUCCESS = 100;
    private static final int FAIL = 101;
    //儿童内容
    private static final String CHILD_CONTENT = "childContent";
    //热门内容
    private static final String HOT_CONTENT = "hotContent";
    /**
     * The attrKey of the tag that stands for all child content: tapping it opens CategeryActivity,
     * and its request carries no metadata filter.
     */
    private static final String ZERO_TEXT = "0";


    /**
     * Counts finished album requests down, once per success or error. SUCCESS is posted only when
     * it reaches exactly zero, so the start value must equal the number of getChildContent calls.
     * It is set in initView before each round of requests.
     */
    private final AtomicInteger atomicInteger = new AtomicInteger(9);
    private List<TagInfo> childList = new ArrayList<>();
    /**
     * While this is true, the next showMsg shows a toast and sets it back to false, so each
     * setting gives at most one toast; playSuccess also clears it.
     */
    public boolean isMsgState = false;


    private ChildAdapter childAdapter;
    private HeadAdapter headAdapter;
    /**
     * Tags used for the album requests and for ordering groups in loadSuccess, read in initView;
     * dealJump also matches tapped strings against their cat_name.
     */
    private List<TagInfo> albumTagInfos;
    private Unbinder unbinder;
    private int screenWidth;
    /**
     * Lets a recreated view hierarchy reuse the earlier view while it is still reachable, which
     * skips inflation and new requests.
     */
    private WeakReference<View> reference;
    /**
     * Request results keyed by the tag's attrKey; a later result for the same key replaces the
     * earlier one.
     */
    private HashMap<String, AlbumList> hashMap = new HashMap<>();
    /**
     * Built with Handler's no-argument form when the fragment is constructed, so it posts to the
     * Looper of the constructing thread.
     */
    private CategeryHandler mHandler = new CategeryHandler(this);
    /**
     * Message code saved by CategeryHandler while views are unbound; zero means nothing is
     * waiting. It is replayed only on the reuse branch of onCreateView, because a fresh inflate
     * starts new requests instead.
     */
    private int pendingMsg;

    private LoadDialog loadDialog;

    @BindView(R.id.recycler_child_view)
    RecyclerView mChildRecyclerView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, bind and run initView only when no earlier view is still reachable; otherwise
        // the earlier view is bound again and returned.
        View inflate = reference == null ? null : reference.get();
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_infanteducation_new, container, false);
            unbinder = ButterKnife.bind(this, inflate);
            // initView needs the bound views, so it runs only after ButterKnife.bind.
            initView();

            reference = new WeakReference<>(inflate);

        } else {
            unbinder = ButterKnife.bind(this, inflate);
            // Replay the message that came in while views were unbound, now that mDefaultView is
            // set again.
            if (pendingMsg != 0) {
                mHandler.sendEmptyMessage(pendingMsg);
                pendingMsg = 0;
            }
        }
        return inflate;
    }

    /**
     * Filled in by the presenter binder, which assigns a new EducationPresenter to this field.
     */
    @InjectPresenter
    public EducationPresenter educationPresenter;

    public EducationPresenter getPresenter() {
        return educationPresenter;
    }

    /**
     * Reads the screen width first, because both recycler setups use it. Then it either shows the
     * cached groups at once or sends one request per non-null tag. The counter is set to the
     * number of non-null tags before any request goes out, so no callback can reach zero early.
     * With no non-null tags, no request is sent and no message is posted.
     */
    private void initView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        initTopRecycleView();
        initBottomRecycleView();

        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {

            }
        });

        String jsonString = loadCacheData();
        albumTagInfos = LoadAssertDataUtil.initDataList2(getContext());
        // A missing or empty cache gives an empty list, and a parse failure gives whatever groups
        // were read before it.
        List<AlbumList> albumLists = str2Albumlist(jsonString);
        if (albumLists == null || albumLists.isEmpty()) {
            int count = 0;
            for (TagInfo albumTagInfo : albumTagInfos) {
                if (albumTagInfo != null) {
                    count++;
                }
            }
            atomicInteger.set(count);
            for (TagInfo albumTagInfo : albumTagInfos) {
                if (albumTagInfo == null) {
                    continue;
                }
                getChildContent(albumTagInfo);
            }
            return;
        }
        // Cached groups are shown without any request, so hashMap stays empty on this path.
        mDefaultView.loadingSuccess();
        headAdapter.setAlbumLists(albumLists);
    }

    /**
     * The tag row fits five items across the screen. itemDis splits the width left after padding
     * on both sides and five item widths into four gaps. For example, a width of 1080 with padding
     * 2×16 and items of 150 gives (1080 − 32 − 750) / 4 = 74 pixels per gap.
     */
    private void initTopRecycleView() {
        childAdapter = new ChildAdapter(childList, new OnItemClickCallbackAdapter<TagInfo>() {

            @Override
            public void onClick(View view, TagInfo tagInfo) {
                //0 代表 儿童全部选项
                if (tagInfo.attrKey.equals(ZERO_TEXT)) {
                    Intent intent = new Intent(getContext(), CategeryActivity.class);
                    startActivity(intent);
                } else {
                    gotoCommanActivity(CHILD_CONTENT, tagInfo);
                }
            }
        });
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        padding = padding * 2;
        int dis = getResources().getDimensionPixelSize(R.dimen.public_fifty_dip);
        //5条数据，需要4个间隔
        int itemDis = (screenWidth - padding - dis * 5) / 4;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChildRecyclerView.setLayoutManager(linearLayoutManager);
        mChildRecyclerView.addItemDecoration(new HorizontalItemDecoration(itemDis));
        mChildRecyclerView.setAdapter(childAdapter);

        // This row lists tags from initDataList, a separate list from the initDataList2 tags used
        // for the album requests.
        List<TagInfo> tagInfos = LoadAssertDataUtil.initDataList(getContext());

        childAdapter.setList(tagInfos);
    }

    /**
     * Each group row gets a padding5 top offset. headAdapter gets the screen width, and its taps
     * go to dealJump, which handles Album and String items.
     */
    private void initBottomRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = (int) getResources().getDimension(R.dimen.padding5);
            }
        });
        int wh = screenWidth;
        headAdapter = new HeadAdapter(wh, new OnItemClickCallbackAdapter() {
            @Override
            public void onClick(View v, Object item) {
                super.onClick(v, item);
                dealJump(item);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(headAdapter);
    }

    /**
     * An Album tap becomes a HOT_CONTENT jump with a TagInfo built from the album, whose attrKey
     * gets the album intro that loadSuccess set to the tag's attrValue. A String tap opens the
     * first non-null tag whose cat_name equals it; with no match, nothing opens.
     */
    private void dealJump(Object item) {
        if (item instanceof Album) {
            Album album = (Album) item;
            //进入到热门内容二级分类界面
            TagInfo info = new TagInfo();
            info.mPicUrl = album.getCoverUrlMiddle();
            info.mAlubumTitle = album.getAlbumTitle();
            info.mAlubumID = String.valueOf(album.getId());
            info.attrKey = album.getAlbumIntro();//介绍信息
            gotoCommanActivity(HOT_CONTENT, info);
        } else if (item instanceof String) {
            String tag = (String) item;
            for (TagInfo info : albumTagInfos) {
                if (info == null) {
                    continue;
                }
                if (!tag.equals(info.cat_name)) {
                    continue;
                }
                gotoCommanActivity(CHILD_CONTENT, info);
                break;
            }
        } else {
            Log.i(TAG, "error type: ");
        }
    }

    /**
     * 跳转到内容二级界面
     *
     * @param tP 业务操作
     * @param id 拼接对象
     */
    private void gotoCommanActivity(String tP, TagInfo id) {
        // An empty action or a null tag opens nothing. The host must be a MainActivity, because
        // its device bean supplies the deviceId and deviceBean extras.
        if (TextUtils.isEmpty(tP) || id == null) {
            return;
        }
        Intent intent = new Intent(getContext(), CommonActivity.class);
        intent.putExtra("showHeadRec", true);
        intent.putExtra("action", tP);
        intent.putExtra("catsInfo", id);
        intent.putExtra("deviceId", ((MainActivity) getActivity()).getDeviceBean().getDeviceId());
        intent.putExtra("deviceBean", ((MainActivity) getActivity()).getDeviceBean());
        startActivity(intent);
    }


    @Override
    public void showMsg(final String msg) {
        if (getActivity() == null) {
            return;
        }
        if (!isMsgState) {
            return;
        }
        isMsgState = false;
        // Posting to the UI thread lets callers on any thread use this; the toast itself is always
        // shown on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused by later calls.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getActivity());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        // Dismissal runs on the UI thread, so this can be called from other threads.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();
    }

    @Override
    public void playSuccess() {
        isMsgState = false;
    }

    @Override
    public void playFail() {
        if (getActivity() == null) {
            return;
        }
        // A failed play hides the loading dialog.
        hideLoading();
        if (!isMsgState) {
            return;
        }
    }

    @Override
    public void controlFail() {
        if (getActivity() == null) {
            return;
        }

    }

    @Override
    public void displayContent(List<TagInfo> mAlbumList, int mCurPage, int mTotalPage) {
        mDefaultView.loadingSuccess();
    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> mHotRecommendlist, int mCurPage, int mTotalPage) {

    }

    @Override
    public void displayHotRecommendNew(List<TagInfo> list, int mCurPage, int mTotalPage) {

    }

    @Override
    public void displayAudio(List<ContentsInfo> releated, int pos_n, int pos_p) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; CategeryHandler checks mDefaultView for null to know
        // that messages must wait in pendingMsg.
        unbinder.unbind();
    }

    /**
     * Parses a JSON array of AlbumList objects. Null or empty input gives an immutable empty list.
     * On any parse error, the groups read so far are returned, so a cache whose first entries are
     * valid still yields those groups.
     */
    private List<AlbumList> str2Albumlist(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return Collections.emptyList();
        }
        List<AlbumList> albumLists = new ArrayList<>(10);
        try {
            JsonArray asJsonArray = new JsonParser().parse(jsonString).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement jsonElement : asJsonArray) {
                AlbumList albumList = gson.fromJson(jsonElement, AlbumList.class);
                albumLists.add(albumList);
            }
        } catch (Exception e) {
            Log.e(TAG, "error jsonString: ");
        }
        return albumLists;
    }

    /**
     * Requests the first page of six albums in category 6, filtered by the tag's attribute unless
     * its attrKey is "0". For example, attrKey k with attrValue v sends metadata_attributes k:v.
     * Success and error both count atomicInteger down once per callback, and the callback that
     * reaches zero posts SUCCESS.
     */
    public void getChildContent(TagInfo mTagInfo) {
        if (mTagInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("category_id", "6");
        map.put("calc_dimension", "1");
        map.put("page", "1");
        map.put("count", "6");
        if (!mTagInfo.attrKey.equals(ZERO_TEXT)) {
            map.put("metadata_attributes", mTagInfo.attrKey + ":" + mTagInfo.attrValue);
        }
        CommonRequest.getMetadataAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList object) {
                int v = atomicInteger.decrementAndGet();
                if (object != null) {
                    object.setTagName(mTagInfo.cat_name);
                    // The result is stored before the zero check, so the callback that reaches
                    // zero has its own result in hashMap when SUCCESS is posted.
                    hashMap.put(mTagInfo.attrKey, object);
                }
                if (v == 0) {
                    mHandler.sendEmptyMessage(SUCCESS);
                }
            }

            @Override
            public void onError(int i, String s) {
                int v = atomicInteger.decrementAndGet();
                // An error still counts down, so SUCCESS is posted even when some requests fail,
                // and loadSuccess then decides whether anything arrived.
                if (v == 0) {
                    mHandler.sendEmptyMessage(SUCCESS);
                }
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("testXMLY", "error:=" + s, 112);
                }
            }
        });
    }

    /**
     * 所有请求结束后汇总数据，一个都没有拉取到时显示失败
     */
    private void loadSuccess() {
        // With no results at all, FAIL goes through the handler, so loadFail also waits if the
        // views are unbound.
        if (hashMap.isEmpty()) {
            mHandler.sendEmptyMessage(FAIL);
            return;
        }
        mDefaultView.loadingSuccess();
        List<AlbumList> albumLists = new ArrayList<>(10);
        // Groups follow the order of albumTagInfos, not the order in which responses arrived; tags
        // with no result or no albums are left out.
        for (TagInfo info : albumTagInfos) {
            if (info == null) {
                continue;
            }
            String attrKey = info.attrKey;
            AlbumList albumList = hashMap.get(attrKey);
            if (albumList == null || albumList.getAlbums() == null || albumList.getAlbums().isEmpty()) {
                continue;
            }
            for (Album album : albumList.getAlbums()) {
                if (album == null) {
                    continue;
                }
                // Storing the tag's attrValue as each album's intro lets dealJump pass it on
                // later, and it is written into the cache with the group.
                album.setAlbumIntro(info.attrValue);
            }
            albumLists.add(albumList);
        }
        // If every result was empty, the success view still shows, but the list and the cache are
        // left unchanged.
        if (!albumLists.isEmpty()) {
            saveFile(albumLists);
            headAdapter.setAlbumLists(albumLists);
        }
    }

    /**
     * Returns the cache text only when the file was last modified on the current local calendar
     * day, and null otherwise.
     */
    private String loadCacheData() {
        File cacheDir = getContext().getExternalCacheDir();
        if (!cacheDir.exists()) {
            return null;
        }
        File f = new File(cacheDir, "content.json");
        if (!f.exists()) {
            return null;
        }
        // For example, a file written just before midnight is stale a minute later, and the same
        // day number in another year is stale too.
        Calendar instance = Calendar.getInstance();
        long lastModified = f.lastModified();
        long now = System.currentTimeMillis();
        instance.setTimeInMillis(lastModified);
        // The year and day of year of the file time and of now are compared.
        int lDay = instance.get(Calendar.DAY_OF_YEAR);
        int lYear = instance.get(Calendar.YEAR);
        instance.setTimeInMillis(now);
        int nDay = instance.get(Calendar.DAY_OF_YEAR);
        int nYear = instance.get(Calendar.YEAR);
        //不为当天时间需要重新加载
        if (nDay != lDay || nYear != lYear) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(f);
            // The buffer is sized by available(), and the bytes are decoded with the platform
            // default charset.
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            String content = new String(buffer);
            return content;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "error f: ");
        } catch (IOException e) {
            Log.e(TAG, "error: ");
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "error close: ");
                }
            }
        }
        // Any read failure falls through to null, which initView treats as no cache.
        return null;
    }

    /**
     * Writes the groups as JSON to content.json in the external cache directory, replacing its
     * earlier contents. The labeled block lets an empty list skip everything with break. Failures
     * are only logged.
     */
    private void saveFile(List<AlbumList> albumLists) {
        saveFile:
        {
            if (albumLists == null || albumLists.isEmpty()) {
                break saveFile;
            }
            File cacheDir = getContext().getExternalCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File f = new File(cacheDir, "content.json");
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    Log.e(TAG, "error create f");
                }
            }
            // getBytes uses the platform default charset, the same one loadCacheData decodes with.
            String contents = GsonUtils.toJson(albumLists);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(f);
                fileOutputStream.write(contents.getBytes());
            } catch (FileNotFoundException e) {
                Log.e(TAG, "error f");
            } catch (IOException e) {
                Log.e(TAG, "write error");
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Log.e(TAG, "error close: ");
                    }
                }
            }
        }
    }

    /**
     * Holds the fragment weakly, so a queued message does not keep a destroyed fragment alive;
     * once the reference is cleared, messages are dropped.
     */
    private static class CategeryHandler extends Handler {
        private WeakReference<InfantEducationFragmentNew> mWeakReference;

        public CategeryHandler(InfantEducationFragmentNew fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first and the fragment work follows; codes other than
            // SUCCESS and FAIL are only logged.
            super.dispatchMessage(msg);
            InfantEducationFragmentNew ref = mWeakReference.get();
            if (ref == null) {
                return;
            }
            if (msg == null) {
                return;
            }
            if (ref.mDefaultView == null) {
                // Views are unbound; the message is sent again when the view is bound again.
                ref.pendingMsg = msg.what;
                return;
            }
            Log.i(TAG, "dispatchMessage: " + msg.what);
            switch (msg.what) {
                case SUCCESS:
                    ref.loadSuccess();
                    break;
                case FAIL:
                    ref.loadFail();
                    break;
            }
        }
    }
}
