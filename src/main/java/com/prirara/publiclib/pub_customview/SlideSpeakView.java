/*
 * Draws a slide-to-confirm control: a background bitmap with a label, and a block bitmap the user
 * drags from left to right. Touches move the state between close, moving and open. Releasing the
 * block at the right end opens the control and notifies the listener. Releasing it earlier starts
 * a Handler loop that slides the block back left step by step until it reaches zero and the state
 * returns to close. The measured size is taken from the background bitmap.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.publiclib.R;

public class SlideSpeakView extends View {
	public static final int STATE_CLOSE = 1;
	public static final int STATE_OPEN = 2;
	public static final int STATE_MOVING = 3;
	/**
	 * Holds one of the three STATE_ constants and picks where onDraw places the block.
	 */
	public int currentState;
	private Bitmap slideOpenBackground;
	private Bitmap slideOpenBlock;
	private Paint paint;
	/**
	 * Left edge of the block while dragging. The return animation also lowers it, and onDraw
	 * clamps it.
	 */
	private float x;
	private float y;
	private int blockWidth;
	private int blockHeight;
	private int blockBackgoundWidth;
	/**
	 * Set on each down when the touch lands within the circle over the resting block. Only then do
	 * move events drag the block.
	 */
	private boolean downOnBlock;
	private OnOpenListener onOpenListener;
	private Context context;
	private static final String TAG = "SlideOpenView";
	private float scale = 0.9f;

	public SlideSpeakView(Context context) {
		this(context, null);
	}

	public SlideSpeakView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The bitmaps are decoded here so their widths are known before the first measure and draw.
	 */
	public SlideSpeakView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		int resBg = R.drawable.slide_speak_bg;
		int resBlock = R.drawable.video_speak_normal;

		currentState = STATE_CLOSE;
		setSlideOpenBackground(resBg);
		setSlideOpenBlock(resBlock);
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.video_text_color_gray));
		paint.setTextSize(30);
		postInvalidate();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(slideOpenBackground, 0, 0, null);

		// The label starts at the block's width, to the right of the resting block, with its
		// baseline at 0.6 × block width. For example, a 100 px block puts the text at x 100, y 60.
		canvas.drawText(context.getResources().getString(R.string.video_slide_speak), blockWidth, blockWidth * 0.6f, paint);
		switch (currentState) {
			case STATE_CLOSE:
				canvas.drawBitmap(slideOpenBlock, 0, 0, null);
				break;
			case STATE_MOVING:
				// The clamp writes back into x, so the release test in onTouchEvent sees the
				// clamped value. For example, with a 500 px track and a 100 px block, x stays
				// within 0..400.
				if (x < 0) {
					x = 0;
				} else if (x > (blockBackgoundWidth - blockWidth)) {
					x = blockBackgoundWidth - blockWidth;
				}

				canvas.drawBitmap(slideOpenBlock, x, 0, null);
				break;
			case STATE_OPEN:
				int l = blockBackgoundWidth - blockWidth;
				canvas.drawBitmap(slideOpenBlock, l, 0, null);
				break;
		}

	}

	public void setSlideOpenBackground(int res) {
		slideOpenBackground = BitmapFactory.decodeResource(getResources(), res);
		// This width is the track length used for clamping, the open position and the release
		// test.
		blockBackgoundWidth = slideOpenBackground.getWidth();
	}

	public void setSlideOpenBlock(int res) {
		slideOpenBlock = BitmapFactory.decodeResource(getResources(), res);
		blockWidth = slideOpenBlock.getWidth();
		blockHeight = slideOpenBlock.getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces whatever size the parent's measure specs gave with the background bitmap's
		// size.
		setMeasuredDimension(slideOpenBackground.getWidth(), slideOpenBackground.getHeight());
	}

	/**
	 * A down inside the view stops the parent from intercepting, so a scrolling container cannot
	 * take over the horizontal drag. The up event hands interception back.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		Rect rect = new Rect(0, 0, getWidth(), getHeight());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (rect.contains((int) event.getX(), (int) event.getY())) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				rect.setEmpty();
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new down while the block is still marked as moving is ignored.
				if (currentState != STATE_MOVING) {
					x = event.getX();
					y = event.getY();
					// The centre of the block at its resting spot, because the closed block is
					// drawn at 0,0.
					float middleX = blockWidth*1.0f / 2;
					float middleY = blockHeight*1.0f / 2;
					downOnBlock = isDownOnBlock(middleX, x, middleY, y);
					Log.i(TAG,"down......................");
					postInvalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (downOnBlock) {
					// Shifts the block 100 px left of the finger. For example, a finger at 250
					// puts the block's left edge at 150.
					x = event.getX() - 100;
					y = event.getY();
					currentState = STATE_MOVING;
					Log.i(TAG,"move......................");
					postInvalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (currentState == STATE_MOVING) {
					// The block counts as opened only when it reached the clamped right end. For
					// example, with a 500 px track and a 100 px block, x must be 400. Otherwise
					// the retract loop starts after 100 ms.
					if (x < blockBackgoundWidth - blockWidth) {
						handler.sendEmptyMessageDelayed(0,100);
						onOpenListener.setOpened(false);
					} else {
						currentState = STATE_OPEN;
						onOpenListener.setOpened(true);
					}
					downOnBlock = false;
					postInvalidate();
				}
				break;
		}
		return true;
	}

	/**
	 * Each step moves the block left by 1% of the track and repeats every 500 ms. For example, a
	 * 500 px track gives 5 px steps, so x = 200 needs 40 steps, about 20 seconds.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				if(x>0){
					x=x-blockBackgoundWidth*1.0f/100;
					postInvalidate();
					handler.sendEmptyMessageDelayed(0,500);
				}else{
					// When x reaches zero or below, the loop ends and the state returns to close,
					// which draws the block at 0.
					handler.removeCallbacksAndMessages(null);
					currentState = STATE_CLOSE;
					Log.i(TAG,"state---lock.....");
				}
			}
		}
	};

	/**
	 * 判断当前手指触摸的点是否在图片上
	 */
	public boolean isDownOnBlock(float middleX, float x, float middleY, float y) {
		// Takes the straight-line distance from the touch to the block centre. The radius is
		// blockWidth / 2 in integer division, so a 101 px block gives 50.
		double length = Math.sqrt((Math.abs(middleX - x) * Math.abs(middleX - x))
				+ (Math.abs(middleY - y) * Math.abs(middleY - y)));
		if (length <= blockWidth / 2) {
			return true;
		}
		return false;
	}

	public void setOnOpenListener(OnOpenListener onOpenListener) {
		this.onOpenListener = onOpenListener;
	}

	public interface OnOpenListener {
		public void setOpened(boolean isOpen);
	}

	public void reset() {
		currentState = STATE_CLOSE;
		postInvalidate();
	}

	public void open() {
		// Sets the open state and redraws only; the listener is not called.
		currentState = STATE_OPEN;
		postInvalidate();
	}

	public boolean isOnBackground(int x, int y) {
		// Compares the point only against the bitmap's width and height.
		if (x <= slideOpenBackground.getWidth() && y <= slideOpenBackground.getHeight())
			return true;
		return false;
	}
}
