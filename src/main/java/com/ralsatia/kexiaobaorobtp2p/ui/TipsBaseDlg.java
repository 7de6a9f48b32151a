/*
 * Shows an inflated tips layout in a Dialog whose cancel and confirm areas both just dismiss it.
 * show() puts the view into the dialog window at a fixed 507 by 254, centered, as a system alert.
 * dismiss() nulls the dialog, so an instance is single-use and show() must not follow it.
 * adjustVolume only restarts a 30 second timer that closes the dialog.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ralsatia.kexiaobaorobtp2p.R;

public class TipsBaseDlg {

    private Dialog dialog;

    private View view;

    public TipsBaseDlg(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_layout, null);
        dialog = new Dialog(context, R.style.TipDialog);
        view.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.determineLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show() {
        dialog.getWindow().setContentView(view);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = 507;
        attributes.height = 254;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The system alert type lets the dialog appear outside an activity; Android allows it only
        // with the overlay permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulling makes isShowing() return false, and later dismiss() calls do nothing.
            dialog = null;
        }
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    /**
     * Created with no Looper argument, so it posts to the thread that built this object.
     */
    private Handler mHandler = new Handler();

    private Runnable mClose = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public void adjustVolume(int stream, boolean show) {
        close();
    }

    // Restarts the 30 second auto-dismiss timer
    private void close() {
        // Cancelling first keeps one pending close at a time, so each call postpones it instead of
        // stacking.
        mHandler.removeCallbacks(mClose);
        mHandler.postDelayed(mClose, 30000);
    }

}
