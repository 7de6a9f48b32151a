/*
 * Shows a dialog that offers to open this app's details page in system settings. Both buttons
 * dismiss the dialog and, when closeActivity is set, finish the calling activity. Only the confirm
 * button then starts the settings screen. Dismiss errors and a missing settings activity are
 * logged instead of thrown.
 */
package com.ralsatia.kexiaobaorobtp2p.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.BadTokenException;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

public class JumpPermissionDialog {

    private static final String TAG = JumpPermissionDialog.class.getSimpleName();


    /**
     * A private constructor means only the static methods are used.
     */
    private JumpPermissionDialog() {

    }


    public static void jumpPermissionDialog(final Activity activity, final boolean closeActivity) throws BadTokenException {
        // A null activity returns quietly and shows nothing.
        if (activity == null) {
            return;
        }
        final Dialog jumpDialog = new Dialog(activity, R.style.TipDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_jump_permission, null, false);
        jumpDialog.setContentView(view);
        TextView sureView = (TextView) view.findViewById(R.id.dialog_tv_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.dialog_tv_cancle);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(jumpDialog);
                // finish() runs before jump2Permission, and the finishing activity is still used
                // as the context that launches the settings intent.
                if (closeActivity) {
                    activity.finish();
                }
                jump2Permission(activity);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(jumpDialog);
                if (closeActivity) {
                    activity.finish();
                }
            }
        });

        jumpDialog.show();
        // This takes effect after show(). Touching outside closes the dialog without either click
        // handler, so the activity is not finished in that case.
        jumpDialog.setCanceledOnTouchOutside(true);

    }


    private static void jump2Permission(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // This builds a URI of the form package:<this app's package>, which tells the settings
        // screen which app's details to open.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException: ");
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // A BadTokenException here, for example when the window is already gone, is logged and
        // swallowed, so the click handler goes on to finish or jump.
        try {
            dialog.dismiss();
        } catch (BadTokenException e) {
            Log.e(TAG, "dismiss BadTokenException: ");
        }
    }
}
