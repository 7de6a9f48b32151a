/*
 * Tells the MVP library that VideoFragment holds one presenter, in its educationPresenter field,
 * and how to fill it. getPresenterFields returns this single field descriptor. The library calls
 * providePresenter to create an EducationPresenter when needed, then calls bind to store it in the
 * fragment.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment$$PresentersBinder extends PresenterBinder<VideoFragment> {

    @Override
    public List<PresenterField<VideoFragment>> getPresenterFields() {
        List<PresenterField<VideoFragment>> presenters = new ArrayList<>();
        presenters.add(new educationPresenterBinder());
        return presenters;
    }

    public class educationPresenterBinder extends PresenterField<VideoFragment> {
        public educationPresenterBinder() {
            // Registered as a LOCAL presenter with no tag, under the field name and the
            // EducationPresenter class.
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenter.class);
        }

        @Override
        public void bind(VideoFragment target, MvpPresenter presenter) {
            // Writes the field directly, so educationPresenter must stay visible to this class.
            target.educationPresenter = (EducationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VideoFragment delegated) {
            EducationPresenter presenter;
            // A fresh instance each time; the fragment argument is not used.
            presenter = new EducationPresenter();
            return presenter;
        }
    }

}
