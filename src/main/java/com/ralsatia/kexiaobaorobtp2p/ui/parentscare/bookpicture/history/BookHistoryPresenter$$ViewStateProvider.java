package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state of BookHistoryPresenter (Moxy's generated companion).
 */
public class BookHistoryPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BookHistoryView$$State();
    }
}
