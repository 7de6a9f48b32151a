/*
 * Settings screen wired through ButterKnife and the MVP library. Clicks open the linked screens or
 * flip the notice switch through the presenter, and onResume refreshes the update red dot from the
 * application flag. Every resume and pause reports the page to Umeng. Binding has to run in
 * onCreate before initView reads the bound top bar.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.aboutus.AboutUsActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update.APPUpdateActivity;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Settings menu that opens the about, privacy policy and app update screens and switches the
 * message notices. It shows presenter messages as toasts.
 */
public class SystemSettingActivity extends MvpAppCompatActivity implements SSettingView {

    @BindView(R.id.top_view)
    ImmersionTopView topView;
    @BindView(R.id.privacy_policy_tv)
    TextView privacyPolicyTv;
    @BindView(R.id.red_point)
    ImageView redPoint;
    /**
     * The MVP library fills this field through SystemSettingActivity$$PresentersBinder, so its
     * name must match the binder's field tag.
     */
    @InjectPresenter
    public SSettingPresenter sSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.about_rl, R.id.msg_switch_iv, R.id.rl_updata,R.id.privacy_policy_tv})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.about_rl:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.msg_switch_iv:
                // Sends the opposite of the switch's current look to the presenter, then reloads
                // the look from Account; for example, a selected switch stores false and ends up
                // unselected once Account reports false.
                sSettingPresenter.msgBtnClick(!view.isSelected());
                view.setSelected(Account.isMessage());
                break;
            case R.id.privacy_policy_tv:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.rl_updata:
                startActivity(new Intent(this, APPUpdateActivity.class));
                break;
        }
    }

    /**
     * The message switch has no bound field, so it is found by id and drawn from the stored
     * Account flag.
     */
    public void initView() {
        topView.setBackIconEnable(this);
        topView.setTitle(getResources().getString(R.string.system_setting));
        findViewById(R.id.msg_switch_iv).setSelected(Account.isMessage());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showMsg(int msgId) {
        // Resource ids resolve to text, so both overloads end in the same toast.
        showMsg(getResources().getString(msgId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so the red dot reflects the update flag after the user returns
        // from the update screen.
        if(MainApplication.getInstance().isUpdate()){
            redPoint.setVisibility(View.VISIBLE);
        }else {
            redPoint.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
