/*
 * Abstract fragment base that leaves inflation to subclasses. onCreateView binds ButterKnife views
 * to the subclass's root and makes the root swallow touches. Once the view is created,
 * onViewCreated stores the activity as mContext and runs initView and then initData.
 */
package com.prirara.publiclib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class MyBaseFragment extends Fragment implements View.OnTouchListener {

    protected Context mContext;
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initRootView must assign mRootView. The bind and listener calls below use it straight
        // away.
        initRootView(inflater, container);
        ButterKnife.bind(this, mRootView);
        // The root consumes every touch, so taps on its empty areas do not fall through to views
        // behind it.
        mRootView.setOnTouchListener(this);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init so initView and initData can use the context.
        mContext = getActivity();
        init();
    }

    /**
     * Views are prepared before data is loaded into them.
     */
    protected void init() {
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
