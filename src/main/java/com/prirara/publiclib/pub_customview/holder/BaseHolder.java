package com.prirara.publiclib.pub_customview.holder;

import android.view.View;

/**
 * Holder of a view built in code: the constructor builds the view with initView(), and each
 * setData() shows its data through refreshView().
 */
public abstract class BaseHolder<T> {

    private T mData;

    private View mRootView;

    public BaseHolder() {
        mRootView = initView();
        mRootView.setTag(this);
    }

    public abstract View initView();

    public abstract void refreshView(T data);

    public void setData(T data) {
        mData = data;
        refreshView(data);
    }

    public T getData() {
        return mData;
    }

    public View getRootView() {
        return mRootView;
    }
}
