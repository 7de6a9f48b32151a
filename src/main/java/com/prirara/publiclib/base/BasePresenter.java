package com.prirara.publiclib.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Base of the library's and the app's Moxy presenters.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
}
