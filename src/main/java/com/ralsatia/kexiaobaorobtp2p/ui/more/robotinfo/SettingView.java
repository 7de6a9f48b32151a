/*
 * Callbacks the settings presenter drives through its view state: config JSON, loading, messages
 * and closing.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import android.support.annotation.IdRes;

import com.arellomobile.mvp.MvpView;

public interface SettingView extends MvpView {

    void displayConfig(String msg);

    void showLoading();

    void hideLoading();

    void showMsg(@IdRes int resId);

    void showMsg(String msg);

    void finish();
}
