/*
 * Shows a vertical list of content categories read from bundled asset data, and on a tap opens
 * CommonActivity with the "childContent" action so it shows an EducationAlbumFragment for the
 * tapped entry. initView binds the views and sets up the title bar and row spacing. initData reads
 * the list through LoadAssertDataUtil, and loadSuccess hands it to a CategeryAdapter. loadSuccess
 * sets the adapter on mRecyclerView, so it relies on ButterKnife.bind in initView having run
 * first. Taps go from the adapter callback to gotoCommonActivity, which packs the child's name,
 * key and value into a TagInfo.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.CategeryAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.OnItemClickCallbackAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ralsatia.kexiaobaorobtp2p.utils.LoadAssertDataUtil;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.ximalaya.ting.android.opensdk.model.metadata.Attributes;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildAttributes;

import java.util.List;

public class CategeryActivity extends BaseActivity {
    private static final String TAG = "CategeryActivity";

    @BindView(R.id.categery_rc)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_view)
    ImmersionTopView mImmersionTopView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categery);
        init();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // If the string lookup throws, text stays null and the title bar is given a null title.
        String text = null;
        try {
            text = getResources().getString(R.string.head_category_text);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "error string id");
        }
        mImmersionTopView.setTitle(text);
        mImmersionTopView.setLeftOnClickListener(v ->{
            onBackPressed();
        });
        LinearLayoutManager  manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Adds the padding10 dimension below every row, the last one included, as the gap between
        // categories; the value is read from resources on each layout pass.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) getResources().getDimension(R.dimen.padding10);
            }
        });
    }

    @Override
    protected void initData() {
        loadCategoryData();
    }

    @Override
    protected void onResume() {
        // Makes the top bar visible again on every resume, before the base class runs its own
        // onResume.
        mImmersionTopView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    /**
     * 加载成功
     *
     * @param attributes
     */
    private void loadSuccess(List<Attributes> attributes) {
        // Null or empty data leaves the list without an adapter, so no rows are shown.
        if (attributes == null || attributes.isEmpty()) {
            Log.i(TAG, "empty data: ");
            return;
        }
        Log.i(TAG, "loadSuccess size: " + attributes.size());
        // Only the ChildAttributes of a tapped item reach this activity; how rows and their
        // children turn into taps is up to CategeryAdapter.
        CategeryAdapter adapter = new CategeryAdapter(new OnItemClickCallbackAdapter<ChildAttributes>() {
            @Override
            public void onClick(View v, ChildAttributes child) {
                gotoCommonActivity(child);
            }
        });
        adapter.setList(attributes);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * CommonActivity picks its fragment from "action" and passes all of these extras, catsInfo,
     * deviceId and deviceBean included, on to that fragment as arguments.
     */
    private void gotoCommonActivity(ChildAttributes child) {
        if (child == null) {
            return;
        }
        TagInfo info = new TagInfo();
        info.cat_name = child.getDisplayName();
        info.attrKey = child.getAttrKey();
        info.attrValue = child.getAttrValue();
        Intent intent = new Intent(getApplicationContext(), CommonActivity.class);
        intent.putExtra("action", "childContent");
        intent.putExtra("catsInfo", info);
        // getDeviceBean never returns null, so these two lines do not throw when no device is set;
        // the id then comes from an empty DeviceBean.
        intent.putExtra("deviceId", getDeviceBean().getDeviceId());
        intent.putExtra("deviceBean", getDeviceBean());
        startActivity(intent);
    }

    /**
     * Falls back to a new DeviceBean when the application holds none, and reads the application
     * state again on each call, so two calls can return different objects.
     */
    public DeviceBean getDeviceBean() {
        return MainApplication.getInstance().getmDeviceBean()==null?new DeviceBean(): MainApplication.getInstance().getmDeviceBean();
    }

    private void loadCategoryData() {
        // The list is read synchronously and passed straight to loadSuccess, which handles a null
        // result.
        List<Attributes> attributes = LoadAssertDataUtil.loadCategoryData(getApplicationContext());
        loadSuccess(attributes);
    }
}
