package com.prirara.photoviewlib.listener;

/**
 * Receives the reply of an ImageRequest call, on the thread the reply arrived on.
 */
public interface CallbackInfo {

    void onCallback(com.prirara.photoviewlib.entity.CallbackInfo info);
}
