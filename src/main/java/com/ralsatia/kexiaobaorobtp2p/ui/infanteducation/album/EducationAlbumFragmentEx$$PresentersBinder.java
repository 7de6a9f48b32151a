/*
 * Tells the MVP library how to supply the presenter of EducationAlbumFragmentEx.
 * getPresenterFields returns a single field descriptor: its providePresenter creates a new
 * EducationPresenterEx, and its bind stores that instance in the fragment's public
 * educationPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenterEx;

import java.util.ArrayList;
import java.util.List;

public class EducationAlbumFragmentEx$$PresentersBinder extends PresenterBinder<EducationAlbumFragmentEx> {
    public class educationPresenterBinder extends PresenterField<EducationAlbumFragmentEx> {
        public educationPresenterBinder() {
            // Registers the presenter as LOCAL with a null tag, under the field name
            // educationPresenter. The class passed here must match the cast in bind.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenterEx.class);
        }

        @Override
        public void bind(EducationAlbumFragmentEx target, MvpPresenter presenter) {
            // The fragment's field is public so that this separate class can assign it directly.
            target.educationPresenter = (EducationPresenterEx) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EducationAlbumFragmentEx target) {
            return new EducationPresenterEx();
        }
    }


    @Override
    public List<PresenterField<EducationAlbumFragmentEx>> getPresenterFields() {
        List<PresenterField<EducationAlbumFragmentEx>> presenters = new ArrayList<>();
        presenters.add(new educationPresenterBinder());
        return presenters;
    }

}
