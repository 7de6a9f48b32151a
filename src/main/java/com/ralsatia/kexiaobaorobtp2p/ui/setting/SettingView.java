/*
 * Calls SettingPresenter makes on the settings screen: messages, the loading dialog, the config
 * display, and closing after a delete.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import android.support.annotation.IdRes;

import com.arellomobile.mvp.MvpView;

public interface SettingView extends MvpView {

    void showMsg(String msg);

    void showMsg(@IdRes int msgId);

    void showLoading();

    void hideLoading();

    void displayConfig(String config);

    void finish();

}
