/*
 * A SwipeMenuListView whose height is measured as the total height of all its rows, rather than a
 * scrolling window. Only measurement differs from the parent class.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/****************************
 * 类用途：重写onMeasure方法，按全部内容高度测量列表
 ****************************/

public class SwipeListView extends SwipeMenuListView {

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SwipeListView(Context context) {
        super(context);

    }

    /**
     * Integer.MAX_VALUE >> 2 fits in a MeasureSpec's 30 size bits. Measuring with AT_MOST at that
     * size lets ListView add up every row's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以最大高度和AT_MOST模式测量高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }
}
