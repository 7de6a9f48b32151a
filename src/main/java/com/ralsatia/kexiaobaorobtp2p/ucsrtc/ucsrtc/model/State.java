package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model;

import android.content.Context;

/**
 * How to sign in to IM again with the stored token, depending on whether this user was signed in before.
 */
public interface State {
    void action(Context context, String token);
}
