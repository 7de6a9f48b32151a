/*
 * An image view that overlays a centred play icon and, depending on an integer check state, an
 * unchecked or checked badge in the top-right corner. setChecked stores the state and redraws, and
 * onDraw picks the badge from it.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prirara.publiclib.R;

public class VadioImageView extends AppCompatImageView {

	private Bitmap bitmap3;// 中央播放按钮图标
	private Bitmap bitmap2;// 右上角单选按钮选中状态
	private Bitmap bitmap1;// 右上角单选按钮未选中状态

	private Bitmap tempBitmap;//临时显示右上角按钮

	/**
	 * 1 draws the unchecked badge, 2 the checked one, and any other value draws no badge.
	 */
	private int isChecked = 0;
	private Paint mPaint;

	public VadioImageView(Context context) {
		this(context, null);
	}
	public VadioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.vadio);
		bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.public_photo_uncheck_icon);
		bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.public_photo_checked_icon);
		mPaint=new Paint();
		mPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centres the icon. For example, a 200×200 view with a 60×60 icon draws it at 70,70.
		canvas.drawBitmap(bitmap3, (int) ((getWidth() - bitmap3.getWidth()) * 0.5), (int) ((getHeight() - bitmap3.getHeight()) * 0.5), mPaint);
		if(isChecked==1){
			tempBitmap=bitmap1;
		}else if(isChecked==2){
			tempBitmap=bitmap2;
		}else{
			tempBitmap=null;
		}
		if(tempBitmap!=null){
			// Insets the badge 8 px from the top and right. For example, width 200 with a 40 px
			// badge gives left 152, top 8.
			canvas.drawBitmap(tempBitmap, getWidth() - tempBitmap.getWidth() - 8, 8, mPaint);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				getDrawable();
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release or cancel, clears any colour filter as long as a drawable is set.
				if (getDrawable() != null) {
					clearColorFilter();
				}
				break;
		}
		// Hands on to the image view so normal click handling still runs.
		return super.onTouchEvent(event);
	}

	public void setChecked(int checked) {
		isChecked = checked;
		requestLayout();
		invalidate();
	}

	public int getChecked() {
		return isChecked;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the drawable when the view leaves the window, so it no longer holds the image.
		setImageDrawable(null);
	}
}
