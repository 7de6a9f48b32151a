/*
 * Lists the display actions a personal-centre screen offers its presenter: filling in name,
 * nickname, phone and avatar, toggling loading, showing text or string-resource messages, and
 * leaving the screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;

interface PCenterView extends MvpView {


    void showName(String nameString);

    void showNickName(String nickString);

    void refreshHeadPic(String filepath);

    void showLoading();

    void stopLoading();

    void showMsg(String msg);

    void showPhoneNum(String phoneNum);

    void showMsg(@StringRes int resId);

    void finishSelf();

    void finishSelfLogout();

    void tokenInvalid();

}
