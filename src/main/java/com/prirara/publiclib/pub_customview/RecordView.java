/*
 * Draws a pulsing ring behind the view's image, plus an inner filled circle whose radius follows a
 * value. start() posts mPeriodRun to a Handler; it grows mRadius by mPeed every 16 ms, wraps it
 * back to zero and invalidates, so draw() paints the ring at the new size. onMeasure() fills in
 * the size fields and mPeed that draw() and the loop read, so nothing custom is painted until the
 * view has been measured. setValue() only takes effect between start() and stop(), and stop()
 * clears both radii.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import timber.log.Timber;

public class RecordView extends AppCompatImageView {
    private static final String DEFAULT_COLOR = "#f79642";
    private static final int    DEFAULT_MAX   = 100;

    private Paint mPeriodPaint;//定位圆点周期圆
    private Paint mPeriodOutCirclePaint;
    private Paint mInnerPaint;
    private int   mMaxWidth    = -1;
    private int   mMaxHeight   = -1;
    private int   mMaxRadius   = -1;//view宽高中的最大值
    private int   mValue       = -1;//目前的值
    private float mRadius      = 0;//定位圆点周期圆半径
    private int   mMaxValue    = DEFAULT_MAX;//最大值
    private Handler mUiHandler;

    private boolean mIsRunning    = false;
    private int     mOffsetRadius = 0;
    private int     mPeed;//每次增加的动画宽度
    /**
     * Milliseconds used in onMeasure to size the per-frame step, so the ring grows by about
     * mMaxRadius over this time; because it wraps at half of that, one pulse lasts roughly half of
     * it.
     */
    private int     mDuration     = 3000;

    // 定位周期动画
    private Runnable mPeriodRun = new Runnable() {

        public void run() {
            mRadius += mPeed;
            // mMaxRadius is the larger side, so wrapping at half of it keeps the ring inside the
            // view's larger dimension: a 300 px view restarts once the radius passes 150.
            if (mRadius > mMaxRadius / 2) mRadius = 0;
            RecordView.this.invalidate();
            // Reposts itself about every frame until stop() or detaching from the window removes it.
            mUiHandler.postDelayed(this, 16l);
        }
    };


    public RecordView(Context context) {
        super(context);
        init();
    }

    public RecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化
    private void init() {
        mPeriodPaint = new Paint();
        mPeriodPaint.setColor(Color.parseColor(DEFAULT_COLOR));
        mPeriodPaint.setAntiAlias(true);
        mPeriodPaint.setAlpha(0x3e);

        mPeriodOutCirclePaint = new Paint();
        mPeriodOutCirclePaint.setColor(Color.parseColor(DEFAULT_COLOR));
        mPeriodOutCirclePaint.setAntiAlias(true);
        mPeriodOutCirclePaint.setStrokeWidth(dip2px(0.5f));
        mPeriodOutCirclePaint.setStyle(Paint.Style.STROKE);

        mInnerPaint = new Paint();
        mInnerPaint.setColor(Color.parseColor(DEFAULT_COLOR));
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setAlpha(0x80);

        mUiHandler = new Handler();
    }

    @Override
    public void draw(Canvas canvas) {

        // Both sizes stay at -1 until onMeasure runs, so an unmeasured view draws only the image.
        if (mMaxHeight > 0 && mMaxWidth > 0) {
            // 依次画圆
            canvas.drawCircle(mMaxWidth / 2f, mMaxHeight / 2f, mRadius, mPeriodPaint);
            canvas.drawCircle(mMaxWidth / 2f, mMaxHeight / 2f, mRadius, mPeriodOutCirclePaint);


            float innerRadius = 0;
            if (mIsRunning) {
                // Integer math. With value 50, max 100 and a 300 px view: 50 * 300 / 200 = 75,
                // plus mOffsetRadius. While stopped the inner circle has radius 0.
                innerRadius = mValue * mMaxRadius / (mMaxValue * 2) + mOffsetRadius;
            }
            canvas.drawCircle(mMaxWidth / 2f, mMaxHeight / 2f, innerRadius, mInnerPaint);
        }
        // Runs after the circles so the image is painted over them.
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMaxWidth = getMeasuredWidth();
        mMaxHeight = getMeasuredHeight();
        mMaxRadius = Math.max(mMaxWidth, mMaxHeight);
        // Pixels added per 16 ms frame, in integer division: 300 px gives 300 * 16 / 3000 = 1,
        // while 150 px gives 2400 / 3000 = 0 and the ring does not grow.
        mPeed = mMaxRadius * 16 / mDuration;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop that onDetachedFromWindow removed. Removing first keeps a single loop,
        // so frames don't double up.
        if (mIsRunning) {
            mUiHandler.removeCallbacks(mPeriodRun);
            mUiHandler.post(mPeriodRun);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting loop while the view is off screen; mIsRunning is kept so
        // re-attaching resumes it.
        mUiHandler.removeCallbacks(mPeriodRun);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Timber.tag("wwww").i("ontouch count inner :" + event.getPointerCount());
        // With two or more pointers the view returns false and leaves the event to its parents.
        if (event.getPointerCount() > 1) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 开始发射
     */
    public synchronized void start() {
        mIsRunning = true;
        // Removing any pending run before posting keeps one loop, so calling start() twice does
        // not double the growth speed.
        mUiHandler.removeCallbacks(mPeriodRun);
        mUiHandler.post(mPeriodRun);
    }

    /**
     * 停止发射
     */
    public synchronized void stop() {
        mIsRunning = false;
        mUiHandler.removeCallbacks(mPeriodRun);
        // Resetting both values and invalidating paints both circles at radius 0.
        mRadius = 0;
        mValue = 0;
        invalidate();
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 设置当前值
     * @param value
     */
    public synchronized void setValue(int value) {
        // Values that arrive while stopped are dropped, so the inner circle can't grow before
        // start().
        if (mIsRunning == false) return;
        this.mValue = value;
        invalidate();
    }

    public void setMaxValue(int max) {
        this.mMaxValue = max;
    }


    public int getOffsetRadius() {
        return mOffsetRadius;
    }

    public void setOffsetRadius(int radius) {
        this.mOffsetRadius = radius;
    }
}
