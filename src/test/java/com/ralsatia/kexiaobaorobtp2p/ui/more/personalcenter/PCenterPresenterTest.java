package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.IsUserCurrentTokenRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginPresenterTest;
import com.ralsatia.kexiaobaorobtp2p.ui.login.SignedIn;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logout from the personal center (PCenterPresenter) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class PCenterPresenterTest {

    static class Screen implements PCenterView {
        boolean loggedOut;

        public void showName(String nameString) { }
        public void showNickName(String nickString) { }
        public void refreshHeadPic(String filepath) { }
        public void showLoading() { }
        public void stopLoading() { }
        public void showMsg(String msg) { }
        public void showPhoneNum(String phoneNum) { }
        public void showMsg(int resId) { }
        public void finishSelf() { }
        public void finishSelfLogout() { loggedOut = true; }
        public void tokenInvalid() { }
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndHere() throws Exception {
        SignedIn.as("13800000021", "abc12345");
        String userId = Account.getUserId();
        String token = Account.getLoginToken();
        Screen screen = new Screen();
        PCenterPresenter presenter = new PCenterPresenter();
        presenter.attachView(screen);

        presenter.logout(APIUtils.toMap(RuntimeEnvironment.getApplication()));
        LoginPresenterTest.await(() -> screen.loggedOut);

        assertTrue(screen.loggedOut);
        assertFalse(Account.isLogin());
        assertEquals("0", NetworkClient.getInstance().getService(APIService.class)
                .isUserCurrentToken(new IsUserCurrentTokenRequest(userId, token, "YOUR_USER_KEY"))
                .execute().body().data.isCurrentUser);
    }
}
