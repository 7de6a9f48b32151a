package com.prirara.photoviewlib.customView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.prirara.photoviewlib.R;

/**
 * Dialogs of the photo screens. deleteDialog asks whether to delete a photo; its positive button hands the dialog
 * to the listener (no text input, no check box), which dismisses it and deletes.
 */
public class PhotoEditDialog {

    public interface OnDialogClickListener {
        void onPositiveClick(Dialog dialog, String input, boolean isResponsibility);
    }

    public Dialog deleteDialog(Context context, OnDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.sure_delete)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // set after show so that the button does not dismiss the dialog before the listener has it
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onPositiveClick(dialog, "", false));
        return dialog;
    }
}
