/*
 * Shows a horizontally paging carousel of text strings that moves forward by itself every four
 * seconds and reports taps. A background scheduled executor posts an empty message to a Handler,
 * and the Handler moves the ViewPager one page forward. The adapter reports a near-unbounded page
 * count and maps each page back onto the list with a modulo. setList, window attach and detach
 * start or stop the timer. A gesture detector on the pager turns single taps into listener calls
 * that carry the list index and its text.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.publiclib.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout {
    private List<String> mList;
    private SlideAdapter mAdapter;
    private ScheduledExecutorService mExecutorService;
    private OnItemClickListener mOnItemClickListener;

    private GestureDetectorCompat mGesture;

    private ViewPager mPager;

    /**
     * Runs on the thread that created the view, because the executor thread must not touch the
     * pager. Each message moves the pager one page forward with animation. Returning false when
     * there is no pager lets the Handler fall back to its own handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mPager != null) {
                int currentItem = mPager.getCurrentItem();
                mPager.setCurrentItem(currentItem + 1, true);
                return true;
            }
            return false;
        }
    });


    public SlideShowView(Context context) {
        this(context, null);
    }


    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflation must come first so initView can find view_pager in the inflated layout. init must
     * run before initView, because initView hands the adapter and gesture detector to the pager.
     */
    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_robot_slideshow, this, true);
        init(context);
        initView();
    }

    private void init(Context context) {
        mAdapter = new SlideAdapter();
        mGesture = new GestureDetectorCompat(context, new SlideGGestureDetector());
    }

    private void initView() {
        mPager = findViewById(R.id.view_pager);
        // The pager only loses events the detector consumes, such as the release of a single tap.
        // Drags are not consumed, so swiping still works.
        mPager.setOnTouchListener((v, event) -> mGesture.onTouchEvent(event));
        mPager.setAdapter(mAdapter);
    }

    /**
     * The list is kept by reference. Restarting the timer here means the first automatic advance
     * comes a full four seconds after new data arrives.
     */
    public void setList(List<String> list) {
        mList = list;
        mAdapter.notifyDataSetChanged();
        startTask();
    }

    public void startTask() {
        // Stopping first keeps repeated calls from leaving two executors ticking at once.
        stopTask();
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after 4 s and then every 4 s, for example at 4, 8 and 12 s after
        // the start.
        mExecutorService.scheduleAtFixedRate(new SlideTask(), 4, 4, TimeUnit.SECONDS);
    }

    public void stopTask() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            // a shut-down executor cannot take new tasks; let startTask create a fresh one
            mExecutorService = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer only once a list has been set, so a view attached with no data does
        // not tick.
        if (mList != null) {
            startTask();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTask();
        // Drops advance messages already queued by the executor, so no page change lands after
        // detach.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets the pager keep moving right without end. Returning 0 for a
            // null or empty list keeps instantiateItem from taking a modulo by zero.
            return (mList != null && mList.size() > 0 ? Integer.MAX_VALUE : 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, with 3 strings, page 7 maps to 7 % 3 = 1, the second string.
            int newPosition = position % mList.size();
            TextView view = new TextView(getContext());
            view.setText(mList.get(newPosition));
            view.setGravity(Gravity.CENTER);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private class SlideGGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mList == null || mList.isEmpty()) {
                return true;
            }
            // Uses the same modulo as the adapter, so the reported index matches the text shown on
            // the current page.
            int index = mPager.getCurrentItem() % mList.size();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(index,mList.get(index));
            }
            return true;
        }
    }

    private class SlideTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread and only posts a message; the page change itself happens
            // in mHandler.
            mHandler.obtainMessage().sendToTarget();
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * onclick
         *
         * @param text 文字
         */
        void onClick(int position,String text);
    }

}
