/*
 * Builds a dialog for entering a dance step name from the dialog_step_name layout, and touching
 * outside the dialog does not close it. Callers prefill or read the name through the EditText and
 * attach cancel and confirm listeners by view id through BaseDialog.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseDialog;

/**
 * 描述 保存舞步对话框
 */

public class DanceDialog {

    private BaseDialog dialog;
    private EditText etStepName;
    private TextView tvStepCancel, tvStepConfirm;

    public DanceDialog(Context context) {
        /** 初始化 */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_step_name, null);
        initView(view);

        // initView must run on the same inflated view that becomes the dialog content, so the
        // EditText read later is the one on screen.
        dialog = new BaseDialog.Builder(context)
                .setContentView(view)
                .setCanceledOrTouchOutside(false)//点击dialog外部不隐藏
                .create();
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        etStepName = view.findViewById(R.id.etStepName);
        tvStepCancel = view.findViewById(R.id.tvStepCancel);
        tvStepConfirm = view.findViewById(R.id.tvStepConfirm);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
            // Once the reference is cleared, show and the listener setters must not be called
            // again; showing the dialog again needs a new DanceDialog.
            dialog = null;
        }
    }

    public void setStepName(String stepName) {
        etStepName.setText(stepName);
    }

    public String getStepName() {
        return etStepName.getText().toString();
    }

    /**
     * 点击取消事件
     */
    public void setCancelListener(DialogInterface.OnClickListener listener) {
        dialog.setOnClickListener(R.id.tvStepCancel, listener);
    }

    /**
     * 设置确认监听
     */
    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        dialog.setOnClickListener(R.id.tvStepConfirm, listener);

    }
}
