/*
 * Sits between the settings presenter and its views: each showMsg call is wrapped in a command,
 * queued under the add-to-end strategy, and then sent to every attached view. Both overloads share
 * the command tag "showMsg".
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class SSettingView$$State extends MvpViewState<SSettingView> implements SSettingView {
	public class ShowMsgCommand extends ViewCommand<SSettingView> {
		public final String msg;

		ShowMsgCommand(String msg) {
			super("showMsg", AddToEndStrategy.class);
			this.msg = msg;
		}

		@Override
		public void apply(SSettingView mvpView) {
			mvpView.showMsg(msg);
		}
	}

	@Override
	public void showMsg(String msg) {
		ShowMsgCommand command = new ShowMsgCommand(msg);
		// The command is queued before the empty-view check, so when no view is attached the early
		// return still leaves it recorded.
		mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

		for (SSettingView view : mViews) {
			view.showMsg(msg);
		}

		mViewCommands.afterApply(command);
	}

	public class ShowMsg1Command extends ViewCommand<SSettingView> {
		public final int Res;

		ShowMsg1Command(int Res) {
			super("showMsg", AddToEndStrategy.class);
			this.Res = Res;
		}

		@Override
		public void apply(SSettingView mvpView) {
			mvpView.showMsg(Res);
		}
	}

	@Override
	public void showMsg(int Res) {
		// Follows the same flow as the text overload but carries a string resource id.
		ShowMsg1Command command = new ShowMsg1Command(Res);
		mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

		for (SSettingView view : mViews) {
			view.showMsg(Res);
		}

		mViewCommands.afterApply(command);
	}
}
