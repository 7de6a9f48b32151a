/*
 * Contract for handling an event identified by one char, with an untyped payload.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.ClienManager;

public interface PRInterface {
    void HandleUSMgrEvent(char event, Object data);
}
