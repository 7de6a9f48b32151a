package com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Records each view call as a command and forwards it to every attached view. Views attached later
 * get the recorded commands replayed.
 */
public class GetFamilyView$$State extends MvpViewState<GetFamilyView> implements GetFamilyView {

	@Override
	public void navigateToHome() {
		NavigateToHomeCommand navigateToHomeCommand = new NavigateToHomeCommand();
		// beforeApply runs before the empty-view check, so the command is recorded even with no
		// view attached. afterApply is reached only when at least one view received the call.
		mViewCommands.beforeApply(navigateToHomeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

		for (GetFamilyView mView : mViews) {
			mView.navigateToHome();
		}

		mViewCommands.afterApply(navigateToHomeCommand);
	}

	@Override
	public void showMsg(String msg) {
		ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
		mViewCommands.beforeApply(showMsgCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

		for (GetFamilyView mView : mViews) {
			mView.showMsg(msg);
		}

		mViewCommands.afterApply(showMsgCommand);
	}

	@Override
	public void showMsg(int msg) {
		ShowMsg1Command showMsg1Command = new ShowMsg1Command(msg);
		mViewCommands.beforeApply(showMsg1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

		for (GetFamilyView mView : mViews) {
			mView.showMsg(msg);
		}

		mViewCommands.afterApply(showMsg1Command);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		mViewCommands.beforeApply(hideLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

		for (GetFamilyView mView : mViews) {
			mView.hideLoading();
		}

		mViewCommands.afterApply(hideLoadingCommand);
	}

	public class NavigateToHomeCommand extends ViewCommand<GetFamilyView> {
		NavigateToHomeCommand() {
			// AddToEndStrategy appends every call, so repeated calls all stay in the queue.
			super("navigateToHome", AddToEndStrategy.class);
		}

		@Override
		public void apply(GetFamilyView mViewState) {
			mViewState.navigateToHome();
		}
	}

	public class ShowMsgCommand extends ViewCommand<GetFamilyView> {
		public final String msg;

		ShowMsgCommand(String msg) {
			super("showMsg", AddToEndStrategy.class);
			this.msg = msg;
		}

		@Override
		public void apply(GetFamilyView mViewState) {
			mViewState.showMsg(msg);
		}
	}

	public class ShowMsg1Command extends ViewCommand<GetFamilyView> {
		public final int msg;

		ShowMsg1Command(int msg) {
			// Uses the same "showMsg" tag as the String overload.
			super("showMsg", AddToEndStrategy.class);
			this.msg = msg;
		}

		@Override
		public void apply(GetFamilyView mViewState) {
			mViewState.showMsg(msg);
		}
	}

	public class HideLoadingCommand extends ViewCommand<GetFamilyView> {
		HideLoadingCommand() {
			super("hideLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(GetFamilyView mViewState) {
			mViewState.hideLoading();
		}
	}
}
