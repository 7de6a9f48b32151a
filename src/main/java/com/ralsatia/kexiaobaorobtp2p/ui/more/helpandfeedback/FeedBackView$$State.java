/*
 * Records every call made on a feedback view as a command and forwards it to each attached view.
 * Each method wraps its arguments in a ViewCommand and passes it to mViewCommands.beforeApply. If
 * any view is attached, it then calls the same method on each one and finally calls afterApply.
 * All commands use AddToEndStrategy, which in Moxy appends the command to the queue that is
 * replayed to views attached later.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class FeedBackView$$State extends MvpViewState<FeedBackView> implements FeedBackView
{
    @Override
    public void showLoading() {
        ViewCommand<FeedBackView> command;

        command = new ShowLoadingCommand();
        // beforeApply runs before the attached-view check, so the command is recorded even when no
        // view is present to receive it.
        mViewCommands.beforeApply(command);

        // With no view attached the method returns here, so afterApply is skipped and the command
        // survives only as recorded by beforeApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedBackView mView : mViews) {
            mView.showLoading();
        }

        // afterApply runs only after every attached view has handled the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<FeedBackView> command;

        command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedBackView mView : mViews) {
            mView.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateToHome() {
        ViewCommand<FeedBackView> command;

        command = new NavigateToHomeCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedBackView mView : mViews) {
            mView.navigateToHome();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMsg(String msg) {
        ViewCommand<FeedBackView> command;

        // The text is captured in the command so a view attached later receives the same message.
        command = new ShowMsgCommand(msg);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedBackView mView : mViews) {
            mView.showMsg(msg);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMsg(int msg) {
        ViewCommand<FeedBackView> command;

        // The int overload needs its own command class so the resource id keeps its int type on
        // replay; both message commands share the tag "showMsg".
        command = new ShowMsg1Command(msg);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedBackView mView : mViews) {
            mView.showMsg(msg);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Replays showLoading on whichever view apply receives, attached now or later.
     */
    public class ShowLoadingCommand extends ViewCommand<FeedBackView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FeedBackView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replays hideLoading; because both loading commands are appended, a late view replays them in
     * the order they were issued.
     */
    public class HideLoadingCommand extends ViewCommand<FeedBackView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FeedBackView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays navigateToHome on the view given to apply.
     */
    public class NavigateToHomeCommand extends ViewCommand<FeedBackView> {
        NavigateToHomeCommand() {
            super("navigateToHome", AddToEndStrategy.class);
        }

        @Override
        public void apply(FeedBackView mvpView) {
            mvpView.navigateToHome();
        }
    }

    /**
     * Holds the text message so it can be shown again when the command is replayed.
     */
    public class ShowMsgCommand extends ViewCommand<FeedBackView> {
        public final String msg;

        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(FeedBackView mvpView) {
            mvpView.showMsg(msg);
        }
    }

    /**
     * Holds an int message, kept apart from ShowMsgCommand so the int showMsg overload is the one
     * replayed.
     */
    public class ShowMsg1Command extends ViewCommand<FeedBackView> {
        public final int msg;

        ShowMsg1Command(int msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(FeedBackView mvpView) {
            mvpView.showMsg(msg);
        }
    }
}
