/*
 * Connects RobotChatRecordActivity to the Moxy MVP library. getPresenterFields returns a single
 * PresenterField named after the activity's field. Its providePresenter builds a new
 * ChatRecordPresenter, and bind stores the instance the library hands back into the activity's
 * mChatRecordPresenter.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RobotChatRecordActivity$$PresentersBinder extends PresenterBinder<RobotChatRecordActivity> {

    @Override
    public List<PresenterField<RobotChatRecordActivity>> getPresenterFields() {
        List<PresenterField<RobotChatRecordActivity>> presenters = new ArrayList<>();
        presenters.add(new mChatRecordPresenterBinder());
        return presenters;
    }

    public class mChatRecordPresenterBinder extends PresenterField<RobotChatRecordActivity> {
        public mChatRecordPresenterBinder() {
            super("mChatRecordPresenter", PresenterType.LOCAL, null, ChatRecordPresenter.class);
        }

        @Override
        public void bind(RobotChatRecordActivity target, MvpPresenter presenter) {
            // Writes the field directly, so mChatRecordPresenter must stay non-private; the cast
            // relies on the presenter coming from providePresenter.
            target.mChatRecordPresenter = (ChatRecordPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RobotChatRecordActivity target) {
            return new ChatRecordPresenter();
        }
    }
}
