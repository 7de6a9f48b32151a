/*
 * Tells the MVP library how to supply HealthDataFragment's presenter: getPresenterFields returns
 * one field binder, which creates a HealthPresenter on request and assigns it to the fragment's
 * public healthPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HealthDataFragment$$PresentersBinder extends PresenterBinder<HealthDataFragment> {

    public List<PresenterField<HealthDataFragment>> getPresenterFields() {
        List<PresenterField<HealthDataFragment>> presenters = new ArrayList<>(1);

        presenters.add(new healthPresenterBinder());

        return presenters;
    }

    /**
     * Binder for presenter {@link HealthDataFragment#healthPresenter}
     */
    public class healthPresenterBinder extends PresenterField<HealthDataFragment> {
        public healthPresenterBinder() {
            // The presenter is declared LOCAL with a null tag, and the class argument names the
            // presenter type this binder handles.
            super("healthPresenter", PresenterType.LOCAL, null, HealthPresenter.class);
        }

        @Override
        public void bind(HealthDataFragment target, MvpPresenter presenter) {
            target.healthPresenter = (HealthPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HealthDataFragment target) {
            // Creates a fresh presenter on every call and does not read anything from the target.
            return new HealthPresenter();
        }
    }
}
