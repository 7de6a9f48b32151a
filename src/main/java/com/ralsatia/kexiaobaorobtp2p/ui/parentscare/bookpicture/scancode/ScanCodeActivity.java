/*
 * Screen that takes a scanned book code, has BookByCodePresenter look the book up, and then adds
 * it to the shelf of the selected device. The BookByCodeView callbacks carry the flow. showLoading
 * opens a dialog, and addBookShelf either sends the shelf request or gives up. navigateToHome
 * merges the found list into PRClien, sends a "refresh" event to the device and closes. Camera
 * permission is asked for on creation, and the screen closes if it is refused. The activity
 * observes PRClien from onCreate until onDestroy, where it also releases it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;

public class ScanCodeActivity extends MvpAppCompatActivity implements IObserver,BookByCodeView {
    private static final int SEND_ADD_FAMILY = 512;
    /**
     * Code from the last getBookPictureByCode call; addBookShelf needs it to be non-null before it
     * sends the shelf request.
     */
    private String mBookNo;
    /**
     * Built lazily by showProgressDialog and set back to null on each dismiss, so a show after a
     * dismiss builds a new dialog.
     */
    protected LoadDialog progressDialog;
    @InjectPresenter
    BookByCodePresenter getPresenter;
    //接收消息处理
    private  Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request runs before the layout is set; the answer comes back later
        // through onRequestPermissionsResult and doNext.
        ApplyCamera();
        setContentView(R.layout.activity_book_scancode_layout);
        ImmersionTopView topView = (ImmersionTopView) findViewById(R.id.top_view);
        topView.setBackIconEnable(this);
        topView.setTitle(getString(R.string.bookpicture_book_scan_title));
        // The observer is registered only when a PRClien instance exists.
        if (PRClien.getInstance() != null) {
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
        // Dismissing before super keeps the loading dialog from outliving this activity's window.
        dismissLoadDialog();
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            // Unregisters first and then releases the shared PRClien instance when this screen
            // goes away.
            PRClien.getInstance().release();
        }

        super.onDestroy();
    }

    @Override
    public void notify(int what, int status, Object attach) {
        switch (what){
            // Event code 262 from PRClien closes the screen; every other code is ignored.
            case 262:
                finish();
                break;
            default:
                break;
        }
    }

    private void showProgressDialog() {

        // The dialog is created once per show cycle, with an empty failure message and an
        // auto-dismiss time of 30000, so it closes even if no hide callback comes.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, true);
            progressDialog.setFailedMessage("");
            progressDialog.setAutoDismissTime(30000);
        }
        DialogUtils.show(progressDialog);
    }


    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * 申请访问相机权限，兼容android6.0
     */
    public void ApplyCamera() {
        // Asks only when camera permission is not yet granted; request code 1 is the code doNext
        // checks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array counts as refused, as does a denial, so a toast is shown
            // and the screen finishes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
            } else {
                // Permission Denied
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        }
    }

    /**
     * A null code is ignored. Otherwise the code is kept in mBookNo for the later shelf request
     * and passed to the presenter with this activity.
     */
    public void getBookPictureByCode(String code) {
        if (code != null) {
            mBookNo = code;
            getPresenter.getBookPictureByCode(code, this);
        }

    }


    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        // Hiding the loader also closes the screen, so it ends the whole scan flow.
        dismissLoadDialog();
        finish();
    }

    @Override
    public void addBookShelf() {
        // Three things are needed: a book list from the lookup held in PRClien, a stored book
        // code, and a selected device. If any is missing, the dialog closes and the screen
        // finishes without adding anything.
        if(PRClien.getInstance().getmBookListByCodeList() != null && mBookNo != null && MainApplication.getInstance().getmDeviceBean()!= null) {
            getPresenter.addBookShelfByCode(mBookNo, Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), this);
        }else {
            dismissLoadDialog();
            finish();
        }
    }

    @Override
    public void navigateToHome() {
        dismissLoadDialog();
        // The found list is added to PRClien's book list before the device is told to refresh, so
        // local data is current first.
        PRClien.getInstance().AddMyBookList(PRClien.getInstance().getmBookListByCodeList());
        sendDeviceCmd("refresh");
        finish();
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsg(int str) {

    }

    /**
     * Sends cmd as all three event fields, for example "refresh","refresh","refresh". With no
     * network it only shows a toast. With a network but no SDK connection it starts a reconnect,
     * and the command is not sent again.
     */
    private void sendDeviceCmd(String cmd){
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().
                getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                RalsatiaSDK.getInstance().
                        adultSetDeviceEvent(Account.getUserId(),
                                Account.getDeviceId(),
                                cmd,
                                cmd,
                                cmd);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
            }
        } else {
            ToastUtils.showToast(this,R.string.family_get_rembind_thing_fail_network_text);
        }
    }




}
