/*
 * Makes a RecyclerView's smooth scroll end with the target item centred in the list, not merely
 * brought into view. It does this by replacing LinearLayoutManager's scroller with one that aims
 * the item's centre at the list's centre.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.recmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动时将目标项居中，方便选中效果
 */
public class CenterLayoutManager extends LinearLayoutManager {
	
	public CenterLayoutManager(Context context) {
		super(context);
	}
	
	@Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
	
	private static class CenterSmoothScroller extends LinearSmoothScroller {
        
        CenterSmoothScroller(Context context) {
            super(context);
        }
        
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance between the two centres and ignores snapPreference. For
            // example, a box from 0 to 1000 and a view from 100 to 300 give 500 minus 200, so the
            // view moves 300 pixels and its centre lands at 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
        
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi this is about 0.21 ms, so a 1000-pixel scroll
            // takes roughly 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
	
}
