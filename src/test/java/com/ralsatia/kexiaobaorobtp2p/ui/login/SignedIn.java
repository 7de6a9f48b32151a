package com.ralsatia.kexiaobaorobtp2p.ui.login;

import com.ralsatia.kexiaobaorobtp2p.model.request.LoginRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkClientNew;
import com.prirara.publiclib.pub_utils.StringUtils;

import java.util.HashMap;

import stubserver.LocalBackend;

/** Tests' account set-up: a user registered in the backend stand-in, logged in through LoginPresenter. */
public final class SignedIn {

    private SignedIn() {
    }

    public static void register(String mobile, String password) throws Exception {
        LocalBackend.get();
        APIService api = NetworkClientNew.getInstance().getService(APIService.class);
        api.findRegisterCode(new VerifyCodeRequest(mobile, "YOUR_APP_KEY")).execute();
        api.register(new HashMap<>(), new RegisterRequest("YOUR_APP_KEY", "YOUR_REGISTER_SECRET", mobile,
                LocalBackend.get().backend().captchaFor(mobile), StringUtils.MD5(password), "")).execute();
    }

    public static void as(String mobile, String password) throws Exception {
        register(mobile, password);
        logIn(mobile, password);
    }

    public static void logIn(String mobile, String password) throws Exception {
        LoginPresenterTest.Screen screen = new LoginPresenterTest.Screen();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(screen);
        presenter.login(mobile, password);
        LoginPresenterTest.await(() -> screen.home || !screen.messages.isEmpty());
        if (!screen.home) {
            throw new IllegalStateException("no login: " + screen.messages);
        }
    }

    /** The same user signs in on another phone, so the token this app holds is no longer the account's current one. */
    public static void elsewhere(String mobile, String password) throws Exception {
        NetworkClient.getInstance().getService(APIService.class).login(new LoginRequest(mobile, "android",
                StringUtils.MD5(password), "", "YOUR_APP_KEY", "YOUR_APP_ID")).execute();
    }
}
