/*
 * Shows and edits the signed-in user's profile (avatar, nickname, real name and phone number) and
 * offers password reset and logout. The injected PCenterPresenter loads and uploads the data and
 * calls back through the PCenterView methods here. One layout switches between an information
 * panel and a single text editor, tracked by viewState. Back navigation closes the editor before
 * it leaves the screen. An avatar change runs as a chain of activity results (gallery or camera,
 * then crop, then upload), and resultIntent carries the pending intent between steps.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.ImageActions;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.activity.TextActivityDialog;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.CircleImageView;
import com.prirara.publiclib.pub_customview.ClearEditText;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class PersonalCenterActivity extends MvpAppCompatActivity implements PCenterView {

    /**
     * These request codes let onActivityResult tell apart the picking, capturing and cropping
     * steps of an avatar change.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    public static final int RESULT_CODE = 3;
    /**
     * NICK_CODE and NAME_CODE also serve as viewState values for the two editors, so they must
     * differ from 0, which marks the information panel.
     */
    private static final int NICK_CODE = 4;
    private static final int NAME_CODE = 5;
    /**
     * Holds 0 while the information panel is shown, otherwise NICK_CODE or NAME_CODE for the open
     * editor; onBackPressed reads it.
     */
    private int viewState = 0;
    private PopupWindow mPopupWindow;
    /**
     * Shared by the capture and crop steps: it is set to the capture intent and read when the
     * photo returns, then replaced by the crop intent and read again when the crop returns.
     */
    private Intent resultIntent;
    @BindView(R.id.top_view)
    ImmersionTopView topView;
    @BindView(R.id.pc_edit_rl)
    RelativeLayout pcEditRl;
    @BindView(R.id.pc_info_ll)
    LinearLayout pcInfoLl;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    @BindView(R.id.head_iv)
    CircleImageView head_iv;
    @BindView(R.id.nick_tv)
    TextView nickTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_et)
    ClearEditText contentEt;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;


    @InjectPresenter
    public PCenterPresenter pCenterPresenter;
    private LoadDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera permission is requested before the layout is set, using request code 1, which
        // doNext checks.
        ApplyCamera();
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        topView.setTitle(getResources().getString(R.string.personal_info));
        topView.setBackIconEnable(this);
        // The back icon goes through onBackPressed, so an open editor closes instead of the whole
        // screen.
        topView.setLeftOnClickListener(view -> onBackPressed());
        loadDialog = new LoadDialog(this);
        pCenterPresenter.getUserInfo();
    }

    public void initData() {

        // 获取个人基础信息
        pCenterPresenter.getUserInfo();


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Closes the screen whenever it returns to the foreground after the account is logged out
        // or kicked off.
        if (!Account.isLogin() || MainApplication.getInstance().isKickedOff()) {
            finish();
        }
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
        // Tells the presenter its view is gone, then dismisses and drops the dialog so none stays
        // tied to the destroyed window.
        pCenterPresenter.isCancelled(true);
        DialogUtils.dismiss(loadDialog);
        loadDialog = null;
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow() {
        // Built once, on the first avatar tap. Each button closes the popup after acting, and a
        // tap on the root area outside the buttons closes it too.
        View view = View.inflate(this, R.layout.layout_select_img, null);
        Button photoAlbumBtn = view.findViewById(R.id.photo_album_btn);
        Button photoTakeBtn = view.findViewById(R.id.photo_take_btn);
        Button cancelBtn = view.findViewById(R.id.cancel_btn);
        RelativeLayout rootRl = view.findViewById(R.id.root_rl);

        // 打开系统相册
        photoAlbumBtn.setOnClickListener(view1 -> {
            startActivityForResult(ImageActions.actionPickImage(), GALLERY_REQUEST_CODE);
            mPopupWindow.dismiss();
        });

        // 拍照
        photoTakeBtn.setOnClickListener(view12 -> {
            // Without a camera app the popup stays open and only a message is shown; the same
            // happens if the capture file cannot be created.
            if (!ImageActions.isImageCaptureAvailable(this)) {
                showMsg(R.string.can_not_take_pictures);
                return;
            }
            try {
                // The capture intent is kept in resultIntent because onActivityResult needs it to
                // find the captured image.
                resultIntent = ImageActions.actionCapture(this);
            } catch (IOException e) {
                showMsg(R.string.storage_is_not_available);
                return;
            }
            startActivityForResult(resultIntent, CAMERA_REQUEST_CODE);
            mPopupWindow.dismiss();
        });

        // 取消
        cancelBtn.setOnClickListener(view13 -> mPopupWindow.dismiss());

        // 点击空白处关闭
        rootRl.setOnClickListener(view14 -> mPopupWindow.dismiss());

        Drawable drawable = new ColorDrawable(Color.BLACK);
        // Alpha runs from 0 to 255, so 70 gives a black backdrop about 27 percent opaque.
        drawable.setAlpha(70);    //半透明

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setBackgroundDrawable(drawable);
        // Outside touches and focus let a tap outside the popup or the back key dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    @Override
    public void showPhoneNum(String phoneNum) {
        phoneNumTv.setText(phoneNum);
    }

    @Override
    public void showName(String nameString) {
        nameTv.setText(nameString);
    }

    @Override
    public void showNickName(String nickString) {
        nickTv.setText(nickString);
    }

    @Override
    public void refreshHeadPic(String filepath) {

        // A null or empty path is ignored, so the current avatar stays on screen.
        if (filepath != null && filepath.length() > 0) {
            ImageUtils.getInstance().
                    display(filepath, head_iv);
        }
    }

    @Override
    public void showLoading() {
        DialogUtils.show(loadDialog);
    }

    @Override
    public void stopLoading() {
        DialogUtils.dismiss(loadDialog);
    }


    @Override
    public void showMsg(@StringRes int resId) {
        // Resolves the resource to text and reuses the String overload, so both kinds of message
        // end up as the same toast.
        showMsg(getResources().getString(resId));
    }

    @Override
    public void finishSelf() {
        // Goes through onBackPressed, so while an editor is open this only returns to the
        // information panel and the activity stays.
        onBackPressed();
    }

    @Override
    public void finishSelfLogout() {
        onBackPressed();
        // After going back, hands PRClien a fixed event character with a null second argument.
        PRClien.getInstance().HandleUSMgrEvent('Ĉ', null);
    }

    @Override
    public void tokenInvalid() {
        // After an invalid token, the dialog offers a choice: confirm opens LoginActivity and
        // cancel opens MainActivity. Both use FLAG_ACTIVITY_CLEAR_TOP, so if that activity is
        // already in the task, the activities above it are finished.
        TextActivityDialog.startThis(this,
                getResources().getString(R.string.activity_dialog_title),
                getResources().getString(R.string.activity_dialog_tokenInvalid),
                getResources().getString(R.string.activity_dialog_login),
                getResources().getString(R.string.activity_dialog_cancel),
                new TextActivityDialog.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.head_rl, R.id.nick_rl, R.id.name_rl, R.id.reset_pass_rl, R.id.logout_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_rl:
                // The popup is built lazily on the first avatar tap and reused after that; it
                // drops down below the top bar.
                if (mPopupWindow == null) {
                    initPopupWindow();
                }
                mPopupWindow.showAsDropDown(topView, 0, 0);
                break;
            case R.id.nick_rl:
                // 修改昵称
                setViewState(NICK_CODE);
                break;
            case R.id.name_rl:
                // 修改姓名
                setViewState(NAME_CODE);
                break;
            case R.id.reset_pass_rl:
                // 重置密码
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("Action", "change_password");
                startActivity(intent);
                break;
            case R.id.logout_btn:
                // 登出
                pCenterPresenter.logout(APIUtils.toMap(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In an editor, back only restores the information panel, and a second press leaves. For
        // example, with viewState at NAME_CODE the first press sets it to 0 and the next press
        // closes the activity.
        if (viewState == 0) {
            super.onBackPressed();
        } else {
            setViewState(0);
        }
    }

    private void setViewState(int code) {
        switch (code) {
            // Panel state: the info list and logout button are shown, the editor is hidden, the
            // title is reset and the right-hand image is hidden.
            case 0:
                viewState = 0;
                pcInfoLl.setVisibility(View.VISIBLE);
                logoutBtn.setVisibility(View.VISIBLE);
                pcEditRl.setVisibility(View.GONE);
                topView.setTitle(getResources().getString(R.string.personal_info));
                topView.setRightImageVisibility(false);
                break;
            case NICK_CODE:
                viewState = NICK_CODE;
                pcInfoLl.setVisibility(View.GONE);
                logoutBtn.setVisibility(View.GONE);
                pcEditRl.setVisibility(View.VISIBLE);
                // Prefills the editor with the stored nickname and puts the cursor after it; a
                // five-character nickname gives selection 5. An empty or null nickname leaves the
                // field blank.
                if (TextUtils.isEmpty(Account.getUser().getNickName())) {
                    contentEt.setText("");
                } else {
                    contentEt.setText(Account.getUser().getNickName());
                    contentEt.setSelection(contentEt.getText().toString().length());
                }
                contentEt.setHint(getResources().getString(R.string.pc_nick_hint));
                topView.setTitle(getResources().getString(R.string.pc_reset_nick));
                topView.setRightText(getResources().getString(R.string.msg_complete));
                // The right-hand text acts as the submit button and sends the current field text,
                // which may be empty, to the presenter.
                topView.setRightTextViewOnClickListener(view -> pCenterPresenter.upLoadingNick(contentEt.getText().toString()));
                break;
            case NAME_CODE:
                viewState = NAME_CODE;
                pcInfoLl.setVisibility(View.GONE);
                logoutBtn.setVisibility(View.GONE);
                pcEditRl.setVisibility(View.VISIBLE);
                // Same steps as the nickname editor, but reads the user name and submits through
                // upLoadingName.
                if (TextUtils.isEmpty(Account.getUser().getUserName())) {
                    contentEt.setText("");
                } else {
                    contentEt.setText(Account.getUser().getUserName());
                    contentEt.setSelection(contentEt.getText().toString().length());
                }
                contentEt.setHint(getResources().getString(R.string.pc_name_hint));
                topView.setTitle(getResources().getString(R.string.pc_reset_name));
                topView.setRightText(getResources().getString(R.string.msg_complete));
                topView.setRightTextViewOnClickListener(view -> pCenterPresenter.upLoadingName(contentEt.getText().toString()));
                break;
            default:
                break;
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastInThread(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent result) {

        // Any result other than OK, such as a cancelled pick, capture or crop, ends the chain
        // without an upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                // 裁剪图像
                cropImage(result.getData());
                break;
            case CAMERA_REQUEST_CODE:
                // 拍摄照片
                cropImage(ImageActions.capturedImage(this, resultIntent, resultCode, result));
                break;
            case CROP_REQUEST_CODE:
                // 裁剪图像返回
                String filePath = ImageActions.croppedImage(this, resultIntent, resultCode, result).getPath();
                pCenterPresenter.upLoadingHeadPic("2", filePath);
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图像
     *
     * @param sourceFile 图片文件的路径
     */
    private boolean cropImage(Uri sourceFile) {
        try {

            // Stores the crop intent in resultIntent before launching it, so the CROP_REQUEST_CODE
            // result can locate the output. If no activity handles cropping, a message is shown
            // and false is returned.
            resultIntent = ImageActions.actionCrop(this, sourceFile, 200);
            startActivityForResult(resultIntent, CROP_REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            showMsg("无法裁剪图片");
            return false;
        }
    }

    public void ApplyCamera() {
        // Asks only when the camera permission is not already granted, so once it is granted
        // nothing is requested.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);

    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // A denial shows a long toast and closes the activity. An empty result array, which
            // Android returns for an interrupted request, leaves the screen open.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户不同意，向用户展示该权限作用
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
