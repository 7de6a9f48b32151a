/*
 * Returns a new PCenterView$$State on every call, the view state the personal-center presenter
 * routes its view calls through.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PCenterPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PCenterView$$State();
    }
}
