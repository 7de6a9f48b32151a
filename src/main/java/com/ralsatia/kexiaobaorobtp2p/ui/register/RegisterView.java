/*
 * Declares the screen actions the register presenter drives: messages by text or string resource,
 * loading indicator, code request, navigation and closing.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;

public interface RegisterView extends MvpView {

    void showMsg(final String msg);

    void showMsg(final @StringRes int id);

    void showLoading();

    void hideLoading();

    void getVerifyCode();

    void getVerifyCodeFail();

    void navigateToLogin();

    void jumpPage(String title, Class clazz);

    void shutDown();

}
