package com.ralsatia.kexiaobaorobtp2p.ui.gallery;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prirara.photoviewlib.activity.FamilyPhotoActivity;
import com.prirara.photoviewlib.manager.ImageRequest;
import com.prirara.publiclib.model.repository.Account;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Family moments: photos picked, uploaded and published, then listed in the family album. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPhotoTest {

    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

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
    public void twoPickedPhotosArePublishedAndListedNewestFirst() throws Exception {
        List<Object> earlier = new ArrayList<>();
        new ImageRequest().imageUpload(Account.getUserId(), Collections.singletonList("garden.png"), "", earlier::add);
        assertTrue(await(() -> earlier.size() == 1));

        MainActivity main = rig.open(MainActivity.class);
        click(main.findViewById(R.id.robot_message_rb));
        click(main.findViewById(R.id.family_rl));
        FamilyPhotoActivity album = rig.open(FamilyPhotoActivity.class, shadowOf(main).getNextStartedActivity());
        click(album.findViewById(R.id.right_iv_second));
        ShadowActivity.IntentForResult publishing = shadowOf(album).getNextStartedActivityForResult();
        CommonActivity publisher = rig.open(CommonActivity.class, publishing.intent);
        RecyclerView grid = publisher.findViewById(R.id.photo_select_recycle_view);
        List<File> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            photos.add(png());
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(publisher).receiveResult(shadowOf(publisher).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photos.get(i))));
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 2000);
        }
        click(publisher.findViewById(R.id.right_tv));
        assertTrue(await(publisher::isFinishing));
        shadowOf(album).receiveResult(publishing.intent, shadowOf(publisher).getResultCode(), null);

        album.finish();
        click(main.findViewById(R.id.family_rl));
        FamilyPhotoActivity reopened = rig.open(FamilyPhotoActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView moments = reopened.findViewById(R.id.moment_recyclerView);
        assertTrue(await(() -> moments.getAdapter().getItemCount() >= 2));
        moments.measure(0, 0);
        moments.layout(0, 0, 1000, 4000);
        ViewGroup newest = (ViewGroup) moments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, ((ViewGroup) newest.findViewById(R.id.family_photo_images_ll)).getChildCount());
        ViewGroup older = (ViewGroup) moments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(1, ((ViewGroup) older.findViewById(R.id.family_photo_images_ll)).getChildCount());
        for (File photo : photos) {
            assertNotNull(photo.getName(), rig.server.backend().photos.file(photo.getName()));
        }
    }

    private File png() throws Exception {
        File file = File.createTempFile("family", ".png", gallery.getRoot());
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
