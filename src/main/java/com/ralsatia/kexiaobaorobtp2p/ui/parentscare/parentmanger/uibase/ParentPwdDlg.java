/*
 * Password dialog that guards the parent settings screen. Each edit of the text field runs
 * getEditString, which shows one dot image per typed character for the first four. From four
 * characters on, it compares the text with the password stored under parent_pwd_set. A match
 * closes the dialog and opens ParentSetActivity, or the login screen when no account is signed in;
 * a mismatch shows the error text.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.ParentSetActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.publiclib.model.repository.Account;

public class ParentPwdDlg extends Dialog {
    /**
     * Used to inflate the layout, read resources and start activities; only the single-argument
     * constructor sets it.
     */
    private Context context;
    private TextView dialog_title_tv,dialog_error_tv;

    private EditText mEdt1;
    private ImageView mImg1, mImg2, mImg3, mImg4;

    /**
     * Only this constructor sets context and calls initDialog; the other two leave every view
     * field unset, so setTitle, setMessage and setSingleSelection rely on this one.
     */
    public ParentPwdDlg(Context context) {
        super(context, R.style.comm_load_dialog);
        this.context = context;
        initDialog();
    }

    public ParentPwdDlg(Context context, int theme) {
        super(context, theme);
    }

    protected ParentPwdDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initDialog(){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 自定义界面
        View view = inflater.inflate(R.layout.alert_parent_pwd_layout, null);

        dialog_title_tv = (TextView)view.findViewById(R.id.dialog_title_tv);
        dialog_error_tv = (TextView)view.findViewById(R.id.dialog_error_tv);
        // The error text starts hidden.
        setSingleSelection(false);

        mEdt1 = (EditText) view.findViewById(R.id.pwd_et1);
        mEdt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including the clear done in code after a correct password.
            @Override
            public void afterTextChanged(Editable editable) {
                getEditString();
            }
        });

        mImg1 = (ImageView) view.findViewById(R.id.pwd_img1);
        mImg2 = (ImageView) view.findViewById(R.id.pwd_img2);
        mImg3 = (ImageView) view.findViewById(R.id.pwd_img3);
        mImg4 = (ImageView) view.findViewById(R.id.pwd_img4);

        setContentView(view);
        setCancelable(true);
    }

    private void getEditString(){
        String editValue = mEdt1.getText().toString();
        // Empty input hides all four dots and the error text, and skips the password lookup.
        if (editValue==null || editValue.length()<=0){
            setSingleSelection(false);
            mImg1.setVisibility(View.GONE);
            mImg2.setVisibility(View.GONE);
            mImg3.setVisibility(View.GONE);
            mImg4.setVisibility(View.GONE);
            return;
        }

        // Falls back to a built-in default when no password has been saved.
        String pwd = SpUtil.readString("parent_pwd_set", "8888");
        switch (editValue.length()) {
            case 0:
                mImg1.setVisibility(View.GONE);
                mImg2.setVisibility(View.GONE);
                mImg3.setVisibility(View.GONE);
                mImg4.setVisibility(View.GONE);
                setSingleSelection(false);
                break;
            case 1:
                mImg1.setVisibility(View.VISIBLE);
                mImg2.setVisibility(View.GONE);
                mImg3.setVisibility(View.GONE);
                mImg4.setVisibility(View.GONE);
                setSingleSelection(false);
                break;
            case 2:
                mImg1.setVisibility(View.VISIBLE);
                mImg2.setVisibility(View.VISIBLE);
                mImg3.setVisibility(View.GONE);
                mImg4.setVisibility(View.GONE);
                setSingleSelection(false);
                break;
            case 3:
                mImg1.setVisibility(View.VISIBLE);
                mImg2.setVisibility(View.VISIBLE);
                mImg3.setVisibility(View.VISIBLE);
                mImg4.setVisibility(View.GONE);
                setSingleSelection(false);
                break;
            // No break here: at four characters all dots show and control falls through into
            // default to check the password. Longer input also lands in default, leaves the dots
            // as they were and is compared as well; for example, a five-character entry cannot
            // match a four-character password, so it shows the error.
            case 4:
                mImg1.setVisibility(View.VISIBLE);
                mImg2.setVisibility(View.VISIBLE);
                mImg3.setVisibility(View.VISIBLE);
                mImg4.setVisibility(View.VISIBLE);
                // 继续校验密码
            default:
                if (editValue.equals(pwd)) {
                    setSingleSelection(false);
                    // After dismissing, setText("") re-enters getEditString through the watcher
                    // and takes the empty branch, hiding the dots so the dialog is reset for its
                    // next showing.
                    dismiss();
                    mEdt1.setText("");

                    startActivity(ParentSetActivity.class);
                }else {
                    setSingleSelection(true);
                }
                break;
        }
    }

    private void startActivity(Class activity){
        // When no account is signed in, LoginActivity opens instead of the requested screen.
        if (Account.isLogin()) {
            Intent intent = new Intent(context, activity);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public void setTitle(String text){
        // Null or empty text falls back to the default title string.
        if (text != null && text.length() > 0) {
            dialog_title_tv.setText(text);
        }else {
            dialog_title_tv.setText(context.getResources().getString(R.string.parent_pwd_dlg_title_text));
        }
    }

    public void setMessage(String text){
        // Null or empty text leaves the current error message unchanged.
        if (text != null && text.length() > 0) {
            dialog_error_tv.setText(text);
        }
    }

    public void showOnWind(){
        Window window = getWindow();
        // The window type has to be set before show(), since it takes effect when the window is
        // added.
        window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        show();
    }

    /**
     * 显示或隐藏密码错误提示
     *
     * @param singleSelection
     *            true 显示错误提示 false 隐藏错误提示
     */
    public void setSingleSelection(boolean singleSelection) {
        if (singleSelection) {
            dialog_error_tv.setVisibility(View.VISIBLE);
        } else {
            dialog_error_tv.setVisibility(View.GONE);
        }
    }
}
