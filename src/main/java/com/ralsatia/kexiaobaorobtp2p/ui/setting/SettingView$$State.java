package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Moxy's view state of SettingView (what its annotation processor writes): each call reaches the
 * attached views and is kept as a command, so a view attached later receives it again.
 */
public class SettingView$$State extends MvpViewState<SettingView> implements SettingView {

    @Override
    public void showMsg(String msg) {
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
        mViewCommands.beforeApply(showMsgCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingView view : mViews) {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(showMsgCommand);
    }

    @Override
    public void showMsg(int msgId) {
        ShowMsg1Command showMsg1Command = new ShowMsg1Command(msgId);
        mViewCommands.beforeApply(showMsg1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingView view : mViews) {
            view.showMsg(msgId);
        }

        mViewCommands.afterApply(showMsg1Command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingView view : mViews) {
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

        for (SettingView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void displayConfig(String config) {
        DisplayConfigCommand displayConfigCommand = new DisplayConfigCommand(config);
        mViewCommands.beforeApply(displayConfigCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingView view : mViews) {
            view.displayConfig(config);
        }

        mViewCommands.afterApply(displayConfigCommand);
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingView view : mViews) {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    public class ShowMsgCommand extends ViewCommand<SettingView> {
        public final String msg;

        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(SettingView mvpView) {
            mvpView.showMsg(msg);
        }
    }

    public class ShowMsg1Command extends ViewCommand<SettingView> {
        public final int msgId;

        ShowMsg1Command(int msgId) {
            super("showMsg", AddToEndStrategy.class);
            this.msgId = msgId;
        }

        @Override
        public void apply(SettingView mvpView) {
            mvpView.showMsg(msgId);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SettingView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SettingView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class DisplayConfigCommand extends ViewCommand<SettingView> {
        public final String config;

        DisplayConfigCommand(String config) {
            super("displayConfig", AddToEndStrategy.class);
            this.config = config;
        }

        @Override
        public void apply(SettingView mvpView) {
            mvpView.displayConfig(config);
        }
    }

    public class FinishCommand extends ViewCommand<SettingView> {
        FinishCommand() {
            super("finish", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingView mvpView) {
            mvpView.finish();
        }
    }
}
