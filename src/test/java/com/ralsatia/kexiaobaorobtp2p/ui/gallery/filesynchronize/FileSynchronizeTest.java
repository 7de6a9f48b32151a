package com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import com.prirara.photoviewlib.activity.FamilyPhotoActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stub.robot.FileSyncResponder;
import stubserver.Backend;

/** The robot's album: the phone finds the robot on the LAN and sends it the files it holds for it. */
@RunWith(RobolectricTestRunner.class)
public class FileSynchronizeTest {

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
    public void aFileIsSentToTheRobotFoundOnTheLan() throws Exception {
        FileSyncResponder robotFiles = rig.syncFiles();
        File folder = new File(Environment.getExternalStorageDirectory(), "proschoolrobot/" + Backend.ROBOT_ID + "/14/管理员");
        byte[] song = "a recorded song".getBytes(StandardCharsets.UTF_8);
        folder.mkdirs();
        Files.write(new File(folder, "song.mp3").toPath(), song);

        MainActivity main = rig.open(MainActivity.class);
        click(main.findViewById(R.id.robot_message_rb));
        click(main.findViewById(R.id.family_rl));
        FamilyPhotoActivity album = rig.open(FamilyPhotoActivity.class, shadowOf(main).getNextStartedActivity());
        click(album.findViewById(R.id.right_iv));
        FileSynchronizeActivity sync = rig.open(FileSynchronizeActivity.class, shadowOf(album).getNextStartedActivity());
        click(sync.findViewById(R.id.btnSendBrocase));
        TextView log = sync.findViewById(R.id.et);
        assertTrue(await(() -> log.getText().toString().contains("获取IP地址：127.0.0.1")));
        click(sync.findViewById(R.id.btnSend));

        assertTrue(robotFiles.files.keySet() + " " + log.getText(), await(() -> Arrays.equals(song, robotFiles.files.get("song.mp3"))));
    }
}
