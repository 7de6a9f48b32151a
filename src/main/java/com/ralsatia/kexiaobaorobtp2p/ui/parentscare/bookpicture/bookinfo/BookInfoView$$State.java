/*
 * Implements BookInfoView by turning each call into a command that is recorded in mViewCommands
 * and then run on every view in mViews. Recording happens before the attached-view check. A call
 * made while no view is attached is therefore still kept and can be applied to a view that
 * attaches later. Every command uses AddToEndStrategy, and afterApply runs only when at least one
 * view received the call.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class BookInfoView$$State extends MvpViewState<BookInfoView> implements BookInfoView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Recorded first so the command survives even when no view is attached.
        mViewCommands.beforeApply(showLoadingCommand);

        // With no views attached, the call ends here and skips afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view gets the call directly; the command object is used only for the
        // history.
        for (BookInfoView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BookInfoView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void getBookInfo() {
        GetBookInfoCommand getBookInfoCommand = new GetBookInfoCommand();
        mViewCommands.beforeApply(getBookInfoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BookInfoView view : mViews) {
            view.getBookInfo();
        }

        mViewCommands.afterApply(getBookInfoCommand);
    }

    @Override
    public void addBookReadCount(boolean isSuccess) {
        // The flag is stored in the command so a later apply passes the same result.
        AddBookReadCountCommand addBookReadCountCommand = new AddBookReadCountCommand(isSuccess);
        mViewCommands.beforeApply(addBookReadCountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BookInfoView view : mViews) {
            view.addBookReadCount(isSuccess);
        }

        mViewCommands.afterApply(addBookReadCountCommand);
    }

    @Override
    public void showMsg(String msg) {
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
        mViewCommands.beforeApply(showMsgCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BookInfoView view : mViews) {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(showMsgCommand);
    }

    @Override
    public void showMsg(int msg) {
        // The int overload has its own command class because both overloads share the name
        // showMsg.
        ShowMsg1Command showMsg1Command = new ShowMsg1Command(msg);
        mViewCommands.beforeApply(showMsg1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BookInfoView view : mViews) {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(showMsg1Command);
    }

    /**
     * Applying this command calls showLoading on the given view, as happens when the history is
     * replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<BookInfoView> {
        ShowLoadingCommand() {
            // The tag and strategy class go to ViewCommand; the strategy decides where the command
            // sits in the history.
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(BookInfoView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BookInfoView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(BookInfoView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class GetBookInfoCommand extends ViewCommand<BookInfoView> {
        GetBookInfoCommand() {
            super("getBookInfo", AddToEndStrategy.class);
        }

        @Override
        public void apply(BookInfoView mvpView) {
            mvpView.getBookInfo();
        }
    }

    public class AddBookReadCountCommand extends ViewCommand<BookInfoView> {
        /**
         * Kept final so the recorded command always replays the result it was created with.
         */
        public final boolean isSuccess;

        AddBookReadCountCommand(boolean isSuccess) {
            super("addBookReadCount", AddToEndStrategy.class);
            this.isSuccess = isSuccess;
        }

        @Override
        public void apply(BookInfoView mvpView) {
            mvpView.addBookReadCount(isSuccess);
        }
    }

    public class ShowMsgCommand extends ViewCommand<BookInfoView> {
        public final String msg;

        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(BookInfoView mvpView) {
            mvpView.showMsg(msg);
        }
    }

    public class ShowMsg1Command extends ViewCommand<BookInfoView> {
        public final int msg;

        ShowMsg1Command(int msg) {
            // Uses the same tag as ShowMsgCommand, so both message overloads are tagged showMsg.
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(BookInfoView mvpView) {
            mvpView.showMsg(msg);
        }
    }
}
