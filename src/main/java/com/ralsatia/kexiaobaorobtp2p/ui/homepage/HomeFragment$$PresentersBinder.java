/*
 * Tells the MVP library how to fill HomeFragment's presenter field. getPresenterFields returns one
 * descriptor for the field named "homePresenter": a local presenter with a null tag and class
 * HomePresenter. The library calls providePresenter to build a new HomePresenter when none is
 * stored, then calls bind to assign it to the fragment.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment$$PresentersBinder extends PresenterBinder<HomeFragment> {
	@Override public List<PresenterField<HomeFragment>> getPresenterFields() {
		List<PresenterField<HomeFragment>> presenterBinders = new ArrayList<PresenterField<HomeFragment>>();
		presenterBinders.add(new homePresenterBinder());
		return presenterBinders;
	}

	public class homePresenterBinder extends PresenterField<HomeFragment> {
		public homePresenterBinder() {
			super(
					"homePresenter",
					PresenterType.LOCAL,
					null,
					HomePresenter.class
			);
		}

		@Override
		public void bind(HomeFragment target, MvpPresenter presenter) {
			target.homePresenter = (HomePresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(HomeFragment target) {
			HomePresenter presenter = new HomePresenter();
			return presenter;
		}
	}
}
