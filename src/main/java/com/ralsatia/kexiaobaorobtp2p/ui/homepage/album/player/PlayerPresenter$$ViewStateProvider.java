/*
 * Gives the MVP library a new PlayerView$$State each time it asks; PlayerPresenter's view calls
 * pass through that object.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PlayerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlayerView$$State();
    }
}
