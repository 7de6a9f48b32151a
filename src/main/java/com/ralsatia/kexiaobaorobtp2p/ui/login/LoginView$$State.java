/*
 * Sits in front of the real LoginView implementations. Each view method wraps its call and
 * arguments in a command and gives it to the command queue. It then forwards the call to every
 * attached view and marks the command applied. When no view is attached, the method returns after
 * queuing, so the command's apply method can repeat the call on a view that attaches later. Every
 * command uses the add-to-end strategy, so commands accumulate in call order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.login;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
	@Override
	public void loginValidate(String username, String password) {
		LoginValidateCommand command = new LoginValidateCommand(username, password);
		// beforeApply runs before the view check, so the command is recorded even when no view is
		// attached.
		mViewCommands.beforeApply(command);

		// With no attached views the call is only queued, and afterApply is skipped.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			view.loginValidate(username, password);
		}

		// afterApply runs once, after every attached view has received the call.
		mViewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			view.showLoading();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			view.hideLoading();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void navigateToHome() {
		NavigateToHomeCommand command = new NavigateToHomeCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			view.navigateToHome();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showMsg(String msg) {
		ShowMsgCommand command = new ShowMsgCommand(msg);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			view.showMsg(msg);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showMsg(int msg) {
		ShowMsg1Command command = new ShowMsg1Command(msg);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			view.showMsg(msg);
		}

		mViewCommands.afterApply(command);
	}

	/**
	 * Holds the arguments of one loginValidate call so apply can repeat it on a view that attaches
	 * later.
	 */
	public class LoginValidateCommand extends ViewCommand<LoginView> {
		public final String username;

		public final String password;

		LoginValidateCommand(String username, String password) {
			// The tag names the view method. With AddToEndStrategy each call appends a new command
			// rather than replacing an earlier one.
			super("loginValidate", AddToEndStrategy.class);
			this.username = username;
			this.password = password;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.loginValidate(username, password);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<LoginView> {
		ShowLoadingCommand() {
			super("showLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand<LoginView> {
		HideLoadingCommand() {
			super("hideLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class NavigateToHomeCommand extends ViewCommand<LoginView> {
		NavigateToHomeCommand() {
			super("navigateToHome", AddToEndStrategy.class);
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.navigateToHome();
		}
	}

	public class ShowMsgCommand extends ViewCommand<LoginView> {
		public final String msg;

		ShowMsgCommand(String msg) {
			super("showMsg", AddToEndStrategy.class);
			this.msg = msg;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showMsg(msg);
		}
	}

	public class ShowMsg1Command extends ViewCommand<LoginView> {
		public final int msg;

		ShowMsg1Command(int msg) {
			// Shares the tag showMsg with the String overload. The int argument is kept in its own
			// field, so apply calls the int overload.
			super("showMsg", AddToEndStrategy.class);
			this.msg = msg;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showMsg(msg);
		}
	}
}
