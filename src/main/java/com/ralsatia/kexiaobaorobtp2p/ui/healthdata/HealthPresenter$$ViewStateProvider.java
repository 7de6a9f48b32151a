/*
 * Supplies HealthPresenter's view state: each call returns a new HealthView$$State that records
 * view commands and forwards them.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HealthPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HealthView$$State();
    }
}
