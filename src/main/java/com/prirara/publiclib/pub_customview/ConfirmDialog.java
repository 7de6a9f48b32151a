/*
 * A themed confirmation dialog with a title, a message and one or two buttons, all built by the
 * one-argument constructor. Both buttons dismiss the dialog by default. The text setters ignore
 * empty input, and the listener setters replace the default dismiss action.
 */
package com.prirara.publiclib.pub_customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirara.publiclib.R;

/**
 * 确定弹窗
 */
public class ConfirmDialog extends Dialog {
    private TextView dialog_title_tv, dialog_content_tv;
    private TextView btn_cancle, btn_yes;
    private Context context;
    private String tag;

    /**
     * Only this constructor stores context and builds the views. The other two leave every view
     * field null, so each setter below needs a dialog created here.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.comm_load_dialog);
        this.context = context;
        initDialog();
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_confirm_layout, null);
        dialog_title_tv = (TextView) layout.findViewById(R.id.dialog_title_tv);
        dialog_content_tv = (TextView) layout.findViewById(R.id.dialog_content_tv);
        btn_cancle = (TextView) layout.findViewById(R.id.btn_cancle);
        // Until a listener is set through the methods below, either button only closes the dialog.
        btn_cancle.setOnClickListener((v)->this.dismiss());
        btn_yes = (TextView) layout.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener((v) -> this.dismiss());
        setContentView(layout);
        // The back key can cancel the dialog.
        setCancelable(true);
    }

    public void setTitle(String title) {
        if (title != null && title.length() > 0) {
            dialog_title_tv.setText(title);
        } else {
            // A null or empty title falls back to the shared reminder string rather than keeping
            // the layout's text.
            dialog_title_tv.setText(context.getResources().getString(R.string.public_reminder));
        }
    }

    public void setMessage(String msg) {
        // Null or empty input keeps whatever content the layout or an earlier call has set.
        if (msg != null && msg.length() > 0) {
            dialog_content_tv.setText(msg);
        }
    }

    public void setCancleText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        btn_cancle.setText(text);
    }

    public void setConfirmText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        btn_yes.setText(text);
    }

    public void showOnWind() {
        //获取当前Activity所在的窗体
        Window window = this.getWindow();
        // The window type is changed to TYPE_TOAST before show(), so the window is added with that
        // type instead of the default one.
        window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        this.show();
    }

    /**
     * 设置单按钮，还是双按钮
     */
    public void setSingleSelection(boolean singleSelection) {
        // Both branches make the confirm button visible, so calling this with false after true
        // brings the cancel button back.
        if (singleSelection) {
            btn_cancle.setVisibility(View.GONE);
            btn_yes.setVisibility(View.VISIBLE);
        } else {
            btn_cancle.setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定的按钮的点击事件
     */
    public void yesClickListener(View.OnClickListener onClickListenerTemp) {
        if (onClickListenerTemp != null) {
            // The new listener replaces the default dismiss, so it has to dismiss the dialog
            // itself if that is wanted. A null argument keeps the current listener.
            btn_yes.setOnClickListener(onClickListenerTemp);
        }
    }
    /**
     * 取消的按钮的点击事件
     */
    public void cancleClickListener(View.OnClickListener onClickListenerTemp) {
        if (onClickListenerTemp != null) {
            btn_cancle.setOnClickListener(onClickListenerTemp);
        }
    }
}
