/*
 * Calls a feedback screen accepts: a message as text or as a resource id, loading on or off, and
 * going home.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import com.arellomobile.mvp.MvpView;

public interface FeedBackView extends MvpView {

    void showMsg(String msg);

    void showMsg(int msg);

    void showLoading();

    void hideLoading();

    void navigateToHome();
}
