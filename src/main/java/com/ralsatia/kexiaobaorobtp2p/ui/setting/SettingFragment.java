/*
 * Device settings screen for a robot. It reads the DeviceBean from the host CommonActivity and, on
 * first inflation, asks the injected SettingPresenter for the device config. Taps open
 * RobotInfoFragment, the FAQ or feedback screens, confirm a device delete, or send one of two
 * on/off switches. The presenter answers through the SettingView methods: showing or hiding a
 * loading dialog, toasting messages, ticking the two check boxes from the config JSON, or closing
 * the activity after a delete.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback.FAQActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback.FeedBackActivity;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ConfirmDialog;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

// 机器小宝设置
public class SettingFragment extends MvpAppCompatFragment implements SettingView {
    /**
     * Result code that finish hands to the host activity after a successful delete.
     */
    public static final int DELETE_CODE = 1;
    /**
     * Config names sent by sendCmd and looked up again in displayConfig's JSON.
     */
    private static final String PROTECT_EYE_TIME = "protect_eye_time";
    private static final String NIGHT_REST_MODE = "night_rest_mode";

    private DeviceBean deviceBean;

    @BindView(R.id.home_protect_eye_cb)
    CheckBox homeProtectEyeCb;
    @BindView(R.id.home_rest_mode_cb)
    CheckBox homeRestModeCb;

    private WeakReference<View> reference;
    private LoadDialog loadDialog;
    @InjectPresenter
    public SettingPresenter presenter;

    private SettingPresenter settingPresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        deviceBean = ((CommonActivity) context).getDeviceBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((CommonActivity) getActivity()).getImmersionTopView().setTitle(getResources().getString(R.string.home_setting));

        // The config request is sent only when a new view is inflated, so returning to a reused
        // view does not refresh the check boxes.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_home_setting, container, false);
            ButterKnife.bind(this, view);

            settingPresenter = new SettingPresenter();

            // Relies on deviceBean from onAttach and on the presenter field already filled by
            // Moxy.
            presenter.getDeviceConfig(deviceBean);
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @OnClick({R.id.robot_info_rl, R.id.home_faq_tv, R.id.home_feedback_tv, R.id.home_delete_device, R.id.home_protect_eye_cb, R.id.home_rest_mode_cb})
    public void onClick(View view) {
        if (view.getId() == R.id.robot_info_rl) {
            ((CommonActivity) getActivity()).replace(R.id.content_fl, new RobotInfoFragment());
        } else if (view.getId() == R.id.home_faq_tv) {
            gotoFaq();
        } else if (view.getId() == R.id.home_feedback_tv) {
            gotoFeedBack();
        } else if (view.getId() == R.id.home_delete_device) {
            // The dialog is created once and reused. Its yes listener is replaced on each tap.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(getContext());
            }
            confirmDialog.yesClickListener(v -> {
                presenter.deleteDevice(deviceBean.getDeviceId());
                DialogUtils.dismiss(confirmDialog);
            });
            confirmDialog.setMessage(getResources().getString(R.string.home_delete_confirm));
            DialogUtils.show(confirmDialog);
        } else if (view.getId() == R.id.home_protect_eye_cb) {
            // A CheckBox toggles before its click handler runs, so isChecked is the new state:
            // ticking sends "1" and unticking sends "0".
            presenter.sendCmd(PROTECT_EYE_TIME, homeProtectEyeCb.isChecked() ? "1" : "0", deviceBean);
        } else if (view.getId() == R.id.home_rest_mode_cb) {
            presenter.sendCmd(NIGHT_REST_MODE, homeRestModeCb.isChecked() ? "1" : "0", deviceBean);
        }
    }

    private ConfirmDialog confirmDialog;

    private void gotoFaq() {
        startActivity(new Intent(getContext(), FAQActivity.class));
    }

    private void gotoFeedBack() {
        startActivity(new Intent(getContext(), FeedBackActivity.class));
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastInThread(getActivity(), msg);
    }

    @Override
    public void showMsg(@StringRes int msgId) {
        ToastUtils.showToastInThread(getActivity(), msgId);
    }


    @Override
    public void showLoading() {
        // The LoadDialog is created on first use and reused for later requests.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }

        // Dismissal is posted to the UI thread, so hideLoading may be called from another thread.
        getActivity().runOnUiThread(() -> {
            DialogUtils.dismiss(loadDialog);
        });
    }

    @Override
    public void displayConfig(String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // Any value other than "0", including a missing key, ticks the box. For example,
                // protect_eye_time "0" with night_rest_mode "1" unticks eye protection and ticks
                // rest mode. Malformed JSON is only logged.
                homeProtectEyeCb.setChecked(!jsonObject.optString(PROTECT_EYE_TIME).equals("0"));
                homeRestModeCb.setChecked(!jsonObject.optString(NIGHT_REST_MODE).equals("0"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void finish() {
        if (getActivity() == null) {
            return;
        }
        // The host activity receives result code DELETE_CODE (1) with an empty Intent before it
        // closes.
        getActivity().setResult(DELETE_CODE, new Intent());
        getActivity().finish();
    }
}
