package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model;

import android.content.Context;
import android.text.TextUtils;

import com.yzxtcp.UCSManager;
import com.yzxtcp.listener.ILoginListener;

/**
 * Signed in before and lost the connection: connects again in the background, the result going to the context
 * when it listens for it.
 */
public class LoginState implements State {
    @Override
    public void action(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        UCSManager.connect(token, reason -> {
            if (context instanceof ILoginListener) {
                ((ILoginListener) context).onLogin(reason);
            }
        });
    }
}
