/*
 * Tells Moxy how to fill RegisterActivity's registerPresenter field. It describes one LOCAL
 * presenter field with no tag, of class RegisterPresenter, which providePresenter creates fresh
 * and bind stores.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity$$PresentersBinder extends PresenterBinder<RegisterActivity> {
    @Override
    public List<PresenterField<RegisterActivity>> getPresenterFields() {
        List<PresenterField<RegisterActivity>> presenters = new ArrayList<>();

        presenters.add(new registerPresenterBinder());

        return presenters;
    }

    public class registerPresenterBinder extends PresenterField<RegisterActivity> {
        public registerPresenterBinder() {
            // Gives the field name, LOCAL scope, a null tag and the presenter class;
            // getPresenterFields returns only this one entry.
            super("registerPresenter", PresenterType.LOCAL, null, RegisterPresenter.class);
        }

        @Override
        public void bind (RegisterActivity target, MvpPresenter presenter) {
            // This direct field assignment is why registerPresenter in RegisterActivity must not
            // be private.
            target.registerPresenter = (RegisterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter (RegisterActivity delegate) {
            return new RegisterPresenter();
        }
    }
}
