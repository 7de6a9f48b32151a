package com.ralsatia.kexiaobaorobtp2p.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.publiclib.model.repository.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /** A login screen that records what the presenter tells it. */
    static class Screen implements LoginView {
        final List<String> messages = new ArrayList<>();
        boolean home;

        @Override
        public void loginValidate(String username, String password) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void navigateToHome() {
            home = true;
        }

        @Override
        public void showMsg(String msg) {
            messages.add(msg);
        }

        @Override
        public void showMsg(int msgID) {
            messages.add("#" + msgID);
        }
    }

    private final Screen screen = new Screen();
    private final LoginPresenter presenter = new LoginPresenter();

    @Before
    public void registerUser() throws Exception {
        SignedIn.register("13800000001", "abc12345");
        presenter.attachView(screen);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStoresTheAccountAndTheImTokenAndGoesHome() throws Exception {
        presenter.login("13800000001", "abc12345");
        await(() -> screen.home || !screen.messages.isEmpty());

        assertTrue(screen.home);
        assertTrue(Account.isLogin());
        assertEquals("13800000001", Account.getUser().getMobile());
        assertFalse(Account.getUserId().isEmpty());
        assertFalse(SpUtil.readString(SpUtil.IMToken).isEmpty());
        assertEquals(Account.getLoginToken(), SpUtil.readString(SpUtil.IMToken));
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() throws Exception {
        presenter.login("13800000001", "wrong1234");
        await(() -> screen.home || !screen.messages.isEmpty());

        assertFalse(screen.home);
        assertFalse(Account.isLogin());
        assertEquals("[密码错误]", screen.messages.toString());
    }
}
