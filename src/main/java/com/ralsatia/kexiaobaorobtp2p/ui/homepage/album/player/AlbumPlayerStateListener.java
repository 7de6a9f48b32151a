/*
 * Callback base for the commands and state changes that AlbumPlayerManager broadcasts. Every
 * method is a no-op, so each listener overrides only the events it handles and silently ignores
 * the rest.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

import java.util.List;

/**
 * Description: 播放状态回调
 */
public abstract class AlbumPlayerStateListener {
    public void next(){}
    public void previous(){}
    public void pause(){}
    public void resume(){}
    public void playmode(int playmode){}
    public void seek(int progress){}
    public void playAll(List<Metadata> metadata, int selectIndex){}
    public void play(Metadata metadata){}
    public void getPosition(){}
    public void playIndex(int position, Metadata metadata){}
    public void setVolume(int volume){}
    public void updatePosition(int position, int duration){}
    public void updatePlayInfo(Metadata metadata, int position){}
}
