package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase.utils.BarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar chart: one group per x label, with barNum bars side by side in it (one per series, coloured by
 * setBarColor in order). Bars are scaled to the largest value; each bar has its value and unit above it, each
 * group its label below. While loading it shows only a loading text.
 */
public class BarVerticalChart extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<List<BarBean>> mData = new ArrayList<>();
    private List<String> mLabels = new ArrayList<>();
    private int[] mBarColors = {Color.BLUE};
    private int mBarNum = 1;
    private boolean mLoading;

    public BarVerticalChart(Context context) {
        this(context, null);
    }

    public BarVerticalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mAxisPaint.setColor(Color.LTGRAY);
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    /** Bars per group (series count). */
    public void setBarNum(int barNum) {
        mBarNum = Math.max(1, barNum);
        invalidate();
    }

    /** One colour per series; a series past the end of the array takes the last colour. */
    public void setBarColor(int[] colors) {
        if (colors != null && colors.length > 0) {
            mBarColors = colors;
        }
        invalidate();
    }

    /**
     * The groups (each a list of up to barNum bars) and their x labels; type is the period they cover
     * (1 day, 2 week, 3 month), which changes nothing in the drawing.
     */
    public void setData(List<List<BarBean>> data, List<String> labels, int type) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mLabels = labels == null ? new ArrayList<>() : new ArrayList<>(labels);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float textHeight = mTextPaint.getFontSpacing();
        if (mLoading) {
            canvas.drawText(getResources().getString(R.string.parent_study_report_loading_text),
                    getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, mTextPaint);
            return;
        }
        if (mData.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        float max = 0;
        for (List<BarBean> group : mData) {
            for (BarBean bar : group) {
                max = Math.max(max, bar.getNum());
            }
        }
        float baseline = getPaddingTop() + height - textHeight * 1.5f;
        float top = getPaddingTop() + textHeight * 1.5f;
        canvas.drawLine(getPaddingLeft(), baseline, getPaddingLeft() + width, baseline, mAxisPaint);
        float groupWidth = width / (float) mData.size();
        float barWidth = groupWidth * 0.6f / mBarNum;
        for (int g = 0; g < mData.size(); g++) {
            float groupLeft = getPaddingLeft() + g * groupWidth + groupWidth * 0.2f;
            List<BarBean> group = mData.get(g);
            for (int b = 0; b < group.size() && b < mBarNum; b++) {
                BarBean bar = group.get(b);
                float barHeight = max <= 0 ? 0 : (baseline - top) * bar.getNum() / max;
                float left = groupLeft + b * barWidth;
                mBarPaint.setColor(mBarColors[Math.min(b, mBarColors.length - 1)]);
                canvas.drawRect(left, baseline - barHeight, left + barWidth, baseline, mBarPaint);
                canvas.drawText(format(bar.getNum()) + bar.getUnit(), left + barWidth / 2, baseline - barHeight - textHeight / 3, mTextPaint);
            }
            if (g < mLabels.size()) {
                canvas.drawText(mLabels.get(g), getPaddingLeft() + g * groupWidth + groupWidth / 2, baseline + textHeight, mTextPaint);
            }
        }
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
