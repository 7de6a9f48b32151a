/*
 * Modal dialog that shows a download title and a progress bar from its own inflated layout. Every
 * constructor runs initDialog, which binds the text view and the bar before any setter can reach
 * them. setDownloadProgress accepts either an int or a percent string such as "45%".
 */
package com.prirara.publiclib.pub_customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirara.publiclib.R;

/**
 * 下载Dialog
 */
public class DownloadDialog extends Dialog {

    private TextView downloading;
    private ProgressBar downloadProgress;
    private Context context;

    public DownloadDialog(Context context) {
        super(context, R.style.comm_load_dialog);
        this.context = context;
        initDialog();
    }

    public DownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDialog();
    }

    protected DownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initDialog();
        // Runs after initDialog, which forces cancelable to true, so the caller's flag is the one
        // that sticks.
        setCancelable(cancelable);
    }

    private void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.download_progress_dialog, null);

        downloading = (TextView) dialogView.findViewById(R.id.tv_downloading);
        downloadProgress = (ProgressBar) dialogView.findViewById(R.id.download_progress);

        setContentView(dialogView);
        setCancelable(true);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the layout's default text in place.
        if (title != null && title.length() > 0) {
            downloading.setText(title);
        }
    }

    /**
     * 在弹出Dialog上显示
     */
    public void showOnWind() {
        // The window type has to be set before show(); a system alert window needs the overlay
        // permission.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        show();
    }


    public void setDownloadProgress(String progress) {
        // Parses the digits before the first "%": "45%" gives 45. A string without "%" makes
        // substring throw, and a non-numeric prefix throws NumberFormatException.
        int p = Integer.parseInt(progress.substring(0, progress.indexOf("%")));
        // Zero and negative values are ignored, so these setters never move the bar back to 0.
        if (p > 0) {
            downloadProgress.setProgress(p);
        }
    }

    public void setDownloadProgress(int progress) {
        if (progress > 0) {
            downloadProgress.setProgress(progress);
        }
    }
}
