/*
 * Supplies the view state for BookByCodePresenter: each getViewState call builds a new
 * BookByCodeView$$State, which records view commands and replays them.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BookByCodePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BookByCodeView$$State();
    }
}
