package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ralsatia.kexiaobaorobtp2p.R;

/**
 * 描述 通用对话框: its content is a layout or a view, kept by a DialogViewHelper that sets texts and click
 * listeners on the content's views. Built with BaseDialog.Builder.
 */
public class BaseDialog extends Dialog {

    private DialogViewHelper viewHelper;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setText(int viewId, CharSequence text) {
        viewHelper.setText(viewId, text);
    }

    /** listener.onClick gets this dialog and the clicked view's id. */
    public void setOnClickListener(int viewId, DialogInterface.OnClickListener listener) {
        viewHelper.setOnClickListener(this, viewId, listener);
    }

    public <V extends View> V getViewById(int viewId) {
        return viewHelper.getViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private DialogViewHelper viewHelper;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutResId) {
            viewHelper = new DialogViewHelper(context, layoutResId);
            return this;
        }

        public Builder setContentView(View view) {
            viewHelper = new DialogViewHelper();
            viewHelper.setContentView(view);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            viewHelper.setText(viewId, text);
            return this;
        }

        /** false: neither the back key nor a touch outside closes the dialog. */
        public Builder setCanceledOrTouchOutside(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context, R.style.MusicalDanceDialog);
            dialog.viewHelper = viewHelper;
            dialog.setContentView(viewHelper.getContentView());
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
