/*
 * Acts as BookByCodeView for the presenter. Each view method wraps its arguments in a command
 * object, records it in the shared command queue, forwards the call to every attached view, then
 * lets the queue react after the call. The command is recorded before the attached-view check, so
 * calls made while no view is attached are kept and replayed later through each command's apply.
 * All six commands use AddToEndStrategy, so every call is appended and kept in order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class BookByCodeView$$State extends MvpViewState<BookByCodeView> implements BookByCodeView {

          @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Recording comes first so the command survives the early return below when no view is
        // attached. The same order holds in every method of this class.
        mViewCommands.beforeApply(showLoadingCommand);

        // With no attached view, afterApply is skipped; the command stays queued and runs when a
        // view attaches.
        if (mViews == null || mViews.isEmpty()) return;

        for(BookByCodeView view : mViews) {
            view.showLoading();
        }

        // afterApply runs only after each attached view has handled the call.
        mViewCommands.afterApply(showLoadingCommand);
    }

          @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for(BookByCodeView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

          @Override
    public void addBookShelf() {
        AddBookShelfCommand addBookShelfCommand = new AddBookShelfCommand();
        mViewCommands.beforeApply(addBookShelfCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for(BookByCodeView view : mViews) {
            view.addBookShelf();
        }

        mViewCommands.afterApply(addBookShelfCommand);
    }

          @Override
    public void navigateToHome() {
        NavigateToHomeCommand navigateToHomeCommand = new NavigateToHomeCommand();
        mViewCommands.beforeApply(navigateToHomeCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for(BookByCodeView view : mViews) {
            view.navigateToHome();
        }

        mViewCommands.afterApply(navigateToHomeCommand);
    }

          @Override
    public void showMsg(String msg) {
        // The String overload stores its text in the command, so the same message can be replayed
        // to a view that attaches later.
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
        mViewCommands.beforeApply(showMsgCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for(BookByCodeView view : mViews) {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(showMsgCommand);
    }

          @Override
    public void showMsg(int msg) {
        // The int overload gets its own command class, ShowMsg1Command, because the field type
        // differs. A resource ID such as the no-network string is kept as an int.
        ShowMsg1Command showMsg1Command = new ShowMsg1Command(msg);
        mViewCommands.beforeApply(showMsg1Command);

        if (mViews == null || mViews.isEmpty()) return;

        for(BookByCodeView view : mViews) {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(showMsg1Command);
    }


    /**
     * Each command's apply repeats the original call on one view; this is how queued calls reach a
     * view that attaches after they were made.
     */
    public class ShowLoadingCommand extends ViewCommand<BookByCodeView> {
        ShowLoadingCommand() {
            super("showLoading"                       , AddToEndStrategy.class);
        }

        @Override
        public void apply(BookByCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BookByCodeView> {
        HideLoadingCommand() {
            super("hideLoading"                       , AddToEndStrategy.class);
        }

        @Override
        public void apply(BookByCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class AddBookShelfCommand extends ViewCommand<BookByCodeView> {
        AddBookShelfCommand() {
            super("addBookShelf"                       , AddToEndStrategy.class);
        }

        @Override
        public void apply(BookByCodeView mvpView) {
            mvpView.addBookShelf();
        }
    }

    public class NavigateToHomeCommand extends ViewCommand<BookByCodeView> {
        NavigateToHomeCommand() {
            super("navigateToHome"                       , AddToEndStrategy.class);
        }

        @Override
        public void apply(BookByCodeView mvpView) {
            mvpView.navigateToHome();
        }
    }

    public class ShowMsgCommand extends ViewCommand<BookByCodeView> {
        public final String msg;
        ShowMsgCommand(String msg) {
            super("showMsg"                , AddToEndStrategy.class);
        this.msg = msg;
        }

        @Override
        public void apply(BookByCodeView mvpView) {
            mvpView.showMsg(msg);
        }
    }

    public class ShowMsg1Command extends ViewCommand<BookByCodeView> {
        public final int msg;
        ShowMsg1Command(int msg) {
            // Both message commands share the tag showMsg. Under AddToEndStrategy the tag does not
            // make one replace the other, so both kinds stay queued.
            super("showMsg"                , AddToEndStrategy.class);
        this.msg = msg;
        }

        @Override
        public void apply(BookByCodeView mvpView) {
            mvpView.showMsg(msg);
        }
    }

}
