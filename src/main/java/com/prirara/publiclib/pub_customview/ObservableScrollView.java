/*
 * Passes touches that start in a top band of canScrollHeight pixels to child views instead of
 * starting a scroll, and reports each scroll change to an optional listener. The band shrinks or
 * grows as the content scrolls and returns to its set value when the view is back at the top.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Observable scroll view
 */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener = null;

    private boolean mDisableEdgeEffects = true;

    private int canScrollHeight = 0;


    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ObservableScrollView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setCanScrollHeight(int canScrollHeight){
        this.canScrollHeight = canScrollHeight;
        // Keeps the value as set, so onScrollChanged can restore it at scroll position 0.
        tempCanScrollHeight = canScrollHeight;
    }




    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下位置在 canScrollHeight 之上时不拦截，交给子 View 处理
                if (event.getY() <= canScrollHeight)
                {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
        // MOVE, UP, CANCEL and DOWN presses below the band all use ScrollView's normal
        // interception.
        return super.onInterceptTouchEvent(event);
    }

    private int tempCanScrollHeight = 0;
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        // 随滚动偏移同步调整不拦截区域的高度，回到顶部时恢复初始值
        canScrollHeight = canScrollHeight - (y - oldy);

        if (y == 0){
            // This resets any drift built up over many scroll steps each time the view reaches the
            // top.
            canScrollHeight = tempCanScrollHeight;
        }

        if (null != scrollViewListener) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
    @Override
    protected float getTopFadingEdgeStrength() {
        // mDisableEdgeEffects is always true in this class, so fading edges are turned off only
        // below API 11. From API 11 on, the ScrollView default is used.
        return (mDisableEdgeEffects && Build.VERSION.SDK_INT < 11) ? 0.0f
                : super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return (mDisableEdgeEffects && Build.VERSION.SDK_INT < 11) ? 0.0f
                : super.getBottomFadingEdgeStrength();
    }

}
