/*
 * Supplies a new BookInfoView$$State on each request, so the presenter's view commands are
 * recorded in and forwarded through that object.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BookInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BookInfoView$$State();
    }
}
