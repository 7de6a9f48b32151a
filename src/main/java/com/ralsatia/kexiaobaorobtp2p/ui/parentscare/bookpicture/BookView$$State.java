/*
 * Stands in for BookView between a presenter and its views. Each BookView call is wrapped in a
 * ViewCommand and handed to mViewCommands.beforeApply, then delivered to every attached view, and
 * afterApply runs only when views are attached. Every command uses AddToEndStrategy, which appends
 * it to the command queue, so commands collect and can be replayed to a view that attaches later.
 * Each inner command class stores its call's arguments and repeats the call in apply.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;

import java.util.List;

public class BookView$$State extends MvpViewState<BookView> implements BookView {
    @Override
    public void showMsg(String content) {
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(content);
        // beforeApply runs even when no view is attached, so the command is still queued for a
        // later view.
        this.mViewCommands.beforeApply(showMsgCommand);
        // With no attached views, delivery and afterApply are both skipped, and the command stays
        // queued.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.showMsg(content);
            }

            this.mViewCommands.afterApply(showMsgCommand);
        }
    }

    @Override
    public void showMsgUnNetWork() {
        ShowMsgUnNetWorkCommand showMsgUnNetWorkCommand = new ShowMsgUnNetWorkCommand();
        this.mViewCommands.beforeApply(showMsgUnNetWorkCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.showMsgUnNetWork();
            }

            this.mViewCommands.afterApply(showMsgUnNetWorkCommand);
        }
    }

    @Override
    public void loadFail() {
        LoadFailCommand loadFailCommand = new LoadFailCommand();
        this.mViewCommands.beforeApply(loadFailCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.loadFail();
            }

            this.mViewCommands.afterApply(loadFailCommand);
        }
    }

    @Override
    public void deletSuccess() {
        DeletSuccessCommand deletSuccessCommand = new DeletSuccessCommand();
        this.mViewCommands.beforeApply(deletSuccessCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.deletSuccess();
            }

            this.mViewCommands.afterApply(deletSuccessCommand);
        }
    }

    @Override
    public void displayContent(List<BookItem> bookList) {
        // The command keeps the caller's list reference without copying it, so later changes to
        // that list appear when it is replayed.
        DisplayContentCommand displayContentCommand = new DisplayContentCommand(bookList);
        this.mViewCommands.beforeApply(displayContentCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.displayContent(bookList);
            }

            this.mViewCommands.afterApply(displayContentCommand);
        }
    }

    @Override
    public void displayHotBook(List<BookItem> bookList) {
        DisplayHotBookCommand displayHotBookCommand = new DisplayHotBookCommand(bookList);
        this.mViewCommands.beforeApply(displayHotBookCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.displayHotBook(bookList);
            }

            this.mViewCommands.afterApply(displayHotBookCommand);
        }
    }

    @Override
    public void displayTodayBook(List<BookItem> bookList) {
        DisplayTodayBookCommand displayTodayBookCommand = new DisplayTodayBookCommand(bookList);
        this.mViewCommands.beforeApply(displayTodayBookCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (BookView mView : this.mViews) {
                mView.displayTodayBook(bookList);
            }

            this.mViewCommands.afterApply(displayTodayBookCommand);
        }
    }

    public class DisplayTodayBookCommand extends ViewCommand<BookView> {
        public final List<BookItem> contents;

        DisplayTodayBookCommand(List<BookItem> contents) {
            // The tag names the call, and AddToEndStrategy appends each call instead of replacing
            // earlier ones.
            super("displayTodayBook", AddToEndStrategy.class);
            this.contents = contents;
        }

        @Override
        public void apply(BookView mvpView) {
            // Replays the stored list to a view that attached after the original call.
            mvpView.displayTodayBook(this.contents);
        }
    }

    public class DisplayHotBookCommand extends ViewCommand<BookView> {
        public final List<BookItem> contents;

        DisplayHotBookCommand(List<BookItem> contents) {
            super("displayHotBook", AddToEndStrategy.class);
            this.contents = contents;
        }

        @Override
        public void apply(BookView mvpView) {
            mvpView.displayHotBook(this.contents);
        }
    }

    public class DisplayContentCommand extends ViewCommand<BookView> {
        public final List<BookItem> bookList;

        DisplayContentCommand(List<BookItem> bookList) {
            super("displayContent", AddToEndStrategy.class);
            this.bookList = bookList;
        }

        @Override
        public void apply(BookView mvpView) {
            mvpView.displayContent(this.bookList);
        }
    }

    public class DeletSuccessCommand extends ViewCommand<BookView> {
        /**
         * Carries no arguments; replaying it only repeats the call.
         */
        DeletSuccessCommand() {
            super("deletSuccess", AddToEndStrategy.class);
        }

        @Override
        public void apply(BookView mvpView) {
            mvpView.deletSuccess();
        }
    }

    public class LoadFailCommand extends ViewCommand<BookView> {
        LoadFailCommand() {
            super("loadFail", AddToEndStrategy.class);
        }

        @Override
        public void apply(BookView mvpView) {
            mvpView.loadFail();
        }
    }

    public class ShowMsgUnNetWorkCommand extends ViewCommand<BookView> {
        ShowMsgUnNetWorkCommand() {
            super("showMsgUnNetWork", AddToEndStrategy.class);
        }

        @Override
        public void apply(BookView mvpView) {
            mvpView.showMsgUnNetWork();
        }
    }

    public class ShowMsgCommand extends ViewCommand<BookView> {
        public final String msg;

        /**
         * Keeps the text so it can be shown again on replay.
         */
        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(BookView mvpView) {
            mvpView.showMsg(this.msg);
        }
    }
}
