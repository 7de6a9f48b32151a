/*
 * Supplies VideoMonitorPresenter's view state: each getViewState call returns a new
 * VideoMonitorView$$State, which records view commands and replays them.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class VideoMonitorPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VideoMonitorView$$State();
    }
}
