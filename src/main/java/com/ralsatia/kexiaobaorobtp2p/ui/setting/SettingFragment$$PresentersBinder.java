/*
 * Tells the Moxy framework how to supply SettingFragment's presenter. It returns one field entry,
 * named "presenter" and of local type. That entry's providePresenter makes a new SettingPresenter,
 * and its bind stores the presenter Moxy hands back into SettingFragment.presenter. This is how
 * the @InjectPresenter field gets filled.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment$$PresentersBinder extends PresenterBinder<SettingFragment> {
    @Override
    public List<PresenterField<SettingFragment>> getPresenterFields() {
        List<PresenterField<SettingFragment>> list = new ArrayList<>();
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<SettingFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SettingPresenter.class);
        }

        @Override
        public void bind(SettingFragment target, MvpPresenter presenter) {
            target.presenter = (SettingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingFragment delegateProvider) {
            return new SettingPresenter();
        }
    }
}
