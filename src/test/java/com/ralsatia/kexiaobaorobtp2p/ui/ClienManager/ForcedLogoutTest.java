package com.ralsatia.kexiaobaorobtp2p.ui.ClienManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.PopDlgActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginPresenterTest;
import com.ralsatia.kexiaobaorobtp2p.ui.login.SignedIn;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;
import com.prirara.publiclib.model.repository.Account;
import com.yzxtcp.data.UcsReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.EOFException;

/**
 * The forced logout: the robot SDK's connection drops, PRClien asks the backend for the user's state, finds a
 * session and a login token that is no longer the account's current one (it signed in elsewhere), and logs out.
 * The chat server's forced offline and its token timeout are told to the user on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Test
    public void signingInElsewhereLogsThisAppOut() throws Exception {
        SignedIn.as("13800000031", "abc12345");
        SignedIn.elsewhere("13800000031", "abc12345");

        // the network is up (validated), so PRClien asks the backend
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);

        PRClien.getInstance().mListen.connectionLost(new EOFException());
        for (int i = 0; i < 10 && Account.isLogin(); i++) {
            LoginPresenterTest.await(() -> !Account.isLogin());
        }

        assertFalse(Account.isLogin());
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PopDlgActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(1, notice.getIntExtra("type", 0));
    }

    @Test
    public void theChatServerForcingThisPhoneOfflineOrItsTokenTimingOutIsToldToTheUser() throws Exception {
        CareRig rig = new CareRig();
        try {
            MainActivity main = rig.open(MainActivity.class);
            main.onSdkStatus(new UcsReason(300102, "signed in on another phone")); // as the chat SDK reports it
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("本终端被强制下线,请重新登陆", ShadowToast.getTextOfLatestToast());
            main.onSdkStatus(new UcsReason(300103, "token timed out"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("token超时,请重新登陆", ShadowToast.getTextOfLatestToast());
        } finally {
            rig.stop();
        }
    }
}
