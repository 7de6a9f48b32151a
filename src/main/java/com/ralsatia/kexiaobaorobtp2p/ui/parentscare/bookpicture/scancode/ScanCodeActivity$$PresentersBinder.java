/*
 * Gives the MVP library the one presenter field of ScanCodeActivity. getPresenterFields returns a
 * list holding a single entry for the getPresenter field. That entry builds a new
 * BookByCodePresenter when asked and writes the presenter it is given back into the activity's
 * field, so the field is filled here and not by the activity.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeActivity$$PresentersBinder extends PresenterBinder<ScanCodeActivity> {
    @Override
    public List<PresenterField<ScanCodeActivity>> getPresenterFields() {
        List<PresenterField<ScanCodeActivity>> presenters = new ArrayList<>(1);

        presenters.add(new ScanCodeActivity$$PresentersBinder.getPresenterBinder());

        return presenters;
    }

    public  class getPresenterBinder extends com.arellomobile.mvp.presenter.PresenterField<ScanCodeActivity> {
        public getPresenterBinder() {
            // The name must match the activity field getPresenter, and the class argument tells
            // the library which presenter type that field holds.
            super("getPresenter", PresenterType.LOCAL, null, BookByCodePresenter.class);
        }

        @Override
        public void bind(ScanCodeActivity delegated, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever returns a BookByCodePresenter.
            delegated.getPresenter = (BookByCodePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScanCodeActivity delegated) {
            return new BookByCodePresenter();
        }
    }
}
