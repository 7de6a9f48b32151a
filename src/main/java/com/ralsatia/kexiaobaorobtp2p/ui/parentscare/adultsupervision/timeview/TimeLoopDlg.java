package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.timeview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.loopview.code.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks for an end time on two wheels (hours, minutes) and hands it to the listener as "HH:mm" on confirm.
 */
public class TimeLoopDlg extends Dialog {

    public interface OnClickListener {
        void confirm(Dialog dlg, String timeSlot);
    }

    private final LoopView mHourView;
    private final LoopView mMinuteView;
    private OnClickListener mListener;

    public TimeLoopDlg(Context context) {
        super(context, R.style.comm_load_dialog);
        setContentView(R.layout.dialog_time_loop);
        mHourView = findViewById(R.id.time_loop_hour);
        mMinuteView = findViewById(R.id.time_loop_minute);
        mHourView.setItems(numbers(24));
        mMinuteView.setItems(numbers(60));
        // starts at the coming hour
        mHourView.setInitPosition((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
        mMinuteView.setInitPosition(0);
        findViewById(R.id.time_loop_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.time_loop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.confirm(TimeLoopDlg.this, String.format(java.util.Locale.ROOT, "%02d:%02d",
                            mHourView.getSelectedItem(), mMinuteView.getSelectedItem()));
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(java.util.Locale.ROOT, "%02d", i));
        }
        return list;
    }
}
