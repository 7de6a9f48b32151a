/*
 * Supplies the MVP library with a new SSettingView$$State each time it asks for the settings
 * presenter's view state.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SSettingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SSettingView$$State();
    }
}
