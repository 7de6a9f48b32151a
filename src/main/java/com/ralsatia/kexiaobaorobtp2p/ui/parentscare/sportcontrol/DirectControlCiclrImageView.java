/*
 * Draws a four-way control pad and reports the held direction to a PublishListener. Bitmaps are
 * loaded in onFinishInflate or initDataView and scaled once, on the first onDraw, to fit the
 * view's shorter side. A touch-down starts a Timer that passes mLastDirection to publishToDevice
 * every 500 ms while moving is set. Moves recompute the direction and clamp the knob onto that
 * axis. Release or cancel stops the Timer, calls stopPublishtoDevice and recentres the knob.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralsatia.kexiaobaorobtp2p.R;

import java.util.Timer;
import java.util.TimerTask;

public class DirectControlCiclrImageView extends AppCompatImageView {
    private Paint mPaint = new Paint();

    private Bitmap mPanelNormal;
    private Bitmap mCenterCircle;
    private Bitmap mLightUpNormal;
    private Bitmap mLightUpSelect;

    private int mHeight;
    private int mWidth;

    /**
     * Touch position in view pixels; SRCAndCenterPoint snaps and clamps it, and reInitXY resets it
     * to the centre.
     */
    private float mX = 0;

    private float mY = 0;

    private int mCenterCircleHeight;

    private int mCenterCirclewidth;

    /**
     * Size of mLightUpNormal, the small arc drawn beside the knob; the fields ending in 1 hold the
     * size of mLightUpSelect. All of them are replaced by scaled sizes on the first draw.
     */
    private int mLightUpHeight;

    private int mLightUpHeight1;

    private int mLightUpWidth;

    private int mLightUpWidth1;

    /**
     * 图片拉伸比例
     */
    private float mRatio = 1.0f;

    /**
     * 屏幕中可显示的真实操控板
     */
    private int mRealSize;

    /**
     * 点击移动按钮时
     */
    public boolean moving = false;

    /**
     * 触摸屏幕时, 周期性触发定时器, 将应该移动的方向发给设备
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private final int INTERVAL = 500;

    //1 yellow ;2 blue
    private int ColorType = 1;
    //上一次的方向
    private int mLastDirection =0;

    public DirectControlCiclrImageView(Context context) {
        super(context);
    }

    public DirectControlCiclrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DirectControlCiclrImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Only onFinishInflate reads this; initDataView takes its own color argument, so setting it
     * later does not reload any bitmaps.
     */
    public void setColorType(int color) {
        ColorType = color;
    }

    public int getColorType(){
        return ColorType;
    }
    
    public int getLastDirection() {
        return mLastDirection;
    }

    /**
     * publishToDevice runs on the Timer thread, and stopPublishtoDevice runs on the thread that
     * delivers touch events.
     */
    public interface PublishListener {
        void publishToDevice(int direction);
        void stopPublishtoDevice();
    }

    private PublishListener mListener = null;
    public void setListener(PublishListener listener) {
        mListener = listener;
    }


    /**
     * Runs after XML inflation and always loads the panel, whose height later sets the scale.
     * ColorType 2 picks blue bitmaps, and any other value picks yellow.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPanelNormal = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_panel);
        if (ColorType == 2) {
            mCenterCircle = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_panel_center_blue);
            mCenterCircleHeight = mCenterCircle.getHeight();
            mCenterCirclewidth = mCenterCircle.getWidth();
    
            mLightUpNormal = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_small_arc_blue);
            mLightUpWidth = mLightUpNormal.getWidth();
            mLightUpHeight = mLightUpNormal.getHeight();
    
            mLightUpSelect = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_big_arc_blue);
            mLightUpWidth1 = mLightUpSelect.getWidth();
            mLightUpHeight1 = mLightUpSelect.getHeight();
        } else {
            mCenterCircle = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_panel_center_yellow);
            mCenterCircleHeight = mCenterCircle.getHeight();
            mCenterCirclewidth = mCenterCircle.getWidth();
        
            mLightUpNormal = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_small_arc_yellow);
            mLightUpWidth = mLightUpNormal.getWidth();
            mLightUpHeight = mLightUpNormal.getHeight();
        
            mLightUpSelect = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_big_arc_yellow);
            mLightUpWidth1 = mLightUpSelect.getWidth();
            mLightUpHeight1 = mLightUpSelect.getHeight();
        }

    }

    /**
     * Replaces the knob and arc bitmaps but not the panel: 2 gives blue, anything else yellow.
     * Scaling happens only on the first draw, so this must be called before it to get scaled
     * bitmaps.
     */
    public void initDataView(int color) {
        if (color == 2) {
            mCenterCircle = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_panel_center_blue);
            mCenterCircleHeight = mCenterCircle.getHeight();
            mCenterCirclewidth = mCenterCircle.getWidth();
        
            mLightUpNormal = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_small_arc_blue);
            mLightUpWidth = mLightUpNormal.getWidth();
            mLightUpHeight = mLightUpNormal.getHeight();
        
            mLightUpSelect = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_big_arc_blue);
            mLightUpWidth1 = mLightUpSelect.getWidth();
            mLightUpHeight1 = mLightUpSelect.getHeight();
        } else {
            mCenterCircle = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_panel_center_yellow);
            mCenterCircleHeight = mCenterCircle.getHeight();
            mCenterCirclewidth = mCenterCircle.getWidth();
        
            mLightUpNormal = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_small_arc_yellow);
            mLightUpWidth = mLightUpNormal.getWidth();
            mLightUpHeight = mLightUpNormal.getHeight();
        
            mLightUpSelect = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_img_big_arc_yellow);
            mLightUpWidth1 = mLightUpSelect.getWidth();
            mLightUpHeight1 = mLightUpSelect.getHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mRealSize is 0 only before the first draw, so this block sizes everything once. Example:
        // a 600x800 view gives mRealSize 600; with a 400 px panel, mRatio is 1.5 and a 100x100
        // knob becomes 150x150. Later size changes are not picked up.
        if (mRealSize == 0) {
            mHeight = getHeight();
            mWidth = getWidth();

            mRealSize = mHeight < mWidth ? mHeight : mWidth;
            int normalHeight = mPanelNormal.getHeight();
            mPanelNormal.getWidth();

            // When the panel already matches, mRatio stays 1.0 and the rescaling below is skipped.
            if (mRealSize != normalHeight) {
                mRatio = mRealSize * 1.0f / normalHeight;
            }
            
            if (mRatio != 1.0f) {
                // Each bitmap is redrawn through a scale matrix into a new bitmap of the scaled
                // size, and its size fields are updated so all later geometry uses the scaled
                // sizes.
                Bitmap bitmap = Bitmap.createBitmap((int) (mCenterCirclewidth * mRatio), (int) (this.mCenterCircleHeight * mRatio), mCenterCircle.getConfig());

                Canvas bitmapCanvas = new Canvas(bitmap);
                Matrix matrix = new Matrix();
                matrix.setScale(mRatio, mRatio);
                bitmapCanvas.drawBitmap(mCenterCircle, matrix, mPaint);
                mCenterCircle = bitmap;
                mCenterCirclewidth = bitmap.getWidth();
                mCenterCircleHeight = bitmap.getHeight();

                Bitmap bitmap2 = Bitmap.createBitmap((int) (mLightUpWidth * mRatio), (int) (this.mLightUpHeight * mRatio), mLightUpNormal.getConfig());

                Canvas bitmapCanvas2 = new Canvas(bitmap2);
                Matrix matrix2 = new Matrix();
                matrix2.setScale(mRatio, mRatio);
                bitmapCanvas2.drawBitmap(mLightUpNormal, matrix2, mPaint);
                mLightUpNormal = bitmap2;
                mLightUpWidth = bitmap2.getWidth();
                mLightUpHeight = bitmap2.getHeight();

                Bitmap bitmap3 = Bitmap.createBitmap((int) (mLightUpWidth1 * mRatio), (int) (this.mLightUpHeight1 * mRatio), mLightUpSelect.getConfig());

                Canvas bitmapCanvas3 = new Canvas(bitmap3);
                Matrix matrix3 = new Matrix();
                matrix3.setScale(mRatio, mRatio);
                bitmapCanvas3.drawBitmap(mLightUpSelect, matrix3, mPaint);
                mLightUpSelect = bitmap3;
                mLightUpWidth1 = bitmap3.getWidth();
                mLightUpHeight1 = bitmap3.getHeight();
            }

            reInitXY();
   }

        // When idle, only the knob is drawn, at the view centre. While moving, it follows the
        // clamped touch point, and no arcs are drawn if mLastDirection is 0.
        if (!moving) {
            canvas.drawBitmap(mCenterCircle,  mWidth / 2 - mCenterCirclewidth / 2,  mHeight / 2 - mCenterCircleHeight / 2, mPaint);
        } else {
            canvas.drawBitmap(mCenterCircle, mX - mCenterCirclewidth / 2,  mY - mCenterCircleHeight / 2, mPaint);
            // Up: the small arc's top edge sits a quarter of its own height above the knob's top.
            // The large arc starts at the top edge of the square pad; for an 800 px tall view with
            // mRealSize 600, that edge is y = 100.
            if (this.mLastDirection == 1) {
                float x = mWidth / 2 - mLightUpWidth / 2;
                float y = mY - mCenterCircleHeight / 2 - mLightUpHeight / 4;
                canvas.drawBitmap(mLightUpNormal,x, y,  mPaint);

                x = mWidth / 2 - mLightUpWidth1 / 2 ;
                y = (getHeight() - mRealSize) / 2;
                canvas.drawBitmap(mLightUpSelect, x, y,  mPaint);
            } else if (mLastDirection == 2){
                float x = mHeight / 2.0f - mLightUpWidth / 2.0f;
                float y = mX + mCenterCirclewidth / 2 + mLightUpHeight / 2.0f;
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                matrix.postTranslate(y, x);
                canvas.drawBitmap(mLightUpNormal,  matrix, mPaint);

                float x1 = mHeight / 2.0f - mLightUpWidth1 / 2.0f;
                float y1 = mWidth / 2.0f + mRealSize / 2.0f ;
                Matrix matrix1 = new Matrix();
                matrix1.postRotate(90);
                matrix1.postTranslate(y1, x1);
                canvas.drawBitmap(mLightUpSelect, matrix1, mPaint);
            } else if (mLastDirection == 3){
                float x = mY + mCenterCircleHeight / 2 + mLightUpHeight / 2.0f;
                float y = mWidth / 2.0f + mLightUpWidth / 2.0f;
                Matrix matrix = new Matrix();
                matrix.postRotate(180);
                matrix.postTranslate(y, x);
                canvas.drawBitmap(mLightUpNormal,  matrix, mPaint);

                float x1 = (mHeight + mRealSize) / 2.0f;
                float y1 = mWidth / 2.0f + mLightUpWidth1 / 2.0f ;
                Matrix matrix1 = new Matrix();
                matrix1.postRotate(180);
                matrix1.postTranslate(y1, x1);
                canvas.drawBitmap(mLightUpSelect, matrix1, mPaint);
            }
            else if (mLastDirection == 4){
                float x = mHeight / 2.0f + mLightUpWidth / 2.0f;
                float y = mX - mCenterCirclewidth / 2 - mLightUpHeight / 4.0f;

                Matrix matrix = new Matrix();
                matrix.postRotate(270);
                matrix.postTranslate(y, x);
                canvas.drawBitmap(mLightUpNormal,  matrix, mPaint);

                x = mHeight / 2.0f + mLightUpWidth1 / 2.0f;
                y = mWidth / 2.0f - mRealSize / 2.0f ;

                Matrix matrix1 = new Matrix();
                matrix1.postRotate(270);
                matrix1.postTranslate(y, x);
                canvas.drawBitmap(mLightUpSelect, matrix1, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Coordinates are stored before the switch, so every action overwrites mX and mY first; up
        // and cancel then recentre them.
        mX = event.getX();
        mY = event.getY();
        switch (event.getAction()){
            //按下时的处理
            case MotionEvent.ACTION_DOWN:
                moving = true;

                // The direction is computed before the Timer starts because the task's first run,
                // scheduled with delay 0, may publish at once.
                SRCAndCenterPoint();
                //周期性给设备发送移动指令
                mTimer = new Timer();
                mTimerTask = new TimerTask(){
                    public void run() {
                        synchronized (DirectControlCiclrImageView.this) {
                            if (moving) {
                                if(mListener!=null){
                                    mListener.publishToDevice(mLastDirection);
                                }
                            }
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0 , INTERVAL);
                break;
            //移动时的处理
            case MotionEvent.ACTION_MOVE:
                SRCAndCenterPoint();
                break;

            //抬起时的处理
            case MotionEvent.ACTION_UP:
                // Clearing moving under the same monitor the task holds waits out any publish in
                // progress, and later runs see false, so stopPublishtoDevice is the listener's
                // last call.
                synchronized (this) {
                    moving = false;
                }
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if(mListener!=null){
                    mListener.stopPublishtoDevice();
                }
                this.setImageResource(R.drawable.circle_img_panel);
                mLastDirection = 0;
                reInitXY();
                break;
            case MotionEvent.ACTION_CANCEL:
                synchronized (this) {
                    moving = false;
                }
                mTimer.cancel();
                if(mListener!=null){
                    mListener.stopPublishtoDevice();
                }
                this.setImageResource(R.drawable.circle_img_panel);
                mLastDirection = 0;
                reInitXY();
                break;
            default:
                break;
        }

        invalidate();
        // Returning true for every action keeps the move, up and cancel events coming after the
        // down.
        return true;
    }

    /**
     * Works in centre-based coordinates with y pointing up. Example in a 600x800 view with a 150
     * px knob: a touch at (300, 150) gives x 0 and y 250, so direction 1. mX snaps to 300, and
     * because 150 is above the limit 100 + 75 = 175, mY becomes 175 plus a quarter of the small
     * arc's height. Direction 0 leaves the point unchanged.
     */
    private void SRCAndCenterPoint() {
        float x = mX - mWidth /2;
        float y = - mY + mHeight / 2;

        int direction = direction(x, y);
        //如果方向是上下时
        if (direction == 1 || direction == 3) {
            mX = mWidth / 2;
            if(mY < (mHeight - mRealSize) / 2f + mCenterCircleHeight / 2f){
                mY = (mHeight - mRealSize) / 2f + mCenterCircleHeight / 2f + mLightUpHeight / 4f;
            } else if(mY > (mHeight + mRealSize) / 2f - mCenterCircleHeight / 2f){
                mY = (mHeight + mRealSize) / 2f - mCenterCircleHeight / 2f - mLightUpHeight / 2f;
            }
        } else if (direction == 2 || direction == 4) {
            mY = mHeight / 2;
            if(mX > mWidth / 2f + mRealSize / 2f - mCenterCirclewidth / 2f){
                mX = mWidth / 2f + mRealSize / 2f - mCenterCirclewidth / 2f - mLightUpHeight / 2f;
            } else if(mX < mWidth / 2f - mRealSize / 2f + mCenterCirclewidth / 2f){
                mX = mWidth / 2f - mRealSize / 2f + mCenterCirclewidth / 2f + mLightUpHeight / 4f;
            }
        }
        if (mLastDirection != direction) {
            changeSRC(direction);
        }
        mLastDirection = direction;
    }

    private void reInitXY(){
        mX = mWidth / 2;
        mY = mHeight / 2;
    }

    private void changeSRC(int direction) {
    }

    /**
     * 计算方向（防止+45度至-45度之外的动作影响）
     *
     * @param x 事件点x相对坐标
     * @param y 事件点y相对坐标
     * @return 方向0:无效方向，1：上，2：右，3：下，4：左
     */
    private int direction(float x, float y) {
        // Vertical checks run first, so an exact diagonal such as (50, 50) yields 1 and (50, -50)
        // yields 3. A point on the x axis, such as (5, 0), yields 2, and only the origin yields 0.
        int flag = 0;
        if (y > 0 && Math.abs(x) <= Math.abs(y)) {      //上
            flag = 1;
        } else if (y < 0 && Math.abs(x) <= Math.abs(y)) { //下
            flag = 3;
        } else if (x > 0 && Math.abs(x) >= Math.abs(y)) { //右
            flag = 2;
        } else if (x < 0 && Math.abs(x) >= Math.abs(y)) { //左
            flag = 4;
        }
        return flag;
    }
}
