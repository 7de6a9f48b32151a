package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state that records and forwards BookView commands (Moxy's generated companion; no annotation
 * processor runs in this build).
 */
public class BookPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BookView$$State();
    }
}
