/*
 * Process-wide holder for the current DanceBean, so one screen can set it and another read it
 * through the lazily created singleton.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;

public class MusicalManager {

    private static volatile MusicalManager instance;
    private static DanceBean danceBean;

    public static MusicalManager getsInstance() {
        // Double-checked locking: the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (MusicalManager.class) {
                if (instance == null) {
                    instance = new MusicalManager();
                }
            }
        }
        return instance;
    }

    public void setMusical(DanceBean danceBeanNew) {
        danceBean = danceBeanNew;
    }

    public
    DanceBean getMusical() {
        return danceBean;
    }

}
