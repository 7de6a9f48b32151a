/*
 * Tells the MVP library how to create and inject the settings activity's presenter: a single field
 * entry builds a new SSettingPresenter and writes it into the activity's field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity$$PresentersBinder extends PresenterBinder<SystemSettingActivity> {

    @Override
    public List<PresenterField<SystemSettingActivity>> getPresenterFields() {
        List<PresenterField<SystemSettingActivity>> list = new ArrayList<>();

        list.add(new sSettingPresenterBinder());
        return list;
    }

    public class sSettingPresenterBinder extends PresenterField<SystemSettingActivity> {

        public sSettingPresenterBinder() {
            // The first argument names the target field, and LOCAL ties the presenter to this
            // activity rather than to a shared store.
            super("sSettingPresenter", PresenterType.LOCAL, null, SSettingPresenter.class);
        }

        @Override
        public void bind(SystemSettingActivity target, MvpPresenter presenter) {
            target.sSettingPresenter = (SSettingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SystemSettingActivity target) {
            return new SSettingPresenter();
        }
    }
}
