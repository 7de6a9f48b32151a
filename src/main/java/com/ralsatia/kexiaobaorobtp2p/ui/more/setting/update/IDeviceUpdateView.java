/*
 * Operations the device update screen offers its presenter: show a mission, refresh, and toggle
 * loading.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import com.arellomobile.mvp.MvpView;

public interface IDeviceUpdateView extends MvpView {

    void setData(UpdateMission mission);

    void notifyDateChange();

    void showLoading();

    void hideLoading();

}
