package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetMyBookShelfRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.LookUpBookReadCountRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo.BookInfoActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo.BookRecordActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookInfoItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode.BookScannerFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode.ScanCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stub.robot.FileSyncResponder;
import stub.robot.RobotState;

/**
 * Picture books from the shelf to the robot: add by code, delete, read on the robot, record a voice for it and
 * choose it.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureBookTest {

    private static final String FIRST_BOOK = "{\"id\":\"1\",\"bookNo\":\"9787544270878\",\"bookName\":\"猜猜我有多爱你\"}";

    private CareRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CareRig();
        // the media player stand-in: the beep and the recordings play as one second of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    private void scan(String code) throws InterruptedException {
        ScanCodeActivity scanner = rig.open(ScanCodeActivity.class);
        BookScannerFragment fragment = (BookScannerFragment) scanner.getSupportFragmentManager()
                .findFragmentById(R.id.book_scanner_fragment);
        fragment.mScannerHandler.handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
        assertTrue(await(scanner::isFinishing));
    }

    private int shelfOnServer() throws Exception {
        return NetworkClient.getInstance().getService(APIService.class).getMyBookShelf(
                APIUtils.toMap(RuntimeEnvironment.getApplication()),
                new GetMyBookShelfRequest(Account.getUserId(), Account.getDeviceId(), "", "YOUR_APP_ID"))
                .execute().body().data.appBookList.size();
    }

    @Test
    public void aBookAddedByItsCodeIsOnTheShelfTellsTheRobotAndIsDeleted() throws Exception {
        scan("9787544270878");
        RobotState robot = rig.robot.getState();
        assertTrue(await(() -> "refresh/refresh/refresh".equals(robot.lastEvent)));

        BookPictureActivity books = rig.open(BookPictureActivity.class);
        RecyclerView shelf = books.findViewById(R.id.my_book_recyclerView);
        assertTrue(await(() -> shelf.getAdapter().getItemCount() == 1));
        shelf.measure(0, 0);
        shelf.layout(0, 0, 1080, 1920);
        assertEquals("猜猜我有多爱你", ((TextView) shelf.getChildAt(0).findViewById(R.id.book_name)).getText().toString());

        shelf.getChildAt(0).performLongClick();
        await(() -> books.findViewById(R.id.book_picture_delete_layout).isShown());
        shelf.getChildAt(0).performClick();
        click(books.findViewById(R.id.code_scan_img));
        assertTrue(await(() -> shelf.getAdapter().getItemCount() == 0));
        assertEquals(0, shelfOnServer());
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageAndAddsNothing() throws Exception {
        scan("6900000000000");
        assertEquals("未找到该绘本", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shelfOnServer());
    }

    @Test
    public void aBookOfOddPagesEndsOnItsLastTwoPages() {
        BookInfoItem[] pages = new Gson().fromJson(
                "[{pageNo:'1'},{pageNo:'2'},{pageNo:'3'},{pageNo:'4'},{pageNo:'5'}]", BookInfoItem[].class);
        PRClien.getInstance().setmBookInfoList(new ArrayList<>(Arrays.asList(pages)));
        PRClien.getInstance().setmBookInfoComList();
        assertEquals(3, PRClien.getInstance().getmBookInfoComList().size());
        assertEquals("4", PRClien.getInstance().getmBookInfoComList().get(2).getPageNo());
    }

    private BookInfoActivity openFirstBook() throws InterruptedException {
        PRClien.getInstance().setmBookItem(new Gson().fromJson(FIRST_BOOK, BookItem.class));
        // the pages come from this screen's request, not from an earlier test's book
        PRClien.getInstance().getmBookInfoComList().clear();
        BookInfoActivity book = rig.open(BookInfoActivity.class);
        assertTrue(await(() -> PRClien.getInstance().getmBookInfoComList().size() == 3));
        return book;
    }

    @Test
    public void aBookReadPlaysItsPageOnTheRobotAndCountsAsRead() throws Exception {
        BookInfoActivity book = openFirstBook();
        click(book.findViewById(R.id.book_play));
        RobotState robot = rig.robot.getState();
        assertTrue(await(() -> robot.lastEvent != null && robot.lastEvent.startsWith("1/{\"bookpage\":\"1\"")
                && robot.lastEvent.endsWith("/play")));

        Thread.sleep(2100);
        book.onBackPressed();
        APIService api = NetworkClient.getInstance().getService(APIService.class);
        assertTrue(await(book::isFinishing));
        assertEquals("1", api.lookUpBookReadCount(APIUtils.toMap(book), new LookUpBookReadCountRequest(
                Account.getUserId(), Account.getDeviceId(), "", "YOUR_APP_ID")).execute().body().data.acount);
    }

    @Test
    public void aVoiceRecordedOnTheLastPageIsSentToTheRobot() throws Exception {
        FileSyncResponder robotFiles = rig.syncFiles();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Account.setUserAgreement(true);

        BookInfoActivity book = openFirstBook();
        click(book.findViewById(R.id.book_picture_record_layout));
        BookRecordActivity recorder = rig.open(BookRecordActivity.class, shadowOf(book).getNextStartedActivity());
        ((ViewPager) recorder.findViewById(R.id.view_page)).setCurrentItem(2);
        click(recorder.findViewById(R.id.book_picture_info_record_icon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(recorder.findViewById(R.id.book_picture_info_record_icon));
        click(recorder.findViewById(R.id.recode_next_text));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(await(recorder::isFinishing));
        rig.close(recorder);

        // "choose voice" on the book offers the voice recorded for it (the robot answers after keeping the files)
        click(book.findViewById(R.id.book_picture_select_sound_layout));
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        RecyclerView voices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.device_list_item);
        String file = robotFiles.files.keySet().stream().filter(name -> name.endsWith("_1_3.mp3")).findFirst().orElse("");
        assertTrue(robotFiles.files.keySet().toString(), !file.isEmpty());
        assertEquals(Collections.singletonList(file.substring(0, file.length() - "_1_3.mp3".length())),
                ((CommonAdapter<?>) voices.getAdapter()).getDatas());
    }
}
