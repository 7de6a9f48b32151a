/*
 * Registers the fragment's single presenter field, educationPresenter: when asked, it creates a
 * new EducationPresenter, and bind casts the presenter it is handed and stores it in the
 * fragment's public field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class InfantEducationFragmentNew$$PresentersBinder extends PresenterBinder<InfantEducationFragmentNew> {
    @Override
    public List<PresenterField<InfantEducationFragmentNew>> getPresenterFields() {
        List<PresenterField<InfantEducationFragmentNew>> presenters = new ArrayList<>();
        presenters.add(new educationPresenterBinder());
        return presenters;
    }

    public class educationPresenterBinder extends PresenterField<InfantEducationFragmentNew> {

        public educationPresenterBinder() {
            // The field name, LOCAL type, null tag and presenter class are what describe this
            // field to PresenterBinder.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenter.class);
        }

        @Override
        public void bind(InfantEducationFragmentNew delegate, MvpPresenter presenter) {
            delegate.educationPresenter = (EducationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InfantEducationFragmentNew delegate) {
            return new EducationPresenter();
        }

    }
}
