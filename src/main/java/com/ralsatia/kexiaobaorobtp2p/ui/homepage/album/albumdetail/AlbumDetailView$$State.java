/*
 * Stands between the presenter and the fragment. Each view method wraps its arguments in a
 * command, records it in the command queue, calls it on every attached view and then tells the
 * queue it was applied. Under AddToEndStrategy each command stays queued, so a view that attaches
 * later gets the same calls replayed in order, including earlier showTrack pages. If no view is
 * attached, the method returns after recording and the command waits for the next attach.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class AlbumDetailView$$State extends MvpViewState<AlbumDetailView> implements AlbumDetailView {
    @Override
    public void initData() {
        InitDataCommand initDataCommand = new InitDataCommand();
        mViewCommands.beforeApply(initDataCommand);

        // Returning before afterApply leaves the recorded command in the queue, to be replayed
        // once a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AlbumDetailView view : mViews) {
            view.initData();
        }

        mViewCommands.afterApply(initDataCommand);
    }

    @Override
    public void loadData() {
        LoadDataCommand loadDataCommand = new LoadDataCommand();
        mViewCommands.beforeApply(loadDataCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AlbumDetailView view : mViews) {
            view.loadData();
        }

        mViewCommands.afterApply(loadDataCommand);
    }

    @Override
    public void showMsg(String msg) {
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
        mViewCommands.beforeApply(showMsgCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AlbumDetailView view : mViews) {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(showMsgCommand);
    }

    @Override
    public void showTrack(List<Track> lists) {
        ShowTrackCommand showTrackCommand = new ShowTrackCommand(lists);
        mViewCommands.beforeApply(showTrackCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AlbumDetailView view : mViews) {
            view.showTrack(lists);
        }

        mViewCommands.afterApply(showTrackCommand);
    }

    /**
     * Each command class keeps its arguments in final fields so the call can be replayed later
     * with the same values.
     */
    public class InitDataCommand extends ViewCommand<AlbumDetailView> {
        InitDataCommand() {
            super("initData", AddToEndStrategy.class);
        }

        @Override
        public void apply(AlbumDetailView mvpView) {
            mvpView.initData();
        }
    }

    public class LoadDataCommand extends ViewCommand<AlbumDetailView> {
        LoadDataCommand() {
            super("loadData", AddToEndStrategy.class);
        }

        @Override
        public void apply(AlbumDetailView mvpView) {
            mvpView.loadData();
        }
    }

    public class ShowMsgCommand extends ViewCommand<AlbumDetailView> {
        public final String msg;

        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(AlbumDetailView mvpView) {
            mvpView.showMsg(msg);
        }
    }

    public class ShowTrackCommand extends ViewCommand<AlbumDetailView> {
        public final List<Track> tracks;

        ShowTrackCommand(List<Track> tracks) {
            // The name and strategy passed to super identify the command to the queue;
            // AddToEndStrategy appends it and keeps it.
            super("showTrack", AddToEndStrategy.class);
            this.tracks = tracks;
        }

        @Override
        public void apply(AlbumDetailView mvpView) {
            mvpView.showTrack(tracks);
        }
    }
}
