/*
 * Connects the player screen to the shared AlbumPlayerManager. User actions are forwarded straight
 * to manager methods. Manager state changes arrive on one listener and go out through
 * getViewState() as PlayerView calls. No state reaches the view until onTakeView has registered
 * that listener.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

@InjectViewState
public class PlayerPresenter extends MvpPresenter<PlayerView> {

    /**
     * Each call registers the same listener instance again; the manager keeps it afterwards.
     */
    protected void onTakeView(){
        AlbumPlayerManager.getInstance().addPlayerStateListener(mPlaystateListener);
    }

    public void playpause(){
        AlbumPlayerManager.getInstance().playpause();
    }

    public void next(){
        AlbumPlayerManager.getInstance().next();
    }

    public void previous(){
        AlbumPlayerManager.getInstance().previous();
    }

    public void playMode(){
        AlbumPlayerManager.getInstance().playMode();
    }

    public void setVolume(int vol){
        AlbumPlayerManager.getInstance().setVolume(vol);
    }

    public void seek(int progress){
        AlbumPlayerManager.getInstance().seek(progress);
    }

    /**
     * Turns manager callbacks into view commands; it is created along with the presenter, so every
     * registration passes this one object.
     */
    private AlbumPlayerStateListener mPlaystateListener = new AlbumPlayerStateListener() {
        @Override
        public void pause() {
            getViewState().showPause();
        }

        @Override
        public void resume() {
            getViewState().showPlay();
        }

        @Override
        public void playmode(int playMode) {
            getViewState().showPlayMode(playMode);
        }

        @Override
        public void playIndex(int index,Metadata metadata) {
            // The listener passes (index, metadata) but the view takes (metadata, index), so the
            // arguments are swapped here.
            getViewState().updatePlayInfo(metadata,index);
        }

        @Override
        public void updatePlayInfo(Metadata metadata,int index) {
            // Same view call as playIndex, for the manager's metadata refresh.
            getViewState().updatePlayInfo(metadata,index);
        }

        @Override
        public void updatePosition(int currentMilliSeconds, int durationMilliSeconds) {
            // Positions and durations are passed through unchanged, in milliseconds.
            getViewState().updatePosition(currentMilliSeconds,durationMilliSeconds);
        }
    };
}
