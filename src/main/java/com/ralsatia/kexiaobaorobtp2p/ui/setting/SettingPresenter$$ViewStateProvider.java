package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the SettingView$$State object that SettingPresenter's getViewState returns.
 */
public class SettingPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingView$$State();
    }
}
