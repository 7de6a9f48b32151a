/*
 * Tells the MVP library how to supply and attach VideoMonitorFragment's presenter.
 * getPresenterFields hands back one field descriptor: its providePresenter builds a new
 * VideoMonitorPresenter, and its bind casts that presenter and stores it in the fragment's public
 * videoMonitorPresenter field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class VideoMonitorFragment$$PresentersBinder extends PresenterBinder<VideoMonitorFragment> {

    public class videoMonitorPresenterBinder extends PresenterField<VideoMonitorFragment> {
        public videoMonitorPresenterBinder()
        {
            // Describes the presenter as LOCAL, with a null tag, under the field name
            // videoMonitorPresenter.
            super("videoMonitorPresenter", PresenterType.LOCAL, null, VideoMonitorPresenter.class);
        }

        @Override
        public void bind(VideoMonitorFragment target, MvpPresenter presenter)
        {
            target.videoMonitorPresenter = (VideoMonitorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VideoMonitorFragment delegate)
        {
            return new VideoMonitorPresenter();
        }
    }

    @Override
    public List<PresenterField<VideoMonitorFragment>> getPresenterFields()
    {
        // A new list is built on every call, so callers never share it.
        List<PresenterField<VideoMonitorFragment>> list = new ArrayList<>();
        list.add(new videoMonitorPresenterBinder());

        return list;
    }
}
