/*
 * Supplies a new IDeviceUpdateView$$State as DeviceUpdatePresenter's view state, so view commands
 * are recorded and replayed.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DeviceUpdatePresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new IDeviceUpdateView$$State();
    }
}
