package com.prirara.publiclib.base;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.UIUtils;

/**
 * Describe: {@link Fragment}基类
 */
@SuppressWarnings("unused")
public class BaseFragment extends Fragment implements View.OnTouchListener {
    /**
     * Holds at most one loading dialog. Null means none is showing or one is already being
     * dismissed.
     */
    protected Dialog dialog;
    private long time;

    /**
     * 展示加载框
     */
    public void showDialog() {
        // Calls made while a dialog is showing are ignored, so repeated calls show only one
        // dialog.
        if (this.dialog == null) {
            this.time = System.currentTimeMillis();
            this.dialog = new LoadDialog(this.getActivity(), true);
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideDialog() {
        if (this.dialog != null) {
            final Dialog shown = this.dialog;
            // Cleared at once so showDialog can open a new dialog while the old one waits for its
            // delayed dismissal.
            this.dialog = null;
            long times = System.currentTimeMillis() - this.time;
            // Keeps the dialog up for at least one second. Hiding 300 ms after showing posts the
            // dismiss with a 700 ms delay. After 1000 ms, or with a negative difference from a
            // clock change, it is dismissed at once.
            if (times >= 0 && times <= 1000) {
                UIUtils.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        shown.dismiss();
                    }
                }, 1000 - times);
            } else {
                shown.dismiss();
            }
        }
    }

    /**
     * 监听返回
     *
     * @return true-消费返回事件
     */
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host. Subclasses return true to consume it.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on any view this listener is set on.
        return true;
    }
}
