/*
 * Tells the Moxy library how to fill the educationPresenter field of InfantEducationFragment2Ex.
 * getPresenterFields returns one field descriptor: a LOCAL presenter tagged "educationPresenter"
 * of type EducationPresenterEx.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class InfantEducationFragment2Ex$$PresentersBinder extends PresenterBinder<InfantEducationFragment2Ex> {

    @Override
    public List<PresenterField<InfantEducationFragment2Ex>> getPresenterFields() {
        List<PresenterField<InfantEducationFragment2Ex>> presenters = new ArrayList<>();
        presenters.add(new educationPresenterBinder());
        return presenters;
    }

    public class educationPresenterBinder extends PresenterField<InfantEducationFragment2Ex> {
        public educationPresenterBinder() {
            // The tag and the LOCAL type decide how Moxy looks up this presenter before it calls
            // providePresenter.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenterEx.class);
        }

        @Override
        public void bind(InfantEducationFragment2Ex target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this field only ever returns an
            // EducationPresenterEx.
            target.educationPresenter = (EducationPresenterEx)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InfantEducationFragment2Ex delegateView) {
            return new EducationPresenterEx();
        }
    }
}
