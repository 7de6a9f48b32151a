package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

/**
 * Where the robot last was: the address and coordinates from the "address", "latitude" and "longitude" extras
 * (no map SDK here, so no map is drawn).
 */
public class IMBaiduMapActivity extends BaseActivity {
    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_baidu_map);
        init();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        top_view.setTitle(getString(R.string.im_map_title));
        top_view.setLeftOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_map_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_map_location)).setText(getString(R.string.im_map_location,
                getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0)));
    }
}
