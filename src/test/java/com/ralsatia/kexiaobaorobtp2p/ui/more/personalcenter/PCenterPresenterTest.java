package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.IsUserCurrentTokenRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginPresenterTest;
import com.ralsatia.kexiaobaorobtp2p.ui.login.SignedIn;
import com.prirara.publiclib.activity.TextActivityDialog;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/** The personal center (PCenterPresenter) against stubs/server: the head picture, logout. */
@RunWith(RobolectricTestRunner.class)
public class PCenterPresenterTest {

    static class Screen implements PCenterView {
        boolean loggedOut;
        String headPic;

        public void showName(String nameString) { }
        public void showNickName(String nickString) { }
        public void refreshHeadPic(String filepath) { headPic = filepath; }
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

    @Test
    public void anUploadedHeadPictureLoadsAfterLoggingInAgain() throws Exception {
        SignedIn.as("13800000022", "abc12345");
        File picture = File.createTempFile("head", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        Screen screen = new Screen();
        PCenterPresenter presenter = new PCenterPresenter();
        presenter.attachView(screen);

        presenter.upLoadingHeadPic("2", picture.getPath());
        LoginPresenterTest.await(() -> screen.headPic != null);
        SignedIn.logIn("13800000022", "abc12345");

        assertNotNull(ImageIO.read(new URL(Account.getUser().getHeadPic())));
    }

    @Test
    public void aLoginEndedElsewhereOffersSigningInAgainEvenAfterTheNoticeTurns() throws Exception {
        SignedIn.as("13800000024", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device does
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        SignedIn.elsewhere("13800000024", "abc12345");

        center.findViewById(R.id.nick_rl).performClick();
        ((EditText) center.findViewById(R.id.content_et)).setText("Mum");
        center.findViewById(R.id.right_tv).performClick();
        Intent[] notice = new Intent[1];
        LoginPresenterTest.await(() -> (notice[0] = shadowOf(center).getNextStartedActivity()) != null);
        assertEquals(TextActivityDialog.class.getName(), notice[0].getComponent().getClassName());

        ActivityController<TextActivityDialog> dialog = Robolectric.buildActivity(TextActivityDialog.class, notice[0]).setup();
        dialog.recreate();
        dialog.get().findViewById(R.id.confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }
}
