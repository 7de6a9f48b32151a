package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Moxy's view state for BookHistoryView (its generated companion): each call is recorded and forwarded to every
 * attached view, so a view attached later is brought up to date.
 */
public class BookHistoryView$$State extends MvpViewState<BookHistoryView> implements BookHistoryView {

    private interface Call {
        void on(BookHistoryView view);
    }

    private void apply(String tag, Call call) {
        ViewCommand<BookHistoryView> command = new ViewCommand<BookHistoryView>(tag, AddToEndStrategy.class) {
            @Override
            public void apply(BookHistoryView view) {
                call.on(view);
            }
        };
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (BookHistoryView view : mViews) {
            call.on(view);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void refreshList(String num, String count, String time) {
        apply("refreshList", view -> view.refreshList(num, count, time));
    }

    @Override
    public void loadFail() {
        apply("loadFail", BookHistoryView::loadFail);
    }

    @Override
    public void showMsg(String msg) {
        apply("showMsg", view -> view.showMsg(msg));
    }

    @Override
    public void showMsg(int msgId) {
        apply("showMsg", view -> view.showMsg(msgId));
    }
}
