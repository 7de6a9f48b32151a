/*
 * Sits between HomePresenter and its views. Each HomeIView call is recorded as a command in
 * mViewCommands and then forwarded to every attached view. Both commands use AddToEndStrategy, so
 * they stay queued, and the library can replay them through apply to a view that attaches later.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;

import java.util.List;

public class HomeIView$$State extends MvpViewState<HomeIView> implements HomeIView {
	@Override
	public void refreshScene(Object o) {
		RefreshSceneCommand refreshSceneCommand
				= new RefreshSceneCommand(o);
		mViewCommands.beforeApply(refreshSceneCommand);

		// With no view attached, the command stays recorded by beforeApply and afterApply is
		// skipped. The command then reaches views only through a later replay.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(HomeIView view : mViews) {
			view.refreshScene(o);
		}

		mViewCommands.afterApply(refreshSceneCommand);
	}

	public class RefreshSceneCommand extends ViewCommand<HomeIView> {
		/**
		 * Holds the argument so that a replay passes the same object to a view attached later.
		 */
		public final Object o;

		RefreshSceneCommand(Object o) {
			super("refreshScene", AddToEndStrategy.class);
			this.o = o;
		}

		@Override
		public void apply(HomeIView mvpView) {
			mvpView.refreshScene(o);
		}
	}

	@Override
	public void refreshContent(List<ApkInfoResponse.ApkInfo.Data> list) {
		RefreshContentCommand refreshContentCommand
				= new RefreshContentCommand(list);
		mViewCommands.beforeApply(refreshContentCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(HomeIView view : mViews) {
			view.refreshContent(list);
		}

		mViewCommands.afterApply(refreshContentCommand);
	}

	public class RefreshContentCommand extends ViewCommand<HomeIView> {
		public final List<ApkInfoResponse.ApkInfo.Data> dataList;

		RefreshContentCommand(List<ApkInfoResponse.ApkInfo.Data> dataList) {
			super("refreshContent", AddToEndStrategy.class);
			this.dataList = dataList;
		}

		@Override
		public void apply(HomeIView mvpView) {
			mvpView.refreshContent(dataList);
		}
	}
}
