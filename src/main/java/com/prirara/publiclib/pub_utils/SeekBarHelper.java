/*
 * Sets a label to the SeekBar's progress as a percentage and moves it horizontally so it sits
 * centred over the thumb, by changing the label's left margin. It reads laid-out sizes, so it
 * gives useful positions only after both views have been measured and laid out.
 */
package com.prirara.publiclib.pub_utils;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarHelper {
    private static final String TAG = "SeekBarHelper";

    /**
     * 此方法可以解决 使用SeeBar使得TextView 和Progress 的 小圆点位置对齐
     * @param seekBar
     * @param textView
     */
    public static void bindTextView(SeekBar seekBar, TextView textView) {
        if(textView == null || seekBar == null) {
            Log.w(TAG, "bindTextView: texview or seekbar is null");
            return ;
        }
        // The cast requires the label's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams textViewLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Integer division, so the percentage is rounded down; getMax() must not be 0. Example:
        // progress 30 of max 200 shows "15%".
        textView.setText((seekBar.getProgress() * 100) / seekBar.getMax() + "%");
        //获得SeekBar距离左侧的距离
        int left = seekBar.getLeft();
        //SeekBar左端预留宽度
        int paddingLeft = seekBar.getPaddingLeft();
        //SeekBar最右端预留宽度
        int paddingRight = seekBar.getPaddingRight();
        //SeekBar刻度的有效宽度
        int progressWidth = (seekBar.getWidth() - paddingLeft - paddingRight);
        // Example: width 500 with paddings of 20 and 20 gives progressWidth 460. At progress 30 of
        // 200, dx is 460*30/200 = 69.
        int dx = (progressWidth * seekBar.getProgress()) / seekBar.getMax();
        ViewGroup mTextGroup = (ViewGroup) textView.getParent();
        // The thumb's x in the parent is left + paddingLeft + dx. Subtracting half the label width
        // centres it, and subtracting the parent's left padding turns that into a margin.
        textViewLayoutParams.leftMargin = left + paddingLeft + dx - (textView.getMeasuredWidth() / 2) - mTextGroup.getPaddingLeft();
        textView.setLayoutParams(textViewLayoutParams);
        textView.invalidate();
    }
}
