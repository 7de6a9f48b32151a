/*
 * Tells Moxy how to supply InfantEducationFragment with its single presenter. getPresenterFields
 * returns one field descriptor, which creates an EducationPresenterEx when needed and writes it
 * into the fragment's educationPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class InfantEducationFragment$$PresentersBinder extends PresenterBinder<InfantEducationFragment> {
    public class educationPresenterBinder extends PresenterField<InfantEducationFragment> {
        public educationPresenterBinder() {
            // Uses PresenterType.LOCAL with a null tag; the last argument is the presenter class
            // the field expects.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenterEx.class);
        }

        public void bind(InfantEducationFragment target, MvpPresenter presenter) {
            // The cast relies on receiving the presenter that providePresenter created; binding
            // assigns the public field directly.
            target.educationPresenter = ((EducationPresenterEx)presenter);
        }

        public MvpPresenter<?> providePresenter(InfantEducationFragment target) {
            return new EducationPresenterEx();
        }
    }

    public InfantEducationFragment$$PresentersBinder() {
    }
    public List<PresenterField<InfantEducationFragment>> getPresenterFields() {
        // Builds a fresh list on each call.
        List<PresenterField<InfantEducationFragment>> presenters = new ArrayList<>();
        presenters.add(new educationPresenterBinder());
        return presenters;
    }
}
