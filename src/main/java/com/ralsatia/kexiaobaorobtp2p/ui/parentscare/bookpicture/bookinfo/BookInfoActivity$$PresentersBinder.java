/*
 * Tells the Moxy MVP library how to create and inject the activity's one presenter.
 * getPresenterFields returns a single descriptor for the getPresenter field. The library calls its
 * providePresenter to build a new BookInfoPresenter, then calls bind to assign that instance to
 * the activity's getPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class BookInfoActivity$$PresentersBinder extends PresenterBinder<BookInfoActivity> {
	@Override
	public List<PresenterField<BookInfoActivity>> getPresenterFields() {
		ArrayList<PresenterField<BookInfoActivity>> presenters = new ArrayList<PresenterField<BookInfoActivity>>(1);
		presenters.add(new getPresenterBinder());
		return presenters;
	}


	/**
	 * Generated code from Moxy
	 */
	public class getPresenterBinder extends PresenterField<BookInfoActivity> {

		public getPresenterBinder() {
			super("getPresenter", PresenterType.LOCAL, null, BookInfoPresenter.class);
		}

		@Override
		public void bind(BookInfoActivity target, MvpPresenter presenter) {
			// The cast holds because providePresenter above only ever returns a BookInfoPresenter.
			target.getPresenter = (BookInfoPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(BookInfoActivity activity) {
			return new BookInfoPresenter();
		}
	}
}
