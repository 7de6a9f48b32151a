/*
 * Supplies the Moxy presenter binder for InfantEducationFragment2. getPresenterFields returns one
 * field descriptor, and that descriptor creates a new EducationPresenter and stores it in the
 * fragment's educationPresenter field. The descriptor is LOCAL and has a null tag.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class InfantEducationFragment2$$PresentersBinder extends PresenterBinder<InfantEducationFragment2> {

	@Override
	public List<PresenterField<InfantEducationFragment2>> getPresenterFields() {
		List<PresenterField<InfantEducationFragment2>> presenters = new ArrayList<>(1);
		presenters.add(new educationPresenterBinder());
		return presenters;
	}

	public class educationPresenterBinder extends PresenterField<InfantEducationFragment2> {
		public educationPresenterBinder() {
			super("educationPresenter", PresenterType.LOCAL, null, EducationPresenter.class);
		}

		@Override
		public void bind(InfantEducationFragment2 target, MvpPresenter presenter) {
			// The cast holds because providePresenter creates only EducationPresenter instances.
			// The target field must stay visible to this class for this assignment to compile.
			target.educationPresenter = (EducationPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(InfantEducationFragment2 target) {
			return new EducationPresenter();
		}
	}

}
