/*
 * Parent management menu with five rows: app management, app time, study report, parent settings
 * and remote control. Every row except parent settings opens its screen through a startActivity
 * overload that sends logged-out users to login. The parent settings row opens ParentSetActivity
 * directly only when the stored value parent_set_pwd_switch is 1; otherwise it shows a password
 * dialog. That dialog is created on first use, reused afterwards, and dismissed in onDestroy.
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
import com.ralsatia.kexiaobaorobtp2p.ui.more.applicationmanagement.AppManageActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase.ParentPwdDlg;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

/**
 * 家长管理
 */

public class ParentMangerActivity extends AppCompatActivity {

    private static final String TAG = "AppManageActivity";
    private static final int REFRESH_VIEW = 3;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    /**
     * Created only when the password is first needed; it stays null until then and is reset to
     * null in onDestroy.
     */
    private ParentPwdDlg parentPwdDlg;

    /**
     * The handler's switch has no cases, so every message it receives does nothing.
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
        setContentView(R.layout.activity_parent_app_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_application_management_setting));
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
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the activity goes away, then drops the reference, so a later
        // activity builds its own dialog.
        DialogUtils.dismiss(parentPwdDlg);
        parentPwdDlg=null;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Every listed id has its own case below.
     */
    @OnClick({R.id.app_manger, R.id.time_manger, R.id.study_report_rl, R.id.parent_set_rl, R.id.remote_control_rl})
    public void buttonClick(View v) {
        switch (v.getId()) {
            //应用管理
            case R.id.app_manger:
                startActivity(AppManageActivity.class);
                break;
            //应用时间
            case R.id.time_manger:
                startActivity(AppActivity.class);
                break;
            //学习报告
            case R.id.study_report_rl:
                startActivity(StudyResportActivity.class);
                break;
            //家长设置
            case R.id.parent_set_rl:
                // Defaults to 0 when nothing has been stored, so the password dialog is the
                // default path.
                int parent_set_pwd_switch = SpUtil.readInt("parent_set_pwd_switch", 0);
                //为1时直接进入家长设置，否则先弹出密码框
                if (parent_set_pwd_switch == 1) {
                    startActivity(ParentSetActivity.class);
                } else {
                    // Any value other than 1 lands here, and the same dialog instance is shown
                    // again on later taps.
                    if (parentPwdDlg == null) {
                        parentPwdDlg = new ParentPwdDlg(this);
                    }
                    DialogUtils.show(parentPwdDlg);
                }
                break;
            //远程控制
            case R.id.remote_control_rl:
                startActivity(ParentRemoteControlActivity.class);
                break;
        }
    }

    /**
     * Logged-out users get LoginActivity, and the requested class is not passed along, so the
     * chosen screen does not open after login.
     */
    private void startActivity(Class clas) {
        if (Account.isLogin()) {
            startActivity(new Intent(this, clas));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
