/*
 * Drives the device update screen through IDeviceUpdateView, which it reaches via the injected
 * view state. checkVersion triggers a lookup of the signed-in account's devices in the local
 * DeviceRepository.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import com.arellomobile.mvp.InjectViewState;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.DeviceBean;

import java.util.List;

@InjectViewState
public class DeviceUpdatePresenter extends BasePresenter<IDeviceUpdateView> {

    private DeviceRepository dao;


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    /**
     * 获取所有设备
     * @return 所有设备
     */
    private List<DeviceBean> getLocalDeviceData() {

        // The query is scoped to the current account by Account.getUserId(), together with the
        // fixed "user_device" argument.
        return this.dao.queryListDevice(Account.getUserId(), "user_device");
    }

    public void checkVersion() {
        getLocalDeviceData();
    }
}
