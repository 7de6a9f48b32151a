/*
 * Sits between RegisterPresenter and its attached RegisterView instances: each view method becomes
 * a ViewCommand, is recorded in mViewCommands, then is forwarded to every attached view. Because
 * the command is recorded before delivery, a call made while no view is attached is kept, and Moxy
 * replays the queue when a view attaches. Every command uses AddToEndStrategy, so each call is
 * appended in call order instead of replacing earlier ones. The nested command classes hold the
 * call's arguments so apply can repeat the call on a view later.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Implements RegisterView so the presenter can call getViewState() exactly as it would call the
 * view.
 */
public class RegisterView$$State extends MvpViewState<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> implements com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView {

    @Override
    public void showMsg(final String msg) {
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
        // beforeApply must run before the empty check, because it is what stores the command when
        // there is no view to deliver it to.
        mViewCommands.beforeApply(showMsgCommand);

        // With no views the method returns once the command is queued, skipping afterApply;
        // delivery happens later on attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view receives the call directly here, not through the command's apply.
        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.showMsg(msg);
        }

        // afterApply lets the strategy adjust the queue once delivery is done.
        mViewCommands.afterApply(showMsgCommand);
    }

    @Override
    public void showMsg(final @StringRes int id) {
        // The int overload has its own command class, ShowMsg1Command, which carries the same
        // "showMsg" tag as the String overload.
        ShowMsg1Command showMsg1Command = new ShowMsg1Command(id);
        mViewCommands.beforeApply(showMsg1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.showMsg(id);
        }

        mViewCommands.afterApply(showMsg1Command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // This and each later method follow the same sequence as showMsg: record, check for views,
        // deliver, afterApply.
        mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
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

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void getVerifyCode() {
        GetVerifyCodeCommand getVerifyCodeCommand = new GetVerifyCodeCommand();
        mViewCommands.beforeApply(getVerifyCodeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.getVerifyCode();
        }

        mViewCommands.afterApply(getVerifyCodeCommand);
    }

    @Override
    public void getVerifyCodeFail() {
        GetVerifyCodeFailCommand getVerifyCodeFailCommand = new GetVerifyCodeFailCommand();
        mViewCommands.beforeApply(getVerifyCodeFailCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.getVerifyCodeFail();
        }

        mViewCommands.afterApply(getVerifyCodeFailCommand);
    }

    @Override
    public void navigateToLogin() {
        NavigateToLoginCommand navigateToLoginCommand = new NavigateToLoginCommand();
        mViewCommands.beforeApply(navigateToLoginCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.navigateToLogin();
        }

        mViewCommands.afterApply(navigateToLoginCommand);
    }

    @Override
    public void jumpPage(String title, Class clazz) {
        // The title argument is stored in the command's email field and passed back as the title
        // when replayed.
        JumpPageCommand jumpPageCommand = new JumpPageCommand(title, clazz);
        mViewCommands.beforeApply(jumpPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.jumpPage(title, clazz);
        }

        mViewCommands.afterApply(jumpPageCommand);
    }

    @Override
    public void shutDown() {
        ShutDownCommand shutDownCommand = new ShutDownCommand();
        mViewCommands.beforeApply(shutDownCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView view : mViews) {
            view.shutDown();
        }

        mViewCommands.afterApply(shutDownCommand);
    }

    /**
     * Keeps the message text so apply can show it again on a view that attaches later.
     */
    public class ShowMsgCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        public final String msg;

        ShowMsgCommand(String msg) {
            // The tag "showMsg" names the command in the queue; AddToEndStrategy keeps every
            // instance, so repeated messages are all replayed.
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.showMsg(msg);
        }
    }

    public class ShowMsg1Command extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        public final int id;

        ShowMsg1Command(@StringRes int id) {
            super("showMsg", AddToEndStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.showMsg(id);
        }
    }

    /**
     * Commands without arguments carry only their tag and strategy; apply repeats the call.
     */
    public class ShowLoadingCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class GetVerifyCodeCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        GetVerifyCodeCommand() {
            super("getVerifyCode", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.getVerifyCode();
        }
    }

    public class GetVerifyCodeFailCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        GetVerifyCodeFailCommand() {
            super("getVerifyCodeFail", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.getVerifyCodeFail();
        }
    }

    public class NavigateToLoginCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        NavigateToLoginCommand() {
            super("navigateToLogin", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.navigateToLogin();
        }
    }

    /**
     * Holds both jumpPage arguments; email holds the title as passed in.
     */
    public class JumpPageCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        public final String email;
        public final Class clazz;

        JumpPageCommand(String email, Class clazz) {
            super("jumpPage", AddToEndStrategy.class);
            this.email = email;
            this.clazz = clazz;
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.jumpPage(email, clazz);
        }
    }

    /**
     * shutDown is replayed like any other command, so a view that attaches after it was queued
     * receives it too.
     */
    public class ShutDownCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView> {
        ShutDownCommand() {
            super("shutDown", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ralsatia.kexiaobaorobtp2p.ui.register.RegisterView mvpView) {
            mvpView.shutDown();
        }
    }
}
