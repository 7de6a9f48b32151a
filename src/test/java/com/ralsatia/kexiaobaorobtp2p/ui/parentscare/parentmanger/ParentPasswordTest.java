package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prirara.publiclib.model.repository.Account;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Parent management asks the parent password (8888 until changed) before the parent settings. */
@RunWith(RobolectricTestRunner.class)
public class ParentPasswordTest {

    @Test
    public void theParentPasswordGuardsTheSettingsAndAWrongOneIsRefused() {
        Account.setLogin(true);
        Activity manager = Robolectric.buildActivity(ParentMangerActivity.class).setup().get();
        manager.findViewById(R.id.parent_set_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes clicks again
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.pwd_et1);

        password.setText("1234");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_error_tv).getVisibility());
        assertNull(shadowOf(manager).getNextStartedActivity());

        password.setText("8888");
        assertFalse(dialog.isShowing());
        assertEquals(ParentSetActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewParentPasswordIsKeptOnlyAfterTheOldOneIsGiven() {
        Activity update = Robolectric.buildActivity(ParentPwdUpdateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes clicks again
        update.findViewById(R.id.reg_btn).performClick();
        assertEquals(update.getString(R.string.pc_old_password), ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.old_pw_et)).setText("8888");
        ((EditText) update.findViewById(R.id.password_et)).setText("1357");
        ((EditText) update.findViewById(R.id.confirm_et)).setText("1357");
        shadowOf(Looper.getMainLooper()).idle();
        update.findViewById(R.id.reg_btn).performClick();
        assertEquals("1357", SpUtil.readString("parent_pwd_set", "8888"));
    }
}
