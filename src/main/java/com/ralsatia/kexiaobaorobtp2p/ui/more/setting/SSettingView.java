/*
 * Settings view contract: show a message as text or as a resource id.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import com.arellomobile.mvp.MvpView;

public interface SSettingView extends MvpView {
    void showMsg(String msg);
    void showMsg(int msgId);
}
