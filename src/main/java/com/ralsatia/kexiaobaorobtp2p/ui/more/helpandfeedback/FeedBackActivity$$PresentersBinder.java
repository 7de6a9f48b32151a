package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Moxy's binder of FeedBackActivity (what its annotation processor writes): the feedPresener field.
 */
public class FeedBackActivity$$PresentersBinder extends PresenterBinder<FeedBackActivity> {

    @Override
    public List<PresenterField<FeedBackActivity>> getPresenterFields() {
        List<PresenterField<FeedBackActivity>> list = new ArrayList<>();
        list.add(new feedPresenerBinder());
        return list;
    }

    public class feedPresenerBinder extends PresenterField<FeedBackActivity> {

        public feedPresenerBinder() {
            super("feedPresener", PresenterType.LOCAL, null, FeedPresener.class);
        }

        @Override
        public void bind(FeedBackActivity target, MvpPresenter presenter) {
            target.feedPresener = (FeedPresener) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FeedBackActivity target) {
            return new FeedPresener();
        }
    }
}
