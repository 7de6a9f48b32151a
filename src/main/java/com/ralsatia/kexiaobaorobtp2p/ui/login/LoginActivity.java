package com.ralsatia.kexiaobaorobtp2p.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.belritia.mqttserve.RalsatiaSDK;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.SimpleScannerFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.bean.DeviceListResponse;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.util.List;

import org.json.JSONException;

/**
 * The launcher: phone number and password login, with register and forgotten password reached from
 * here. After the login the robots the user has bound are asked of the robot SDK: with one bound the
 * home screen opens on it (the one used last, else the first), with none the binding scanner opens.
 * A user still logged in from an earlier run goes straight on.
 */
public class LoginActivity extends MvpAppCompatActivity implements LoginView, IObserver {

    private static final int REQUEST_REGISTER = 1;

    @InjectPresenter
    LoginPresenter loginPresenter;

    ImmersionTopView top_view;
    EditText edUsername;
    EditText password;
    ImageView vision_img;
    ImageView mIvTextLogo;
    Button mBtnSignInButton;
    Button mBtnRegButton;

    private LoadDialog loadDialog;
    private boolean deviceListAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Account.isLogin() && !MainApplication.getInstance().isKickedOff()) {
            startActivity(new Intent(this, MainActivity.class).putExtra("connectTcp", true));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        top_view.setTitle(getString(R.string.login_title));
        String mobile = Account.getUserMobileNum();
        if (!TextUtils.isEmpty(mobile)) {
            edUsername.setText(mobile);
        }
    }

    void visionPassWord() {
        boolean shown = !vision_img.isSelected();
        vision_img.setSelected(shown);
        password.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        password.setSelection(password.getText().length());
    }

    void clickLogin() {
        loginValidate(edUsername.getText().toString().trim(), password.getText().toString());
    }

    void clickRegister() {
        startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("Action", "register"), REQUEST_REGISTER);
    }

    void clickForgetPSW() {
        startActivity(new Intent(this, RegisterActivity.class).putExtra("Action", "reg_forget"));
    }

    @Override
    public void loginValidate(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            showMsg(R.string.login_input_phone);
        } else if (TextUtils.isEmpty(password)) {
            showMsg(R.string.login_input_password);
        } else {
            loginPresenter.login(username, password);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a registration logs the new user in (RegisterPresenter); the IM login takes the same token
        if (requestCode == REQUEST_REGISTER && resultCode == RegisterActivity.RESULT_CODE && Account.isLogin()) {
            SpUtil.writeString(SpUtil.IMToken, Account.getLoginToken());
            navigateToHome();
        }
    }

    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this, getString(R.string.login_loading), false);
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(loadDialog);
        loadDialog = null;
    }

    /**
     * Connects to the robot SDK (MQTT) and asks for the user's robots; notify goes on from the list.
     */
    @Override
    public void navigateToHome() {
        showLoading();
        PRClien.getInstance().registerObserver(this);
        PRClien.getInstance().initUserStateListen();
        deviceListAsked = false;
        if (RalsatiaSDK.getInstance().isConnected()) {
            askDeviceList();
        } else {
            MainApplication.getInstance().connectMqtt();
        }
    }

    private void askDeviceList() {
        deviceListAsked = true;
        PRClien.getInstance().getuserDeviceList();
    }

    @Override
    public void notify(int what, int arg, Object data) {
        switch (what) {
            case 257:
                if (!deviceListAsked) {
                    askDeviceList();
                }
                break;
            case 258:
            case 263:
                // no robot SDK connection: the home screen connects again itself
                runOnUiThread(() -> openScreen(MainActivity.class));
                break;
            case 8197:
                DeviceListResponse response = parseDeviceList(data);
                if (response == null || !response.isSuccess()) {
                    runOnUiThread(() -> {
                        hideLoading();
                        PRClien.getInstance().unRegisterObserver(this);
                        showMsg(response == null ? getString(R.string.login_failed) : response.error_msg);
                    });
                    break;
                }
                List<DeviceBean> devices = response.getDevice_list();
                MainApplication.getInstance().setmDeviceBeanList(devices);
                if (devices == null || devices.isEmpty()) {
                    Account.setDeviceId("");
                    runOnUiThread(() -> openScreen(SimpleScannerFragmentActivity.class));
                } else {
                    DeviceBean current = devices.get(0);
                    for (DeviceBean device : devices) {
                        if (device.getDeviceId().equals(Account.getDeviceId())) {
                            current = device;
                        }
                    }
                    MainApplication.getInstance().setmDeviceBean(current);
                    Account.setDeviceId(current.getDeviceId());
                    runOnUiThread(() -> openScreen(MainActivity.class));
                }
                break;
        }
    }

    private DeviceListResponse parseDeviceList(Object data) {
        try {
            return data == null ? null : GsonUtils.getSingleBean(data.toString(), DeviceListResponse.class);
        } catch (JSONException e) {
            return null;
        }
    }

    private void openScreen(Class<?> screen) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        PRClien.getInstance().unRegisterObserver(this);
        startActivity(new Intent(this, screen).putExtra("connectTcp", true));
        finish();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        PRClien.getInstance().unRegisterObserver(this);
        super.onDestroy();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showMsg(int msgID) {
        ToastUtils.showToast(this, msgID);
    }
}
