/*
 * Tells the MVP library how to supply the presenter of VideoListFragment. The single field
 * descriptor creates a new EducationPresenter and assigns it to the fragment's public
 * educationPresenter field, registered as LOCAL with no tag.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment$$PresentersBinder extends PresenterBinder<VideoListFragment> {
    public class educationPresenterBinder extends PresenterField<VideoListFragment> {
        public educationPresenterBinder() {
            super("educationPresenter", PresenterType.LOCAL, null, EducationPresenter.class);
        }

        @Override
        public void bind(VideoListFragment target, MvpPresenter presenter) {
            // The cast must match the EducationPresenter class given to the constructor above, or
            // binding fails with a ClassCastException.
            target.educationPresenter = (EducationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VideoListFragment target) {
            return new EducationPresenter();
        }
    }


    @Override
    public List<PresenterField<VideoListFragment>> getPresenterFields() {
        List<PresenterField<VideoListFragment>> presenters = new ArrayList<>();
        presenters.add(new educationPresenterBinder());
        return presenters;
    }

}
