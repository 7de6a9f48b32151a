package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prirara.publiclib.R;

import java.io.File;

/**
 * Hold-to-record button: pressing starts recording to a file in the cache directory, releasing
 * finishes it and hands the file's path to the OnFinishedRecordListener. Sliding the finger above
 * the button arms a cancel (releasing then deletes the recording); the hint for each state goes
 * to the OnSlideChangedListener.
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);

        void onCancelled();
    }

    public interface OnSlideChangedListener {
        void slideChanged(String str);
    }

    private OnFinishedRecordListener mFinishedListener;
    private OnSlideChangedListener mSlideListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private boolean mCancelArmed;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mFinishedListener = listener;
    }

    public void setOnSlideChangedListener(OnSlideChangedListener listener) {
        mSlideListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCancelArmed = false;
                startRecording();
                slide(R.string.record_button_release_to_finish);
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean armed = event.getY() < 0;
                if (armed != mCancelArmed) {
                    mCancelArmed = armed;
                    slide(armed ? R.string.record_button_release_to_cancel : R.string.record_button_release_to_finish);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean recorded = stopRecording();
                slide(R.string.record_button_hold_to_talk);
                if (mCancelArmed || !recorded || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mFile != null) {
                        mFile.delete();
                    }
                    if (mFinishedListener != null) {
                        mFinishedListener.onCancelled();
                    }
                } else if (mFinishedListener != null) {
                    mFinishedListener.onFinishedRecord(mFile.getAbsolutePath());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slide(int resId) {
        if (mSlideListener != null) {
            mSlideListener.slideChanged(getContext().getString(resId));
        }
    }

    private void startRecording() {
        mFile = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** @return whether a recording was running and ended cleanly */
    private boolean stopRecording() {
        if (mRecorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }
}
