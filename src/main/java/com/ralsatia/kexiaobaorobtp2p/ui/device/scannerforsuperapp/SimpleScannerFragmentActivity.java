/*
 * Screen that holds the QR scanner and handles the wait for access to a device owned by someone
 * else. onCreate requests permissions, sets up the title bar and buy button, and registers this
 * activity as an observer of PRClien. notify then reacts to message codes from that client. Code
 * 8194 hands its data to receiveDeviceAuthorizeResp, which on success stores the device and shows
 * a confirm dialog that sends the add-family and add-baby-info requests under a progress dialog.
 * Codes 8211 and 8212 dismiss that progress dialog with a toast, and 8211 also opens the main
 * screen. onDestroy unregisters from the client and releases it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.utils.JumpPermissionDialog;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.utils.GsonUtils;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleScannerFragmentActivity extends AppCompatActivity implements IObserver  {


    /**
     * Created lazily by showProgressDialog and set to null by dismissLoadDialog, so each new wait
     * builds a fresh dialog.
     */
    protected LoadDialog      progressDialog;
    public DeviceBean deviceBean;
    private final static int SEND_ADD_FAMILY = 0x200;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case SEND_ADD_FAMILY: {
                    break;
                }
            }
        }
    };
    private void mqttResponse(String result){
        ToastUtils.showToast(this, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so the layout is set up before any result
        // arrives.
        ApplyCamera();
        setContentView(R.layout.activity_simple_scanner);

        ImmersionTopView mTopView = findViewById(R.id.top_view);
        mTopView.setBackIconEnable(this);
        mTopView.setTitle(getString(R.string.bind_device_text));
        deviceBean = MainApplication.getInstance().getmDeviceBean();
        Button btn_buy = findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(SimpleScannerFragmentActivity.this,getString(R.string.smartrobot_buy_robot_text));
            }
        });
        //添加观察者
        if (PRClien.getInstance() != null) {
            // This registration is undone in onDestroy, and both steps are skipped when no client
            // instance exists.
            PRClien.getInstance().registerObserver(this);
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
    protected void onDestroy() {
        // The progress dialog is dismissed first so it does not outlive the window. Release
        // follows unregistering so the client stops calling notify before it is torn down.
        dismissLoadDialog();
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
        }
        super.onDestroy();
    }
    public void startMainActivity(){
        // The current application device is added to the device list before the main screen opens.
        MainApplication.getInstance().addDeviceBeanList(MainApplication.getInstance().getmDeviceBean());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void notify(int Message, int addr, Object data) {
        switch (Message) {
            case 262:
                this.finish();
                break;
            case 8211:
                dismissLoadDialog();
                if( data != null)
                {
                    String msg = data.toString();
                    ToastUtils.showToast(this,msg);
                }
                this.startMainActivity();

                break;
            case 8212:
                dismissLoadDialog();
                if( data != null)
                {
                    String msg = data.toString();
                    ToastUtils.showToast(this,msg);
                }
                break;
            case 8194:
                if( data != null)
                {
                    receiveDeviceAuthorizeResp(data.toString());
                }
                break;


        }
    }

    /**
     * Both error_no and error_msg must be present, otherwise the JSONException is printed and
     * nothing is shown. On success, the Gson-mapped bean must carry a non-empty device id. PRClien
     * maps it to the bean it holds, which becomes the application's current device and the
     * account's device id before the dialog appears.
     */
    private void receiveDeviceAuthorizeResp(String str){
        try {

            JSONObject jsonObject = new JSONObject(str);
            int error_no = jsonObject.getInt("error_no");
            String error_msg = jsonObject.getString("error_msg");

            if( error_no == 0 ) {
                DeviceBean mDeviceBean = new DeviceBean();
                JSONObject jsonObject2 =  jsonObject;
                if (jsonObject2 !=  null) {
                    mDeviceBean = GsonUtils.getSingleBean(str.toString(), DeviceBean.class);
                    if( mDeviceBean != null &&  mDeviceBean.getDeviceId() != null &&  mDeviceBean.getDeviceId().length() > 0)
                    {
                        DeviceBean mCacheDeviceBean = PRClien.getInstance().getDeviceBean(mDeviceBean);
                        MainApplication.getInstance().setmDeviceBean( mCacheDeviceBean);
                        Account.setDeviceId(mCacheDeviceBean.getDeviceId());
                        showAuthDialogResp(this, getString(R.string.admin_agree_your_request_text));
                    }
                }
            }else
            {
                if( error_msg != null )
                    ToastUtils.showToast(this, error_msg);
                else
                    ToastUtils.showToast(this, getString(R.string.admin_refuse_your_request_text));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Back and outside touches cannot cancel this dialog. The confirm button is the only way to
     * close it, and confirming always calls sendaddFamily.
     */
    private void showAuthDialogResp(Context mContext, String msg) {
        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle(getResources().getString(R.string.public_reminder)).
                setMessage(msg).
                setPositiveButton(getString(R.string.public_confirm), (dialog, which) -> {
                    sendaddFamily();
                }).
                create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * The device is read from the application, so receiveDeviceAuthorizeResp must have stored it
     * first. The progress dialog stays up until notify gets 8211 or 8212 or the dialog's timeout
     * fires.
     */
    public void sendaddFamily() {
        showProgressDialog(getString(R.string.add_family_member_text));
        PRClien.getInstance().sendAddFamily(
                Account.getUserId(),MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                Account.getUser().getMobile(), MainApplication.getInstance().getmDeviceBean().getRelationship(), this
        );
        // The baby-info request sends an empty owner id, sex 0 and an empty birthday, plus the
        // relationship from the current device bean.
        sendADDBabyInfoRequest( Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),"", 0,"", MainApplication.getInstance().getmDeviceBean().getRelationship());
    }

    private void sendADDBabyInfoRequest( String userid, String devicid, String owner_id,int sex, String birthDay, String relationship) {
        Log.d("TestAddRelationship", "sendADDBabyInfoRequest: 非管理员绑定： " + relationship);
        RalsatiaSDK.getInstance().addBabyInfo( userid, devicid, owner_id, sex, birthDay, relationship);

    }

    /**
     * The dialog is built once per wait with a timeout that dismisses it. If it is already
     * showing, the new message is not applied.
     */
    private void showProgressDialog(String msg) {
        if (this.progressDialog == null) {
            this.progressDialog = new LoadDialog(this, msg, true);
            this.progressDialog.setFailedMessage("");
            this.progressDialog.setTimeOutListener(dialog -> dismissLoadDialog());
        }

        if (!this.progressDialog.isShowing()) {
            try {
                progressDialog.show();
                progressDialog.setMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    private void dismissLoadDialog() {
        DialogUtils.dismiss(this.progressDialog);
        this.progressDialog = null;
    }

    @Override
    public void onBackPressed() {
        MainApplication.getInstance().setCurrentDevice();
        finish();
        super.onBackPressed();
    }
    RxPermissions rxPermissions;
    /**
     * Five permissions are requested in one batch. The callback ignores the combined result and
     * rechecks only CAMERA.
     */
    public void ApplyCamera()
    {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request( Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.INTERNET
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_NETWORK_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept( @NonNull Boolean granted) throws Exception {
                        // Separate camera request with code 1, made once the request above has
                        // returned. doNext only handles code 1, so this request's result is the
                        // one that acts on a denial.
                        if (ContextCompat.checkSelfPermission(SimpleScannerFragmentActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SimpleScannerFragmentActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);

                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, permissions, grantResults);
    }
    private void doNext(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial of request code 1, the camera-only request, is handled; other codes and
        // grants pass through.
        if (requestCode == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
            // After a denial, a false rationale result means the system will not ask again, so
            // JumpPermissionDialog is shown instead. A BadTokenException from a window that is
            // gone is only logged. Otherwise a toast explains the need and the screen closes.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                //已经禁止提示了
                try {
                    //跳转去详情页
                    JumpPermissionDialog.jumpPermissionDialog(this,true);
                } catch (WindowManager.BadTokenException e) {
                    Log.e("TAG", "BadTokenException: ");
                }
            } else {
                //拒绝授权
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！",
                        Toast.LENGTH_LONG).show();
                this.finish();
            }
        }
    }
}
