package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.listener;

/**
 * Told the IM connection status by MainActivity: 400 connected, 402 no network, 406 connecting, 408 connection
 * lost or login failed, 0 signed out.
 */
public interface IObserverListener {
    void notify(int status);
}
