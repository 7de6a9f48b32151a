/*
 * Keeps one shared list of IRalsatia listeners: setIRalsatiaListener appends,
 * removeIRalsatiaListener deletes, and getListenerList hands out the list itself, so changes made
 * through it alter the registry.
 */
package com.belritia.mqttserve.sdk;

import java.util.ArrayList;

/**
 * Process-wide registry of IRalsatia listeners. getInstance creates it on the first call and
 * returns that same instance afterwards.
 */
public class RalsatiaCallback {

    private static RalsatiaCallback ralsatiaCallback;
    private ArrayList<IRalsatia> listenerList = new ArrayList<>();

    private RalsatiaCallback(){
    }

    public static RalsatiaCallback getInstance() {
        if (ralsatiaCallback == null) {
            ralsatiaCallback = new RalsatiaCallback();
        }

        return ralsatiaCallback;
    }

    public ArrayList<IRalsatia> getListenerList() {
        return listenerList;
    }

    /**
     * Null is ignored, and a listener that is the same object as, or equals, one already held is
     * not added again; otherwise it goes at the end, keeping registration order.
     */
    public void setIRalsatiaListener(IRalsatia listener) {
        if (listener == null) {
            return;
        }
        for (IRalsatia item : listenerList) {
            if (item == listener) {
                return;
            }
            if (item.equals(listener)) {
                return;
            }
        }
        listenerList.add(listener);
    }

    public void removeIRalsatiaListener(IRalsatia listener) {
        if (listener == null) {
            return;
        }
        listenerList.remove(listener);
    }

}
