/*
 * Holds the playback queue behind one lock; readers get either a copied list or a single item,
 * never the list itself.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 列表管理器
 */
public class AlbumPlaylistManager {
    private List<Metadata> mPlaylist = new ArrayList<>();
    private Object mListLock = new Object();

    public void addPlaylist(Metadata metadata){
        synchronized (mListLock) {
            mPlaylist.add(metadata);
        }
    }

    public void addPlaylist(Metadata metadata, int index){
        synchronized (mListLock) {
            mPlaylist.add(index, metadata);
        }
    }

    public void addPlaylist(List<Metadata> metadata){
        synchronized (mListLock) {
            mPlaylist.addAll(metadata);
        }
    }

    public void clearAll(){
        synchronized (mListLock) {
            mPlaylist.clear();
        }
    }

    public void replaceAll(List<Metadata> newQueue){
        // Clears and appends in two steps, each taking the lock on its own.
        clearAll();
        addPlaylist(newQueue);
    }

    public Metadata getMetadata(int queueIndex) {
        Metadata returnedMetadata = null;
        synchronized (mListLock) {
            // Returns null for an empty list, a negative index, or an index at or past the end;
            // for example, size 3 and index 3 gives null.
            if ((mPlaylist.size() == 0) || (mPlaylist.size() <= queueIndex) || queueIndex < 0) {
                return returnedMetadata;
            }
            returnedMetadata = mPlaylist.get(queueIndex);
        }
        return returnedMetadata;
    }

    public List<Metadata> getAll(){
        // The copy is filled under the lock and returned, so callers iterate it without holding
        // mListLock.
        List<Metadata> tempQueue = new ArrayList<Metadata>();
        synchronized (mListLock) {
            tempQueue.addAll(mPlaylist);
        }
        return tempQueue;
    }

}
