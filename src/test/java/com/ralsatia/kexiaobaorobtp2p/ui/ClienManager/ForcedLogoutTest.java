package com.ralsatia.kexiaobaorobtp2p.ui.ClienManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ralsatia.kexiaobaorobtp2p.model.request.LoginRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.PopDlgActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginPresenterTest;
import com.ralsatia.kexiaobaorobtp2p.ui.login.SignedIn;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.EOFException;

/**
 * The forced logout: the robot SDK's connection drops, PRClien asks the backend for the user's state, finds a
 * session and a login token that is no longer the account's current one (it signed in elsewhere), and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Test
    public void signingInElsewhereLogsThisAppOut() throws Exception {
        SignedIn.as("13800000031", "abc12345");
        NetworkClient.getInstance().getService(APIService.class).login(new LoginRequest("13800000031", "android",
                StringUtils.MD5("abc12345"), "", "YOUR_APP_KEY", "YOUR_APP_ID")).execute();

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
}
