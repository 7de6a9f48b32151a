/*
 * Callbacks for a family-deletion screen: hide loading, go home, and show text or string-resource
 * messages.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.deletefamily;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;

public interface DeleteFamilyView extends MvpView {
    void hideLoading();

    void navigateToHome();

    void showMsg(String msg);

    void showMsg(@StringRes int res);
}
