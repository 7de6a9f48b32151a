/*
 * Gives Moxy a new AddFamilyView$$State whenever this presenter needs a view state to record and
 * replay its view commands.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.addfamily;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AddFamilyPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new AddFamilyView$$State();
	}

}
