/*
 * Shows a centered progress dialog in the custom dialog style whose message starts as the wait
 * string. The two setMessage overloads replace that text and return the dialog so calls can be
 * chained. The message view exists only after onCreate has inflated the layout, which happens when
 * the dialog is first created or shown. Before that, findViewById finds nothing and setMessage
 * does nothing.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

public class MyProgressDialog extends Dialog {

    private static MyProgressDialog customProgressDialog = null;

    public MyProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    private void initDialog() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.bl_progress, null);
        TextView txt_message = (TextView) root.findViewById(R.id.message);
        txt_message.setText(getContext().getResources().getString(R.string.content_wait));
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window's own attributes, with gravity set to CENTER, are passed as the content's
        // layout params so the inflated view sits in the middle of the window.
        setContentView(root, lp);
        // Taps outside the dialog do not close it, but the back key still cancels it because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }

    }

    public MyProgressDialog setMessage(String message) {
        TextView tv = (TextView) findViewById(R.id.message);
        if (tv != null) {
            tv.setText(message);
        }
        return this;
    }

    public MyProgressDialog setMessage(int strResId) {
        TextView tvMsg = (TextView) findViewById(R.id.message);
        if (tvMsg != null) {
            tvMsg.setText(strResId);
        }
        return this;
    }

    public void dismiss() {
        super.dismiss();
    }
}
