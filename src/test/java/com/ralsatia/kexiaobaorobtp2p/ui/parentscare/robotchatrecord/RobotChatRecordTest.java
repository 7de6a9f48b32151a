package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import stubserver.LocalBackend;

/** The robot's chats of the last seven days, a day at a time, from the backend stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class RobotChatRecordTest {

    private static String firstLine(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void eachDayShowsItsChatsAndADayWithoutShowsTheTip() throws Exception {
        LocalBackend.get();
        Account.setLogin(true);
        DeviceBean robot = new DeviceBean();
        robot.setDeviceId(Backend.ROBOT_ID);
        MainApplication.getInstance().setmDeviceBean(robot);

        RobotChatRecordActivity records = Robolectric.buildActivity(RobotChatRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("早上好", firstLine(list, R.id.baby_text));

        records.findViewById(R.id.re_day6).performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("一加一等于几", firstLine(list, R.id.baby_text));

        records.findViewById(R.id.re_day4).performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvRobotChatTips).getVisibility());
    }
}
