/*
 * Contract whose single method forwards a message code, integer argument and payload.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.ClienManager;

public interface PRListener {

    void notifyObservers(int what, int arg, Object data);
}
