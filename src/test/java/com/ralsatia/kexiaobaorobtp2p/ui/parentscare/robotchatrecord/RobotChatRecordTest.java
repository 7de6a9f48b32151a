package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The robot's chats of the last seven days, a day at a time, from the backend stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class RobotChatRecordTest {

    /** What the rows say, the child's lines as "主人:..." and the robot's as "机器人:...". */
    private static List<String> lines(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            boolean child = row.itemView.findViewById(R.id.baby_left_layout).getVisibility() == View.VISIBLE;
            TextView text = row.itemView.findViewById(child ? R.id.baby_text : R.id.robot_text);
            lines.add((child ? "主人:" : "机器人:") + text.getText());
        }
        return lines;
    }

    @Test
    public void eachDayShowsItsChatsAndADayWithoutShowsTheTip() throws Exception {
        CareRig rig = new CareRig();
        RobotChatRecordActivity records = rig.open(RobotChatRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 4));
        assertTrue(lines(list).toString(), lines(list).containsAll(Arrays.asList("主人:早上好", "机器人:早上好呀，今天也要开心哦")));

        CareRig.click(records.findViewById(R.id.re_day6));
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(lines(list).containsAll(Arrays.asList("主人:一加一等于几", "机器人:一加一等于二")));

        CareRig.click(records.findViewById(R.id.re_day4));
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvRobotChatTips).getVisibility());
        rig.stop();
    }
}
