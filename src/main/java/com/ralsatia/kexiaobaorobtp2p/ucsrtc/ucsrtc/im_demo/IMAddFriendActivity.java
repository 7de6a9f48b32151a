/*
 * A menu screen for adding friends. initView finds the top bar, the back area and three option
 * rows, and sets this activity as the click listener for all of them. onClick then either closes
 * the screen or opens the search, scan or friend-list screen. The screen loads no data and reads
 * no activity result; its lifecycle overrides only call the superclass.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.prirara.publiclib.base.BaseActivity;

public class IMAddFriendActivity extends BaseActivity {

    private static final String TAG = "IMAddFriendActivity";
    private YzxTopBar yzxTopBar;
    private RelativeLayout mImgBackLayout;//返回按钮
    private RelativeLayout rlSearchById; //搜索账号
    private RelativeLayout rlScan; // 扫一扫
    private RelativeLayout rlFriendList; //好友列表

    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run after setContentView, because findViewById only searches the layout
        // that is inflated here.
        setContentView(R.layout.activity_add_friend_action);
        initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout) {
            finish();
        } else if (v == rlSearchById) {
            Intent intent = new Intent(this, IMAddFriendSearchActivity.class);
            startActivity(intent);
        } else if (v == rlScan) { //扫一扫添加好友
            Intent intent = new Intent(this,IMAddFriendScanActivity.class);
            startActivity(intent);
        } else if (v == rlFriendList) { //弹出好友列表，测试页面弹出列表
            Intent intent = new Intent(this, IMAddFriendListTestActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void initView() {
        yzxTopBar = findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(getString(R.string.im_new_friend_title));

        mImgBackLayout = findViewById(R.id.imbtn_back);
        rlSearchById = findViewById(R.id.rl_add_search_id);
        rlScan = findViewById(R.id.rl_add_friend_scan);
        rlFriendList = findViewById(R.id.rl_friend_list);

        // The activity is the one listener for all four views, so onClick has to tell them apart
        // by identity, not by ID.
        rlSearchById.setOnClickListener(this);
        rlScan.setOnClickListener(this);
        rlFriendList.setOnClickListener(this);
        mImgBackLayout.setOnClickListener(this);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
