package com.ralsatia.kexiaobaorobtp2p.ui.parentscare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.DeviceScreenshotInfo;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDeviceAppListRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.more.applicationmanagement.AppManageActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.AdultSupervisionFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.BellRembinderFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.EditorBellRembinderFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.NewBellRembinderFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.ParentPictureDetailActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.ParentRemoteCaptureActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.ParentRemoteScreenshotActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.StudyResportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import pl.droidsonroids.gif.GifDrawable;
import stub.robot.RobotStandIn;
import stubserver.Backend;

/** The parents' care screens against mosquitto, the robot stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentsCareScreensTest {

    private static final String ROBOT = Backend.ROBOT_ID;

    private CareRig rig;
    private RobotStandIn robot;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        rig = new CareRig();
        robot = rig.robot;
    }

    @After
    public void tearDown() throws Exception {
        // no screen stays an observer of PRClien
        screens.forEach(ActivityController::destroy);
        rig.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(CareRig.await(done));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void aReminderCreatedIsListedEditedAndDeleted() throws Exception {
        Activity add = open(NewBellRembinderFragmentActivity.class, null);
        ((EditText) add.findViewById(R.id.reminder_title_et)).setText("吃药");
        add.findViewById(R.id.reminder_family_select_cb).performClick(); // the whole family
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.reminder_time_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.right_tv).performClick();
        await(add::isFinishing);
        assertEquals(add.getResources().getStringArray(R.array.relation_name_array).length - 1,
                robot.getState().reminders.values().iterator().next().getAsJsonArray("member").size());

        Activity list = open(BellRembinderFragmentActivity.class, null);
        await(() -> rows(list) == 1 && row(list, 0) != null);
        assertEquals("吃药", ((TextView) row(list, 0).findViewById(R.id.thing_title_tv)).getText().toString());

        row(list, 0).performClick();
        Activity edit = open(EditorBellRembinderFragmentActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.reminder_title_et)).setText("喝水");
        edit.findViewById(R.id.right_tv).performClick();
        await(edit::isFinishing);
        assertEquals("喝水", robot.getState().reminders.values().iterator().next().get("topic").getAsString());
        screens.get(1).pause().resume();
        await(() -> row(list, 0) != null
                && "喝水".equals(((TextView) row(list, 0).findViewById(R.id.thing_title_tv)).getText().toString()));

        row(list, 0).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(list) == 0);
        assertTrue(robot.getState().reminders.isEmpty());
    }

    @Test
    public void anAppSwitchedOffOnTheRobotShowsOff() throws Exception {
        Activity apps = open(AppManageActivity.class, null);
        await(() -> rows(apps) > 0 && row(apps, 0) != null);
        View box = row(apps, 0).findViewById(R.id.checkbox_iv);
        assertTrue(box.isSelected());
        box.performClick();

        await(() -> "0".equals(robot.getState().care.apps.get("com.example.abc")));
        APIService api = NetworkClient.getInstance().getService(APIService.class);
        await(() -> {
            try {
                return "0".equals(api.getDeviceAppList(new GetDeviceAppListRequest(ROBOT, "")).execute()
                        .body().data.deviceAppInfoList.get(0).getAppState());
            } catch (java.io.IOException e) {
                return false;
            }
        });
        Activity again = open(AppManageActivity.class, null);
        await(() -> rows(again) > 0 && row(again, 0) != null);
        assertFalse(row(again, 0).findViewById(R.id.checkbox_iv).isSelected());
    }

    @Test
    public void theCaptureAndScreenshotScreensListTheRobotsPicturesOfTheirKind() throws Exception {
        Activity captures = open(ParentRemoteCaptureActivity.class, null);
        Activity screenshots = open(ParentRemoteScreenshotActivity.class, null);
        // the seed holds two screenshots (type 0) and two captures (type 1)
        await(() -> rows(captures) == 2 && rows(screenshots) == 2);
        RecyclerView list = captures.findViewById(R.id.recycler_view);
        assertEquals("shot3", ((DeviceScreenshotInfo) ((CommonAdapter<?>) list.getAdapter()).getDatas().get(0)).getId());

        // a new capture (the screen takes one 10 s after the last) is listed, its picture served as an image
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        captures.findViewById(R.id.right_iv).performClick();
        await(() -> rows(captures) == 3);
        String url = ((DeviceScreenshotInfo) ((CommonAdapter<?>) list.getAdapter()).getDatas().get(2)).getImgUrl();
        assertNotNull(url, ImageIO.read(new URL(url)));

        // a capture tapped opens full size
        await(() -> row(captures, 0) != null);
        row(captures, 0).performClick();
        Activity picture = open(ParentPictureDetailActivity.class, shadowOf(captures).getNextStartedActivity());
        await(() -> ((ImageView) picture.findViewById(R.id.photoView)).getDrawable() != null);
    }

    @Test
    public void theSupervisionScreenSendsTheTappedActionToTheRobot() throws Exception {
        Activity supervision = open(AdultSupervisionFragmentActivity.class, null);
        await(() -> row(supervision, 1) != null);
        row(supervision, 1).performClick();
        await(() -> "休息/休息一下/rest".equals(robot.getState().care.supervision));
        assertTrue(((ImageView) supervision.findViewById(R.id.gif_name)).getDrawable() instanceof GifDrawable);
    }

    @Test
    public void theStudyReportDrawsTheWeeksBars() throws Exception {
        Activity report = open(StudyResportActivity.class, null);
        View chart = report.findViewById(R.id.study_chart_view);
        report.findViewById(R.id.study_report_week_checkbox).performClick();
        int color = report.getResources().getColor(R.color.ver_bar_week_color);
        // the seed's last 30 days of study, one bar per week they fall in
        Set<Integer> weeks = new HashSet<>();
        Calendar day = Calendar.getInstance(Locale.CHINA);
        for (int i = 0; i < 30; i++, day.add(Calendar.DAY_OF_MONTH, -1)) {
            weeks.add(day.get(Calendar.WEEK_OF_YEAR));
        }
        await(() -> bars(chart, color) == weeks.size());
    }

    /** The runs of columns in which the chart draws the colour. */
    private static int bars(View chart, int color) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int runs = 0;
        boolean in = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            boolean hit = false;
            for (int y = 0; y < bitmap.getHeight() && !hit; y++) {
                hit = bitmap.getPixel(x, y) == color;
            }
            runs += hit && !in ? 1 : 0;
            in = hit;
        }
        return runs;
    }
}
