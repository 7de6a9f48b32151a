package com.ralsatia.kexiaobaorobtp2p.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.ralsatia.kexiaobaorobtp2p.ui.login.SignedIn;
import com.prirara.publiclib.model.repository.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.LocalBackend;

import static com.ralsatia.kexiaobaorobtp2p.ui.login.LoginPresenterTest.await;

/**
 * Register, forgotten password and change password (RegisterPresenter's three view types) against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    static class Screen implements RegisterView {
        final List<String> messages = new ArrayList<>();
        boolean toLogin;
        boolean closed;

        public void showMsg(String msg) { messages.add(msg); }
        public void showMsg(int id) { messages.add(RuntimeEnvironment.getApplication().getString(id)); }
        public void showLoading() { }
        public void hideLoading() { }
        public void getVerifyCode() { }
        public void getVerifyCodeFail() { }
        public void navigateToLogin() { toLogin = true; }
        public void jumpPage(String title, Class clazz) { }
        public void shutDown() { closed = true; }
    }

    private final Screen screen = new Screen();
    private final RegisterPresenter presenter = new RegisterPresenter();
    private final Button codeButton = new Button(RuntimeEnvironment.getApplication());

    @Before
    public void attach() {
        LocalBackend.get();
        presenter.attachView(screen);
    }

    private String captcha(String mobile) throws InterruptedException {
        presenter.findRegisterCode(mobile);
        await(() -> !screen.messages.isEmpty());
        screen.messages.clear();
        return LocalBackend.get().backend().captchaFor(mobile);
    }

    @Test
    public void registerSignsTheNewUserIn() throws Exception {
        presenter.verifyInfo((byte) 1, new HashMap<>(), "13800000011", "abc12345", "abc12345",
                captcha("13800000011"), codeButton, "");
        await(() -> screen.toLogin || !screen.messages.isEmpty());

        assertTrue(screen.toLogin);
        assertTrue(Account.isLogin());
        assertEquals("13800000011", Account.getUser().getMobile());
    }

    @Test
    public void aResetPasswordIsTheOneToLogInWith() throws Exception {
        SignedIn.register("13800000012", "abc12345");
        presenter.verifyInfo((byte) 2, null, "13800000012", "new12345", "new12345",
                captcha("13800000012"), codeButton, null);
        await(() -> screen.closed || !screen.messages.isEmpty());

        assertTrue(screen.messages.toString(), screen.closed);
        SignedIn.logIn("13800000012", "new12345");
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        SignedIn.as("13800000013", "abc12345");
        presenter.verifyInfo((byte) 3, null, "wrong123", "new12345", "new12345", null, null, null);
        await(() -> screen.closed || !screen.messages.isEmpty());
        assertEquals("[原密码错误]", screen.messages.toString());

        presenter.verifyInfo((byte) 3, null, "abc12345", "new12345", "new12345", null, null, null);
        await(() -> screen.closed);
        assertTrue(screen.closed);
        SignedIn.logIn("13800000013", "new12345");
    }
}
