/*
 * Builds an auto-rolling image banner in code: a ViewPager filling a RelativeLayout, with a row of
 * indicator dots over its bottom-right corner. refreshView takes a list of image strings and
 * installs an adapter with an effectively unbounded page count that wraps positions with a modulo.
 * It also builds one dot per image, jumps to a page far from zero and starts rolling. A runnable
 * on the shared UI handler moves one page forward every time ms, and touching a page pauses it. A
 * short tap is passed to the subclass's click with the wrapped index. initView must run before
 * refreshView, which uses the pager and indicator it creates.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.R;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.pub_customview.holder.BaseHolder;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerHolder extends BaseHolder<List<String>>{
	private Context mContext;
	private ViewPager mViewPager;
	private LinearLayout mIndicator;
	/**
	 * Starts empty so the size checks in onPageSelected and instantiateItem hold before any data
	 * arrives.
	 */
	private List<String> picList = new ArrayList<>();
	/**
	 * Wrapped index of the dot that is currently focused, so it can be unfocused when the page
	 * changes.
	 */
	private int mPrePosition;
	private long time = 5000;
	/**
	 * Shared handler. Only the roll task is removed from it below, other pending work stays.
	 */
	private Handler handler = UIUtils.getHandler();
	/**
	 * The margins are read only when refreshView builds the dots, so a setter must be called
	 * before refreshView to take effect.
	 */
	private int mIndicatorMarginLeft = UIUtils.dip2px(3);

	private int mIndicatorMarginRight = UIUtils.dip2px(0);
	private int mIndicatorMarginTop = UIUtils.dip2px(0);
	private int mIndicatorMarginBottom = UIUtils.dip2px(0);

	public ViewPagerHolder(Context context,long time) {
		super();
		// Sets the delay in ms between automatic advances. The views' context is taken later, from
		// the application, in initView.
		this.time = time;
	}

	@Override
	public View initView() {
		mContext = PublicApp.getInstance().getContext();
		//摆的总布局
		RelativeLayout relativeLayout = new RelativeLayout(mContext);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(params);
		//viewpager
		mViewPager = new ViewPager(mContext);
		mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		relativeLayout.addView(mViewPager);

		mIndicator = new LinearLayout(mContext);
		int size = dip2px(5.0f);
		mIndicator.setPadding(size, size, size, size);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mIndicator.setLayoutParams(params1);
		relativeLayout.addView(mIndicator);
		//滑动监听
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Returns early so an empty list never reaches the modulo below.
				if(picList.size()==0) return;
				// For example, with 3 images, page 3000 maps to dot 0.
				int truePosition = position%  picList.size();
				//设置小点
				ImageView imageView = (ImageView) mIndicator.getChildAt(truePosition);
				if(imageView!=null){
					imageView.setImageResource(R.drawable.dot_focus);
					// The previous dot is cleared only when it differs, so landing on the same
					// wrapped index keeps it focused.
					if(truePosition!=mPrePosition){
						ImageView dotImage = (ImageView) mIndicator.getChildAt(mPrePosition);
						if(dotImage!=null)  dotImage.setImageResource(R.drawable.dot_blur);
					}
				}
				mPrePosition = truePosition;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		return relativeLayout;
	}


	/**
	 * 设置指示点在viewpager的中央位置
	 */
	public void setIndicatorInCenter(){
		// Replaces the bottom-right rule with bottom-centre. It needs mIndicator from initView.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mIndicator.setLayoutParams(params1);
	}
	public void setIndicatorMarginLeft(int indicatorMarginLeft) {
		mIndicatorMarginLeft = indicatorMarginLeft;
	}

	public void setIndicatorMarginRight(int indicatorMarginRight) {
		mIndicatorMarginRight = indicatorMarginRight;
	}

	public void setIndicatorMarginTop(int indicatorMarginTop) {
		mIndicatorMarginTop = indicatorMarginTop;
	}

	public void setIndicatorMarginBottom(int indicatorMarginBottom) {
		mIndicatorMarginBottom = indicatorMarginBottom;
	}
	@Override
	public void refreshView(List<String> data) {
		picList = data;
		for (String s : picList) {
		}
		// A fresh adapter makes the pager rebuild its pages from the new list.
		mViewPager.setAdapter(new MyPagerAdapter());
		mIndicator.removeAllViews();
		// One LayoutParams object serves every dot, and each pass sets the same margins.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < picList.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			if(i == 0){
				imageView.setImageResource(R.drawable.dot_focus);
			}else {
				imageView.setImageResource(R.drawable.dot_blur);
			}
			params1.setMargins(mIndicatorMarginLeft,mIndicatorMarginTop,mIndicatorMarginRight,mIndicatorMarginBottom);
			mIndicator.addView(imageView,params1);


		}
		//默认显示页面为1000轮后的页面
		mViewPager.setCurrentItem(picList.size()*1000);
		// The pager now sits at size × 1000. For example, 4 images give page 4000, and 4000 % 4 =
		// 0 matches the focused first dot while leaving room to swipe left. The first automatic
		// advance comes after time ms.
		startRoll();
	}

	private class MyPagerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			// The count stays at Integer.MAX_VALUE even with an empty list; instantiateItem
			// handles that case.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if(picList.size()==0){
				return null;
			}
			int turePosition = position % picList.size();
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtils.getInstance().display(imageView,picList.get(turePosition),R.drawable.temp_speaker_ad1,R.drawable.temp_speaker_ad1);
			container.addView(imageView);
			// Passes the unwrapped position; the touch listener wraps it when a click happens.
			onTouchViewPager(imageView,position);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	public void onTouchViewPager(View view,int position){
		view.setOnTouchListener(new View.OnTouchListener() {
			private int downX;
			long downTime;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						// Pauses rolling while the finger is down.
						handler.removeCallbacks(roll);
						downX = (int) event.getX();
						downTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_CANCEL:
						// The pager sends a cancel when it takes over a drag, so rolling resumes
						// here too.
						startRoll();
						break;
					case MotionEvent.ACTION_UP:
						long upTime = System.currentTimeMillis();
						float upX = event.getX();
						// Counts as a tap when released within 500 ms and less than 30 px
						// sideways. For example, down at 100 and up at 120 after 300 ms gives
						// click.
						if(upTime - downTime <500 && Math.abs( downX-upX) < 30){
							int turePosition = position % picList.size();
							click(turePosition);
						}
						startRoll();
						break;
				}

				return true;
			}
		});
	}


	public void startRoll(){
		// Created once and then reused, so removeCallbacks in stopRoll and the touch handler finds
		// the same runnable.
		if(roll==null) roll = new RunnableTask();
		roll.start();
	}

	private RunnableTask roll;

	private class RunnableTask implements Runnable{

		public void start(){
			// Removing before posting keeps repeated start calls to a single pending run.
			handler.removeCallbacks(this);
			handler.postDelayed(this,time);
		}

		@Override
		public void run() {
			// Each run moves forward one page and reschedules itself, so rolling continues until
			// stopRoll or a touch removes it.
			int currentItem = mViewPager.getCurrentItem();
			mViewPager.setCurrentItem(currentItem + 1);
			handler.postDelayed(this,time);
		}
	}

	//外部调用关闭轮播
	public void stopRoll(){
		handler.removeCallbacks(roll);
	}

	public abstract void click(int position);



	private int dip2px(float dpValue) {
		// Rounds to the nearest pixel. For example, density 1.5 with 5 dp gives 7.5 + 0.5 = 8.
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5);
	}
}
