package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

/**
 * Moxy's view state for ChatRecordView (its generated companion): each call is recorded and forwarded to every
 * attached view, so a view attached later is brought up to date.
 */
public class ChatRecordView$$State extends MvpViewState<ChatRecordView> implements ChatRecordView {

    private interface Call {
        void on(ChatRecordView view);
    }

    private void apply(String tag, Call call) {
        ViewCommand<ChatRecordView> command = new ViewCommand<ChatRecordView>(tag, AddToEndStrategy.class) {
            @Override
            public void apply(ChatRecordView view) {
                call.on(view);
            }
        };
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (ChatRecordView view : mViews) {
            call.on(view);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        apply("showLoading", ChatRecordView::showLoading);
    }

    @Override
    public void hideLoading() {
        apply("hideLoading", ChatRecordView::hideLoading);
    }

    @Override
    public void refreshDataTime(String searchBeginTime) {
        apply("refreshDataTime", view -> view.refreshDataTime(searchBeginTime));
    }

    @Override
    public void refreshList(int key, List<ChatRecordItem> list) {
        apply("refreshList", view -> view.refreshList(key, list));
    }

    @Override
    public void showMsg(String msg) {
        apply("showMsg", view -> view.showMsg(msg));
    }

    @Override
    public void showMsg(int msgSrc) {
        apply("showMsg", view -> view.showMsg(msgSrc));
    }
}
