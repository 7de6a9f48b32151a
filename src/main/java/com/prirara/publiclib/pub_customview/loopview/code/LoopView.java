package com.prirara.publiclib.pub_customview.loopview.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker whose items loop: dragging scrolls the list, which wraps around at both ends;
 * on release it settles on the nearest item and tells the listener its index.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** Extra distance (px) of the divider lines from the selected item's text. */
    public int lineOffset;
    /** Whether to draw the divider lines around the selected item. */
    public boolean showLine = true;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelected;
    private float mScrollY;
    private float mLastY;
    private int mPadLeft, mPadTop, mPadRight, mPadBottom;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mSelected = mItems.isEmpty() ? 0 : Math.min(mSelected, mItems.size() - 1);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Padding (px) around the wheel's text. */
    public void setViewPadding(int left, int top, int right, int bottom) {
        mPadLeft = left;
        mPadTop = top;
        mPadRight = right;
        mPadBottom = bottom;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelected = position;
        mScrollY = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getSelectedItem() {
        return mSelected;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String item : mItems) {
            maxText = Math.max(maxText, mTextPaint.measureText(item));
        }
        int width = resolveSize((int) maxText + mPadLeft + mPadRight, widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + mPadTop + mPadBottom, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        float centerX = mPadLeft + (getWidth() - mPadLeft - mPadRight) / 2f;
        float centerY = mPadTop + (getHeight() - mPadTop - mPadBottom) / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            float y = centerY + i * h + mScrollY;
            float distance = Math.abs(y - centerY) / (h * half);
            mTextPaint.setColor(i == 0 && mScrollY == 0 ? Color.BLACK : Color.GRAY);
            mTextPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            canvas.drawText(mItems.get(wrap(mSelected + i)), centerX, y + baseline, mTextPaint);
        }
        if (showLine) {
            float top = centerY - h / 2f - lineOffset;
            float bottom = centerY + h / 2f + lineOffset;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    private int wrap(int index) {
        int size = mItems.size();
        return ((index % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollY += event.getY() - mLastY;
                mLastY = event.getY();
                // whole items scrolled past move the selection
                while (mScrollY > h / 2f) {
                    mScrollY -= h;
                    mSelected = wrap(mSelected - 1);
                }
                while (mScrollY < -h / 2f) {
                    mScrollY += h;
                    mSelected = wrap(mSelected + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrollY = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
