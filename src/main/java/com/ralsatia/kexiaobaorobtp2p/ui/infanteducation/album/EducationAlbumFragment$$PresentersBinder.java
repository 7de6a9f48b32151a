/*
 * Tells the MVP library which presenter the album fragment holds: one field entry that creates a
 * new EducationPresenter and assigns it to the fragment's educationPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenter;

import java.util.ArrayList;
import java.util.List;

public class EducationAlbumFragment$$PresentersBinder extends PresenterBinder<EducationAlbumFragment> {
    @Override public List<PresenterField<EducationAlbumFragment>> getPresenterFields() {
        List<PresenterField<EducationAlbumFragment>> presenters = new ArrayList<>();

        // The list has exactly one entry because educationPresenter is the only field this binder
        // registers.
        presenters.add(new educationPresenterBinder());
        return presenters;
    }

    /**
     * Presenter binder for field {@link com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album.EducationAlbumFragment#educationPresenter}
     */
    public class educationPresenterBinder extends PresenterField<EducationAlbumFragment> {
        public educationPresenterBinder() {
            // Registers the field by its name with LOCAL type and a null tag, so the presenter
            // belongs to this fragment instance rather than being shared.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenter.class);
        }

        @Override
        public void bind(EducationAlbumFragment target, MvpPresenter presenter) {
            // The cast is needed because the library hands over the raw MvpPresenter type;
            // assigning directly requires the field to be non-private.
            target.educationPresenter = (EducationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EducationAlbumFragment delegated) {
            // Each call builds a fresh presenter and never reads the delegated fragment.
            return new EducationPresenter();
        }
    }
}
