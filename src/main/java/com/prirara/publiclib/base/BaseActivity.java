package com.prirara.publiclib.base;

import android.view.View;

import com.arellomobile.mvp.MvpAppCompatActivity;

/**
 * Base of the library's and the app's screens (Moxy MVP). A subclass sets its content view and
 * binds its views, then calls init(), which runs initView() and then initData(). Screens that
 * pass themselves as click listener override onClick.
 */
public abstract class BaseActivity extends MvpAppCompatActivity implements View.OnClickListener {

    protected void init() {
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
    }
}
