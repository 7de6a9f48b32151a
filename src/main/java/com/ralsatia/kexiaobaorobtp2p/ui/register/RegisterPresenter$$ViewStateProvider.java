/*
 * Supplies Moxy with RegisterView$$State, the command-queuing view state that RegisterPresenter's
 * getViewState() returns.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegisterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegisterView$$State();
    }

}
