/*
 * Shows a menu with a title bar and three rows for study, video and music time. Tapping a row
 * opens the matching time screen, but only for a logged-in account; otherwise the login screen
 * opens. ButterKnife fills top_view and wires the row clicks to buttonClick during onCreate.
 * onResume and onPause report page views and session time to Umeng analytics.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用时间
 */

public class AppActivity extends AppCompatActivity {

    private static final String TAG = "AppManageActivity";
    /**
     * Message code kept alongside the handler below; no case here reads it.
     */
    private static final int REFRESH_VIEW = 3;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity. Its
     * switch has no cases, so every message it receives does nothing.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            switch (what) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_app);
        // Must run after setContentView, so the views exist, and before initView, which reads
        // top_view and would get null without the binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_time_manger_text));
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page and session timing opened in onResume; each onPageStart needs this
        // matching onPageEnd.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * An id not matched in the switch does nothing.
     */
    @OnClick({R.id.study_time_lay, R.id.video_time_lay, R.id.music_time_lay})
    public void buttonClick(View v) {
        switch (v.getId()) {
            //学习时间
            case R.id.study_time_lay:
                startActivity(StudyTimeActivity.class);
                break;
            //视频时间
            case R.id.video_time_lay:
                startActivity(VideoTimeActivity.class);
                break;
            case R.id.music_time_lay:
                startActivity(MusicTimeActivity.class);
                break;
        }
    }
    /**
     * This overload takes a class instead of an Intent. When logged out, the user goes to
     * LoginActivity and the requested class is not passed along, so the chosen screen does not
     * open afterwards.
     */
    private void startActivity(Class clas){
        if (Account.isLogin()) {
            startActivity(new Intent(this, clas));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
