/*
 * Calls the album detail screen accepts: setup, first load, an error message and a page of tracks.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import com.arellomobile.mvp.MvpView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public interface AlbumDetailView extends MvpView {

    void initData();

    void loadData();

    void showMsg(String msg);

    void showTrack(List<Track> lists);
}
