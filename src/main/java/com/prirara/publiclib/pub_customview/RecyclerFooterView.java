/*
 * Load-more footer for XRecyclerView that inflates its own layout with a progress bar and a text
 * line. setState turns the library's state codes into one of the show or hide methods, and each of
 * them makes the footer visible or gone and sets the matching text.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.prirara.publiclib.R;

public class RecyclerFooterView extends LoadingMoreFooter {

    private View         mRootView;
    private ProgressBar  mProgressBar;
    private TextView mTextView;

    public RecyclerFooterView(Context context) {
        super(context);
    }

    public RecyclerFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        // Inflating with this as the root adds the layout to the footer itself. The show methods
        // use the two child views found here, so they depend on this having run.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.public_refresh_footer, this);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.pull_to_load_progress);
        mTextView = (TextView) mRootView.findViewById(R.id.pull_to_load_text);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText(R.string.public_loading);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.public_data_empty);
    }

    public void showNomore() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.public_no_more);
    }

    public void hiddenView() {
        setVisibility(GONE);
    }

    @Override
    public void setState(int state) {
        // 1: 加载中, 2: 加载完成, 3: 没有更多
        switch (state) {
            case 1:
                showLoading();
                break;
            case 2:
                hiddenView();
                break;
            case 3:
                showNomore();
                break;
        }
    }
}
