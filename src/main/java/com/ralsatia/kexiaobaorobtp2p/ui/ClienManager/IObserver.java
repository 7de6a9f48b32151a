/*
 * Callback contract: one method receiving a message code, an integer argument and an untyped
 * payload.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.ClienManager;

public interface IObserver {
    void notify(int what, int arg, Object data);
}
