package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state of ChatRecordPresenter (Moxy's generated companion).
 */
public class ChatRecordPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChatRecordView$$State();
    }
}
