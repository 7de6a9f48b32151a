/*
 * Wraps a CalenderLooperView date picker in a dialog. The cancel button closes the dialog. The
 * confirm button passes the picked date, as the text from getTime(), to the listener set with
 * setListener. Every constructor runs init, so the layout and views exist before initCalender or
 * setTimeLayoutVisibility is called. Confirm does not close the dialog; the listener gets the
 * dialog and can close it.
 */
package com.prirara.publiclib.pub_customview.loopview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_utils.TimeUtils;

import java.text.ParseException;

/**
 * 日历选择器
 */
public class CalenderDialog extends Dialog {
    private CalenderLooperView mCLV;
    private Button mBtnConfirm;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void confirm(Dialog dialog, String time);
    }

    public CalenderDialog(Context context) {
        super(context, R.style.comm_load_dialog);
        init();
    }

    public CalenderDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected CalenderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    private void init() {
        // The content is set in the constructor rather than in onCreate, so mCLV can be used right
        // after construction.
        setContentView(R.layout.dialog_calender);
        mCLV = findViewById(R.id.clv);
        mBtnConfirm = findViewById(R.id.bt_confirm);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    // With no listener set, confirm does nothing and the dialog stays open.
                    mOnClickListener.confirm(CalenderDialog.this, mCLV.getTime());
                }
            }
        });
    }

    public void initCalender(String dateStr, String pattern) throws ParseException {
        // Parses dateStr with pattern into milliseconds and hands them to the long overload; a
        // ParseException from parsing goes to the caller.
        long time = TimeUtils.convert2long(dateStr, pattern);
        initCalender(time);
    }


    /**
     * 根据recordDateTime 初始化日期显示选择器的时间
     */
    public void initCalender(long recordDateTime) {
        mCLV.initCalender(recordDateTime);
    }

    public void setListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setTimeLayoutVisibility(int visibility) {
        mCLV.setTimeLayoutVisibility(visibility);
    }
}
