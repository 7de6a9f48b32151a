/*
 * Commands the add-family presenter sends to its screen: go home, show a message, hide loading.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.addfamily;

import com.arellomobile.mvp.MvpView;

public interface AddFamilyView extends MvpView {
    void navigateToHome();

    void showMsg(String msg);

    void showMsg(int msg);

    void hideLoading();
}
