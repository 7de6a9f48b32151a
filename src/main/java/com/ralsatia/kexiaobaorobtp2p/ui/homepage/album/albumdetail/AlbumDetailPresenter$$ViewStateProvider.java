/*
 * Supplies the presenter's view state. Each call builds a new AlbumDetailView$$State, which
 * records commands and forwards them to attached views.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AlbumDetailPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AlbumDetailView$$State();

    }
}
