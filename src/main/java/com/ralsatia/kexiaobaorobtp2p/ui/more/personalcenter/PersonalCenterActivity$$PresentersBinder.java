/*
 * Tells the MVP library which presenter PersonalCenterActivity needs and how to supply it.
 * getPresenterFields returns one field descriptor: its providePresenter builds a new
 * PCenterPresenter, and its bind stores that instance in the activity's pCenterPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity$$PresentersBinder extends PresenterBinder<PersonalCenterActivity> {

    @Override
    public List<PresenterField<PersonalCenterActivity>> getPresenterFields() {
        List<PresenterField<PersonalCenterActivity>> presenters = new ArrayList<>();

        presenters.add(new pCenterPresenterBinder());

        return presenters;
    }

    public class pCenterPresenterBinder extends PresenterField<PersonalCenterActivity> {
        public pCenterPresenterBinder() {
            // The LOCAL type keeps this presenter in the activity's own scope rather than a global
            // one shared with other views.
            super(
                    "pCenterPresenter",
                            PresenterType.LOCAL,
                    null,
                    PCenterPresenter.class);
        }

        @Override
        public void bind(PersonalCenterActivity target, MvpPresenter presenter) {
            target.pCenterPresenter = (PCenterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PersonalCenterActivity target) {
            return new PCenterPresenter();
        }
    }
}
