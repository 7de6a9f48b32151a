/*
 * Supplies the view state that HomePresenter routes its view calls through, creating a new
 * HomeIView$$State on each call.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HomePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState()  {
		return new HomeIView$$State();
	}
}
