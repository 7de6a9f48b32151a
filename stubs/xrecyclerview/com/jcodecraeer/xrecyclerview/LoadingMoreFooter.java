// Stand-in for XRecyclerView's LoadingMoreFooter (library not served by any registry): the footer base that
// publiclib's RecyclerFooterView extends. A horizontal, centred row that builds its content in initView and shows
// a load state given by setState.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class LoadingMoreFooter extends LinearLayout {

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /** Builds the footer's content; subclasses inflate their own. */
    public void initView() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows a load state; subclasses define the states. */
    public void setState(int state) {
    }
}
