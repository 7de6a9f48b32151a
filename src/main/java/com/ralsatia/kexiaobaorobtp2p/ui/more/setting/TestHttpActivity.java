/*
 * Reuses the about-us layout, binds its views with ButterKnife, and during setup posts a
 * REFRESH_VIEW message to its own handler. Analytics page start and end are reported on resume and
 * pause.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

public class TestHttpActivity extends MvpAppCompatActivity {

    /**
     * The test address comes from the system property when it is set and falls back to the
     * built-in default otherwise.
     */
    private static String url = System.getProperty("ralsatia.apptest.url", "http://api.example/lamp/appTest/1.0/initTest?");
    private final static int REFRESH_VIEW = 3;
    private Bitmap mBiP;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.property_tv)
    TextView property_tv;
    @BindView(R.id.code_iv)
    ImageView code_iv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.ll_us)
    LinearLayout llUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // Posting the message, rather than acting directly, defers the work until onCreate returns
        // and the current main-loop task ends.
        mHandler.sendEmptyMessage(REFRESH_VIEW);
    }

    private void postHttp() {
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it uses
     * the main looper and handles messages on the UI thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEW:
                    break;

            }

        }
    };
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
