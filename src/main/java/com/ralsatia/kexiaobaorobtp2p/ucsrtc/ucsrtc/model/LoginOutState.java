package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model;

import android.content.Context;
import android.text.TextUtils;

import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.userdata.LoginHandler;
import com.yzxtcp.UCSManager;
import com.yzxtcp.listener.ILoginListener;

/**
 * Not signed in yet: signs in with the token, the current LoginHandler showing the progress (start, then finish or
 * fail), and the result going to the context when it listens for it.
 */
public class LoginOutState implements State {
    @Override
    public void action(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        LoginHandler.sendStatus(LoginHandler.LOGIN_REST_STARTGETTOKEN);
        UCSManager.connect(token, reason -> {
            LoginHandler.sendStatus(reason.getReason() == UCSManager.LOGIN_SUCCESS
                    ? LoginHandler.LOGIN_REST_FINISH : LoginHandler.LOGIN_STATUS_FAIL);
            if (context instanceof ILoginListener) {
                ((ILoginListener) context).onLogin(reason);
            }
        });
    }
}
