package com.ralsatia.kexiaobaorobtp2p.ui.checkversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.response.VersionInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginPresenterTest;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update.APPUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalBackend;

/** The update check against the backend's version answer (stubs/server offers a version above the app's). */
@RunWith(RobolectricTestRunner.class)
public class ClourdingVersionCheckerTest {

    @Test
    public void aNewerVersionIsOfferedAndLeadsToTheUpdateScreen() throws Exception {
        LocalBackend.get();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new ClourdingVersionChecker().startVersionCheck(activity);
        LoginPresenterTest.await(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(MainApplication.getInstance().isUpdate());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(APPUpdateActivity.class.getName(), update.getComponent().getClassName());
        VersionInfoResponse version = (VersionInfoResponse) update.getSerializableExtra(ClourdingVersionChecker.EXTRA_VERSION);
        assertEquals("1.1", version.versionName);
    }
}
