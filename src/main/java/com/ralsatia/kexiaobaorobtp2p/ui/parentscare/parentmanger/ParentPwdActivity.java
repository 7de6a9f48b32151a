/*
 * Lets a logged-in user turn the parent-care password on or off and open the screen that changes
 * it. The switch state is kept in SpUtil as 1 or 0 under "parent_set_pwd_switch". initView reads
 * it to choose the icon, and each tap flips it, saves it and redraws the icon. Page views are
 * reported to Umeng analytics in onResume and onPause. Opening the change screen goes through a
 * login check, which sends a guest to the login screen instead.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

/**
 * 父母看护 -密码设置：开关
 */

public class ParentPwdActivity extends AppCompatActivity {
    private static final int REFRESH_VIEW = 3;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.pwd_off_img)
    ImageView pwd_switch;
    private boolean isImswitch = true;
    private boolean isShutDownswitch = false;
    private boolean isNetswitch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_pwd_set);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_app_set_pwd_text));
        // Only a stored value of exactly 1 means on. A missing key reads as 0, so the switch
        // starts off, and this overrides the field's true initial value.
        if (SpUtil.readInt("parent_set_pwd_switch", 0) == 1) {
            isImswitch = true;
        } else {
            isImswitch = false;
        }
        pwd_switch.setImageResource(isImswitch ? R.drawable.parent_setting_button_on : R.drawable.parent_setting_button_off);
    }

    @Override
    public void onResume() {
        super.onResume();
        //用于统计单个Activity界面
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume, so each onPageStart gets a matching onPageEnd.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        //与onResume()相对，表示从此界面切换到其它界面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    /**
     * ButterKnife's binder routes clicks on both the switch image and the change button here, and
     * the view id picks the action.
     */
    @OnClick({R.id.pwd_off_img, R.id.pwd_update})
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_off_img: {
                // The field is flipped first and then saved, so the stored value always matches
                // the icon drawn below. For example, an on switch is tapped, 0 is written and the
                // off image is shown.
                isImswitch = !isImswitch;
                if (isImswitch) {
                    SpUtil.writeInt("parent_set_pwd_switch", 1);
                }else {
                    SpUtil.writeInt("parent_set_pwd_switch", 0);
                }
                pwd_switch.setImageResource(isImswitch ? R.drawable.parent_setting_button_on : R.drawable.parent_setting_button_off);
                break;
            }
            case R.id.pwd_update:
                // Goes through the login-checking helper below, not the framework's startActivity
                // directly.
                startActivity(ParentPwdUpdateActivity.class);
                break;
        }
    }


    private void startActivity(Class<?> cls) {
        // When no account is logged in, the requested screen is replaced by LoginActivity, and the
        // user is not returned to it afterwards.
        if (Account.isLogin()) {
            startActivity(new Intent(this, cls));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };
}
