/*
 * Contract between the music-picking screen and its presenter: the view asks the presenter to
 * load, preview, stop, release or send songs, and the presenter answers through view callbacks for
 * the list, the end of playback, closing the screen and transfer progress.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.music;

import android.content.Context;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.SongBean;

import java.util.List;

public class IMusicContract {

    interface IPresenter {
        void requestSongList(Context context);
        void requestPlayMusic(SongBean songBean);
        void requestStopMusic();
        void requestRelease();
        void requestSyncMusic(SongBean songBean);
    }

    interface IView extends MvpView {

        void onUpdateList(List<SongBean> songList);

        void onUpdateEndOfPlay(SongBean songBean);

        void onUpdateFinisActivity();

        void showSendDialog();

        void dimissSendDialog();

        void showError();
    }
}
