/*
 * A round joystick-style slider. A knob bitmap rests at the center of a circular background,
 * follows the finger while dragged, is held on the track's edge, and fires one direction callback
 * per drag once it reaches that edge. onTouchEvent moves the knob and sets currentState, and
 * onDraw picks what to draw from that state. On release, the Handler steps the knob back toward
 * the center in about 30 steps 10 ms apart, then sets STATE_CLOSE. The touch code and the Handler
 * share x, y, currentState and the step sizes.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ralsatia.kexiaobaorobtp2p.R;

@SuppressWarnings("unused")
public class SlideView extends View {

    private static final String TAG = "SlideView";
    /**
     * 滑块闭合
     */
    public static final int STATE_CLOSE = 0x1;
    /**
     * 滑块开启
     */
    public static final int STATE_OPEN = 0x2;
    /**
     * 滑块拖动
     */
    public final static int STATE_MOVING = 0x3;

    public final static int STATE_ACTION = 0x4;

    private float scale = 1.0f;

    private Bitmap slideOpenBackground;
    private Bitmap slideOpenBlock;
    private Bitmap edge;

    private int edgeHeight;

    private int edgeWidht;

    private int blockBackgoundWidth;
    private int blockBackgoundHeight;
    private int blockWidth;
    private int blockHeight;

    /**
     * Half the knob's width, also used as its vertical radius, so hit tests and centering treat
     * the knob as a circle of this radius.
     */
    private int blockRadius = 0;


    // 滑块背景中心
    private float blockBackgoundCenterX = 0.0f;
    private float blockBackgoundCenterY = 0.0f;

    private Paint paint;
    private int alpha = 100;

    /**
     * Rotation of the edge bitmap about the background center, derived from the drag direction in
     * onTouchEvent.
     */
    private float mDegree = 0.0f;

    /**
     * 判断手指按下的点是不是在滑块上
     */
    private boolean downOnBlock;


    /** 是否上锁 **/
    private boolean isLock;

    /**
     * 是否超出轨道
     */
    private boolean outOfTrack;

    /**
     * Top-left corner of the knob bitmap in view coordinates; the knob's center is (x +
     * blockRadius, y + blockRadius).
     */
    private float x = 0.0f;
    private float y = 0.0f;

    /**
     * Per-tick steps of the return animation on each axis, set on release to 1/30 of the knob
     * center's distance from the background center on that axis.
     */
    private float cX = 0.0f;
    private float cY = 0.0f;
    /**
     * Drag direction in whole degrees, counterclockwise from the right, which doCallBack maps to a
     * direction.
     */
    private int slideDegree = 0;

    /**
     * Set once a callback has fired, so a single drag fires at most one direction; release clears
     * it.
     */
    private boolean isAction = false;

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setSlideOpenBackground(R.drawable.slide_bg);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // An alpha of 100 out of 255 makes the background and knob translucent; the edge bitmap is
        // drawn without this paint, so it stays fully opaque.
        paint.setAlpha(alpha);
        setSlideOpenBlock(R.drawable.block_normal);

        edge = BitmapFactory.decodeResource(getResources(),
                R.drawable.edge);
        edgeHeight = edge.getHeight();
        edgeWidht = edge.getWidth();

        postInvalidate();
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        canvas.drawBitmap(slideOpenBackground, 0, 0, paint);
        // Only the closed, open and moving states draw a knob. In STATE_ACTION only the background
        // is drawn.
        switch (currentState) {
            // 闭合状态绘制滑块
            case STATE_CLOSE:
                // The closed knob is centered from the background size and ignores x and y. For a
                // 200 px background and a 60 px knob, it is drawn at 100 - 30 = 70.
                canvas.drawBitmap(slideOpenBlock, blockBackgoundWidth / 2 - blockRadius, blockBackgoundHeight / 2 - blockRadius, paint);
                break;
            // 开启状态绘制滑块
            case STATE_OPEN:
                canvas.drawBitmap(slideOpenBlock, x, y, paint);
                break;

            // 手指操作滑块状态
            case STATE_MOVING:
                // The shared matrix is reset to a pure rotation by mDegree about the background
                // center, so the edge bitmap turns toward the finger.
                matrix.setRotate(mDegree, blockBackgoundCenterX, blockBackgoundCenterY);
                canvas.drawBitmap(edge, matrix, null);

                canvas.drawBitmap(slideOpenBlock, x, y, paint);
                break;
        }
    }

    public void setSlideOpenBackground(int resId) {
        slideOpenBackground = BitmapFactory.decodeResource(getResources(),
                resId);
        blockBackgoundWidth = slideOpenBackground.getWidth();
        blockBackgoundHeight = slideOpenBackground.getHeight();
        // The center is half the bitmap size, kept as a float so odd sizes keep their half pixel.
        blockBackgoundCenterX = blockBackgoundWidth * 1.0f / 2;
        blockBackgoundCenterY = blockBackgoundHeight * 1.0f / 2;
    }

    public void setSlideOpenBlock(int resId) {
        slideOpenBlock = BitmapFactory.decodeResource(getResources(),
                resId);
        blockWidth = slideOpenBlock.getWidth();
        blockHeight = slideOpenBlock.getHeight();
        // Integer division rounds down, so a 61 px wide knob has a radius of 30.
        blockRadius = blockWidth / 2;
    }

    /**
     * This int overload only changes the paint's 0–255 alpha for later draws; the view's own alpha
     * is untouched.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        postInvalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are ignored and the view is always exactly the background bitmap's
        // size. Each measure pass also puts the knob's top-left back at the centered position.
        setMeasuredDimension(slideOpenBackground.getWidth(), slideOpenBackground.getHeight());
        x = blockBackgoundCenterX - blockRadius;
        y = blockBackgoundCenterY - blockRadius;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            // 按下事件
            case MotionEvent.ACTION_DOWN:
                // A new press is hit-tested only when no drag is in progress. The result decides
                // whether later MOVE events drag the knob.
                if (currentState != STATE_MOVING) {
                    downOnBlock = isDownOnBlock(event.getX(), event.getY());
                    Log.i(TAG, "down......................");
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downOnBlock && !isLock) {
                    // Cancels a pending return-animation tick so it does not move the knob against
                    // the finger.
                    handler.removeMessages(0);
                    currentState = STATE_MOVING;
                    final float x = event.getX();
                    final float y = event.getY();
                    final float rX = x - blockBackgoundCenterX;
                    final float rY = y - blockBackgoundCenterY;

                    double d = Math.sqrt(Math.abs(rX) * Math.abs(rX) + Math.abs(rY) * Math.abs(rY));
                    // atan only gives -90 to 90 degrees, so the quadrant branches below restore
                    // the full direction. slideDegree ends up counterclockwise from the right with
                    // up as positive. For example, rX=10 and rY=-10 gives slideDegree 45. When rX
                    // is 0 and rY is negative, slideDegree is 90.
                    double radian = Math.atan(rY / rX);//计算弧线角
                    double degree = Math.toDegrees(radian);//弧线角转度
                    //计算滑动角度方向
                    if (rX >= 0 && rY >= 0) {//第四象限，即右下角
                        mDegree = (float) (degree + 180);
                        slideDegree = (int) (360 - degree);
                    } else if (rX >= 0 && rY < 0) {
                        mDegree = (float) (degree + 180);
                        slideDegree = -(int) (degree);
                    } else if (rX < 0 && rY >= 0) {

                        mDegree = (float) (degree + 360);
                        slideDegree = (int) (180 - degree);

                    } else if (rX < 0 && rY < 0) {//左上角
                        mDegree = (float) (degree);
                        slideDegree = (int) (180 - degree);
                    }

                    // 判断是否超出了
                    if (d > (blockBackgoundCenterX - blockWidth / 2)) {

                        outOfTrack = true;
                        // Beyond the limit, the knob center is placed on the track at the finger's
                        // angle. On the left half, atan returns the opposite direction, so cos and
                        // sin are negated. With a 200x200 background and a 60 px knob, a finger at
                        // (200,100) puts the knob at x=140, y=70, so its center is (170,100). The
                        // x radius comes from the width and the y radius from the height, so a
                        // non-square background gives an ellipse.
                        if ((rX >= 0 && rY >= 0) || (rX >= 0 && rY < 0)) {
                            this.x = (float) ((blockBackgoundCenterX - blockWidth / 2) * Math.cos(radian)) - blockRadius + blockBackgoundCenterX;
                            this.y = (float) ((blockBackgoundCenterY - blockRadius) * Math.sin(radian)) - blockRadius + blockBackgoundCenterY;
                        } else if ((rX < 0 && rY >= 0) || (rX < 0 && rY < 0)) {
                            this.x = -(float) ((blockBackgoundCenterX - blockWidth / 2) * Math.cos(radian)) - blockRadius + blockBackgoundCenterX;
                            this.y = -(float) ((blockBackgoundCenterY - blockRadius) * Math.sin(radian)) - blockRadius + blockBackgoundCenterY;
                        }
                    } else {
                        outOfTrack = false;
                        // Inside the track, the knob is simply centered on the finger.
                        this.x = x - blockRadius;
                        this.y = y - blockRadius;
                    }
                    // A callback is checked on every move, but fires only while the knob is held
                    // on the edge and none has fired in this drag.
                    doCallBack();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (currentState == STATE_ACTION || currentState == STATE_MOVING) {
                    // Each step is the knob center's offset from the background center divided by
                    // 30. For example, a 70 px offset gives about 2.33 px per tick, so the knob
                    // returns in roughly 30 ticks.
                    if (x + blockRadius > blockBackgoundCenterX) {
                        cX = (x + blockRadius - blockBackgoundCenterX) * 1.0f / 30;
                    } else {
                        cX = (-x - blockRadius + blockBackgoundCenterX) * 1.0f / 30;
                    }

                    if (y + blockRadius > blockBackgoundCenterY) {
                        cY = (y + blockRadius - blockBackgoundCenterY) * 1.0f / 30;
                    } else {
                        cY = (-y - blockRadius + blockBackgoundCenterY) * 1.0f / 30;
                    }

                    // The first animation tick runs after 1 ms. The open state lets onDraw draw
                    // the knob at x and y while it travels, without the edge.
                    handler.sendEmptyMessageDelayed(0, 1);
                    currentState = STATE_OPEN;
                    postInvalidate();
                    isAction = false;

                }
                break;
            default:
                break;
        }

        return true;
    }
    private void doCallBack() {

        if (slideCallBack != null && outOfTrack && !isAction) {
            // Subtracting 45 splits the circle into 90-degree sectors. Up is from 45 up to 135,
            // left is up to 225, down is up to 315, and right is above 315 or below 45.
            int deg = slideDegree - 45;
            if (deg >= 0 && deg <= 90) {
                slideCallBack.up();
            } else if (deg > 90 && deg <= 180) {
                slideCallBack.left();
            } else if (deg > 180 && deg <= 270) {
                slideCallBack.down();
            } else if ((deg > 270 && slideDegree <= 360) || (slideDegree >= 0 && slideDegree < 45)) {
                slideCallBack.right();
            }
            isAction = true;
        }
    }
    /**
     * 检测按下的位置是否在滑块上
     *
     * @param x 按下的x
     * @param y 按下的y
     * @return true表示按下位置在滑块上
     */
    public boolean isDownOnBlock(float x, float y) {
        // The offset is measured from the knob's current center. A press counts only when its
        // distance is strictly less than blockRadius.
        final float rX = x - this.x - blockRadius;
        final float rY = y - blockRadius - this.y;
        if (Math.sqrt(Math.abs(rX) * Math.abs(rX) + Math.abs(rY) * Math.abs(rY)) < blockRadius) {
            return true;
        }
        return false;
    }

    /**
     * 使滑块回到初始位置
     */
    public void reset() {
        // Only the state changes. onDraw ignores x and y when closed, so the knob appears centered
        // on the next draw.
        currentState = STATE_CLOSE;
        postInvalidate();
    }

    /**
     * 锁定或解锁  锁定之后滑块无法滑动
     */
    public void setLocked(boolean isLock) {
        // A lock blocks only dragging on MOVE; presses are still hit-tested.
        this.isLock = isLock;
    }

    /**
     * 判断点是否在背景上
     */
    public boolean isOnBackground(int x, int y) {
        // Both the lower and upper bounds are tested.
        if (x >= 0 && y >= 0 && x <= slideOpenBackground.getWidth() && y <= slideOpenBackground.getHeight()) {
            return true;
        }
        return false;
    }

    public interface SlideCallBack {
        void up();
        void left();
        void down();
        void right();
    }

    private SlideCallBack slideCallBack;

    /**
     * The callback may be null, in which case doCallBack fires nothing.
     */
    public void setSlideCallBack(SlideCallBack slideCallBack) { this.slideCallBack = slideCallBack;}




    /**
     * Each tick moves each axis toward the center by its fixed step and reposts itself after 10
     * ms. Because each axis's step is a fixed fraction of its own offset, both axes reach the
     * center together.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                double d = Math.sqrt(Math.abs(x + blockRadius - blockBackgoundCenterX) * Math.abs(x + blockRadius - blockBackgoundCenterX)
                        + Math.abs(y + blockRadius - blockBackgoundCenterY) * Math.abs(y + blockRadius - blockBackgoundCenterY));
                if (d > 1) {
                    if (x + blockRadius > blockBackgoundCenterX) {
                        x = x - cX;
                    } else {
                        x = x + cX;
                    }

                    if (y + blockRadius > blockBackgoundCenterY) {
                        y = y - cY;
                    } else {
                        y = y + cY;
                    }
                    postInvalidate();
                    handler.sendEmptyMessageDelayed(0, 10);
                } else {
                    // Once the knob center is within 1 px of the background center, all pending
                    // ticks are dropped and the slider counts as closed.
                    handler.removeCallbacksAndMessages(null);
                    currentState = STATE_CLOSE;
                    Log.i("SlideView", "state---lock.....");
                }
            }
        }
    };


    // 滑块当前状态
    public int currentState = STATE_CLOSE;


    /**
     * A single matrix is reused by onDraw so each frame avoids allocating one.
     */
    private Matrix matrix = new Matrix();




}
