package com.ralsatia.kexiaobaorobtp2p.ui.more.deletefamily;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.GetFamilyView$$State;

public class DeleteFamilyPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GetFamilyView$$State();
	}

}
