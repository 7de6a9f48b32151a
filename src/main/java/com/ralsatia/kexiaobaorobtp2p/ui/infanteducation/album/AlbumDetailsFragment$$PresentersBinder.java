/*
 * Tells the MVP library how to fill the presenter field of AlbumDetailsFragment.
 * getPresenterFields returns one descriptor; its providePresenter builds an EducationPresenter,
 * and its bind stores that presenter into the fragment's educationPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenter;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailsFragment$$PresentersBinder extends PresenterBinder<AlbumDetailsFragment> {
    @Override
    public List<PresenterField<AlbumDetailsFragment>> getPresenterFields() {
        List<PresenterField<AlbumDetailsFragment>> presenters = new ArrayList<>(1);

        presenters.add(new educationPresenterBinder());
        return presenters;
    }

    public class educationPresenterBinder extends PresenterField<AlbumDetailsFragment> {
        public educationPresenterBinder() {
            // Registered under the field name "educationPresenter", with LOCAL type and no tag.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenter.class);
        }

        @Override
        public void bind(AlbumDetailsFragment target, MvpPresenter presenter) {
            // Writes the field directly, so educationPresenter must stay non-private in
            // AlbumDetailsFragment.
            target.educationPresenter = (EducationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbumDetailsFragment delegate) {
            return new EducationPresenter();
        }
    }

}
