/*
 * Returns a new FeedBackView$$State on every call, so no command queue is shared between the
 * callers it serves.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FeedPresener$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedBackView$$State();
    }
}
