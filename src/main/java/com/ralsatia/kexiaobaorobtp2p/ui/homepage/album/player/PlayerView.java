/*
 * Player screen contract: transport clicks, seeking, volume, play/pause display, play mode, track
 * info and progress. Calls reach views through PlayerView$$State.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

public interface PlayerView extends MvpView {

    void clickPlaypause();

    void clickNext();

    void clickPrevious();

    void clickPlayMode();

    void seek(int seekTime);

    void volumeChange(int volume);

    void showPause();

    void showPlay();

    void showPlayMode(int mode);

    void updatePlayInfo(Metadata metadata,int queueIndex);

    void updatePosition(int curTime, int duration);

}
