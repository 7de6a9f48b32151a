package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.programing.ProgramingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import stub.robot.RobotState;

/**
 * Music and dance: a dance programmed and saved on the robot, listed after the built-in ones, played and deleted; the
 * song chooser lists each song once.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicalDanceTest {

    private CareRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CareRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void aProgrammedDanceIsSavedOnTheRobotListedAndPlayed() throws Exception {
        ProgramingActivity program = rig.open(ProgramingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramingActivity.class).putExtra("newOrEdit", 1));
        click(program.findViewById(R.id.tvProgramingChooseMusic));
        ListView songs = program.findViewById(R.id.lvProgramingMusicList);
        assertTrue(await(() -> songs.getAdapter().getCount() == 6));
        songs.performItemClick(null, 1, 1);
        click(program.findViewById(R.id.tvProgramingChooseMusic));
        click(program.findViewById(R.id.btProgramingActionLeft1));
        click(program.findViewById(R.id.btProgramingActionRotate));
        click(program.findViewById(R.id.tvProgramingTitleRight));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etStepName)).setText("转圈圈");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvStepConfirm).performClick();

        RobotState robot = rig.robot.getState();
        assertTrue(await(() -> robot.dances.size() == 1));
        JsonObject saved = robot.dances.values().iterator().next();
        assertEquals("转圈圈", saved.get("step_name").getAsString());
        assertEquals("花好月圆", saved.get("music_name").getAsString());
        assertEquals("59", saved.get("foot_action").getAsString());
        // the next song chooser lists each song once: the saved dance's song is not listed again
        ProgramingActivity next = rig.open(ProgramingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramingActivity.class).putExtra("newOrEdit", 1));
        click(next.findViewById(R.id.tvProgramingChooseMusic));
        ListView nextSongs = next.findViewById(R.id.lvProgramingMusicList);
        assertTrue(await(() -> nextSongs.getAdapter().getCount() > 0));
        assertEquals(6, nextSongs.getAdapter().getCount());

        MusicalDanceActivity dances = rig.open(MusicalDanceActivity.class);
        ListView list = dances.findViewById(R.id.lvMusicList);
        assertTrue(await(() -> list.getAdapter().getCount() == 7));
        list.performItemClick(null, 6, 6);
        String playing = saved.get("step_id").getAsString();
        assertTrue(await(() -> ("/{\"step_id\":\"" + playing + "\"}/begin_dance").equals(robot.lastEvent)));
    }

    @Test
    public void theChosenDanceAndTheLastRowAreDeletedOnTheRobot() throws Exception {
        RobotState robot = rig.robot.getState();
        for (String id : new String[]{"s1", "s2", "s3"}) {
            JsonObject dance = new JsonObject();
            dance.addProperty("step_id", id);
            dance.addProperty("step_name", id);
            robot.dances.put(id, dance);
        }
        MusicalDanceActivity dances = rig.open(MusicalDanceActivity.class);
        ListView list = dances.findViewById(R.id.lvMusicList);
        assertTrue(await(() -> list.getAdapter().getCount() == 9));
        delete(list, 6);
        assertTrue(await(() -> robot.dances.keySet().equals(new HashSet<>(Arrays.asList("s2", "s3")))));
        delete(list, 7);
        assertTrue(await(() -> robot.dances.keySet().equals(Collections.singleton("s2"))));
    }

    /** Long-presses the row and picks its menu's delete. */
    private static void delete(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
    }
}
