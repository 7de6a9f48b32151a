/*
 * Runs the picture-book screen, a two-page pager in which page 0 is MyBookShelfFragment and page 1
 * is BookPictureFragment, switched only by tab clicks because touch swiping is consumed. A delete
 * mode is stored in isDeleteBook. refreshTabLayout sets it and posts a message, and the handler
 * then swaps the header layouts and changes the scan icon into a delete button. Select-all state
 * lives in isAllSelect, is mirrored to PRClien through setMyBookSlectList, and reaches the shelf
 * fragment through getCurrentFragment. Between onResume and onPause the activity is registered as
 * a PRClien observer, so notify can close the loading dialog and show failure toasts.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookshop.BookPictureFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history.BookHistoryActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.mybook.MyBookShelfFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode.ScanCodeActivity;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.pub_adapter.NoDestroyItemPagerAdapter;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BookPictureActivity extends BaseActivity implements IObserver {

    @BindView(R.id.book_view_pager)
    NoSlideViewPager mViewPager;

    @BindView(R.id.bookpicture_tab_layout)
    RelativeLayout bookpicture_tab;

    @BindView(R.id.bookpicture_tab_delete_layout)
    RelativeLayout bookpicture_delete_tab;

    @BindView(R.id.bookshelves_name)
    TextView bookshelf_name;

    @BindView(R.id.bookshelves_select)
    ImageView bookshelf_img;

    @BindView(R.id.bookpicture_name)
    TextView bookpicture_name;

    @BindView(R.id.bookpicture_select)
    ImageView bookpicture_img;

    @BindView(R.id.code_scan_img)
    ImageView codescan;

    @BindView(R.id.book_picture_layout)
    RelativeLayout book_picture_layout;

    @BindView(R.id.book_picture_delete_layout)
    RelativeLayout book_picture_delete_layout;

    @BindView(R.id.all_delete_book)
    TextView is_select_book_name;

    /**
     * Created lazily by showProgressDialog and set back to null by dismissLoadDialog, so the next
     * show builds a new dialog.
     */
    protected LoadDialog progressDialog;

    private NoDestroyItemPagerAdapter adapter;
    /**
     * Changed only through refreshTabLayout, and read by the handler and by the scan-icon click to
     * choose between deleting and scanning.
     */
    private boolean isDeleteBook = false;
    /**
     * Decides the argument that deleteBookCmd passes to the shelf fragment (true gives 0, false
     * gives 1); the cancel button and deleteBookRefreshView reset it to false.
     */
    private boolean isAllSelect = false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_picture_layout);
        init();
    }

    @Override
    protected void initView() {
        // Binding must come first, because every line below uses the injected view fields.
        ButterKnife.bind(this);

        // Returning true consumes every touch, so the user cannot swipe; pages change only through
        // setCurrentItem in the tab clicks.
        mViewPager.setOnTouchListener((v, event) -> true);

        adapter = new NoDestroyItemPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while either page is shown.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getCheckId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after binding, because it resizes the bound header layouts.
        fixImmersion();
    }

    /**
     * On API 19 and above, the status bar turns translucent and content draws under it, so both
     * headers grow by the status bar height; for example, a 48 px header with a 24 px bar becomes
     * 72 px.
     */
    private void fixImmersion() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            bookpicture_tab.getLayoutParams().height = bookpicture_tab.getLayoutParams().height + getStatusBarHeight();
            bookpicture_delete_tab.getLayoutParams().height = bookpicture_delete_tab.getLayoutParams().height + getStatusBarHeight();
        }
    }

    /**
     * Looks up the platform dimension by name; getIdentifier returns 0 when it is not found, and
     * the height then counts as 0.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    protected void initData() {
        // Order matters: index 0 must be the shelf fragment, because getCurrentFragment and
        // deleteBookCmd cast adapter.getItem(0) to MyBookShelfFragment, and the tab clicks select
        // items 0 and 1. This needs the adapter that initView creates, so initView must run first.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyBookShelfFragment());
        fragments.add(new BookPictureFragment());
        adapter.setFragments(fragments);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // finish() does not return from this method, so the observer registration below still
        // runs; onPause and onDestroy undo it.
        if (MainApplication.getInstance().isKickedOff()) {
            finish();
        }
        // Registration here is paired with unregister and release in onPause, so notify arrives
        // only while the activity is in the foreground.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }

    }

    @Override
    protected void onDestroy() {
        // Repeats the onPause release.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    /**
     * When the dialog is already showing, a second call keeps the old message, because setMessage
     * runs only right after show. A timeout clears the reference through dismissLoadDialog.
     */
    private void showProgressDialog(String title) {
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, title, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> dismissLoadDialog());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(title);
        }
    }

    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    public void notify(int msgid, int status, Object content) {
        // Each handled id closes any loading dialog and shows a toast: 263 and 258 share the
        // connect-failure text, 259 uses the network-unavailable text, and other ids are ignored.
        switch (msgid) {
            case 263:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 258:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 259:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;
        }
    }

    @OnClick({R.id.back_layout, R.id.bookshelves_layout, R.id.bookpicture_layout, R.id.code_scan_img, R.id.history_layout, R.id.cancel_delete_book, R.id.all_delete_book})
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.bookshelves_layout:
                // The shelf tab shows the scan icon and the picture tab hides it, so the icon's
                // delete action can only be reached on page 0.
                bookshelf_name.setTextColor(getResources().getColor(R.color.bookpicture_tab_select_color));
                bookshelf_img.setVisibility(View.VISIBLE);
                bookpicture_name.setTextColor(getResources().getColor(R.color.text_black_color));
                bookpicture_img.setVisibility(View.GONE);
                codescan.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.bookpicture_layout:
                bookshelf_name.setTextColor(getResources().getColor(R.color.text_black_color));
                bookshelf_img.setVisibility(View.GONE);
                bookpicture_name.setTextColor(getResources().getColor(R.color.bookpicture_tab_select_color));
                bookpicture_img.setVisibility(View.VISIBLE);
                codescan.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.code_scan_img:
                // In delete mode the handler has already changed this icon's image to a delete
                // icon, so the same click deletes instead of opening the scanner.
                if (isDeleteBook) {
                    deleteBookCmd();
                } else {
                    Intent intent = new Intent(this, ScanCodeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.history_layout:
                Intent intent = new Intent(this, BookHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            // Leaves delete mode, resets select-all and its label, clears the selection held by
            // PRClien, and refreshes the shelf list with false.
            case R.id.cancel_delete_book:
                isAllSelect = false;
                is_select_book_name.setText(getString(R.string.button_select_all));
                refreshTabLayout(false);
                PRClien.getInstance().setMyBookSlectList(false);
                getCurrentFragment(false);
                break;
            case R.id.all_delete_book:
                // Toggles select-all in both the label and PRClien; the refresh below passes true
                // in either branch, while cancel passes false.
                if (isAllSelect) {
                    isAllSelect = false;
                    is_select_book_name.setText(getString(R.string.button_select_all));
                    PRClien.getInstance().setMyBookSlectList(false);

                } else {
                    isAllSelect = true;
                    is_select_book_name.setText(getString(R.string.button_cancel_select_all));
                    PRClien.getInstance().setMyBookSlectList(true);
                }
                getCurrentFragment(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Built when the activity is constructed, so messages are handled on that thread's looper, and
     * view changes requested through refreshTabLayout run there.
     */
    Handler mBookhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            Object obj = msg.obj;
            switch (msgId) {
                case REFRESH_TAB_LAYOUT:
                    // isDeleteBook is read when the message is handled, not when it is sent, so
                    // two quick calls both see the latest value.
                    if (isDeleteBook) {
                        book_picture_layout.setVisibility(View.GONE);
                        book_picture_delete_layout.setVisibility(View.VISIBLE);
                        codescan.setImageResource(R.drawable.activity_book_picture_delete_book_icon);
                    } else {
                        book_picture_layout.setVisibility(View.VISIBLE);
                        book_picture_delete_layout.setVisibility(View.GONE);
                        codescan.setImageResource(R.drawable.activity_book_picture_code_scan_icon);
                    }
                    break;
                // exit request
                case 264:
                    finish();
                    break;
            }
        }
    };

    /**
     * Used as a message's what; the char 1 widens to int 1.
     */
    public final static char REFRESH_TAB_LAYOUT = 1;

    /**
     * Stores the mode before posting, so the handler reads the new value.
     */
    public void refreshTabLayout(boolean isDelete) {
        isDeleteBook = isDelete;
        mBookhandler.sendEmptyMessage(REFRESH_TAB_LAYOUT);
    }

    /**
     * Acts only while page 0 is showing, passing the flag to the shelf fragment's refreshListView;
     * on page 1 it does nothing.
     */
    public void getCurrentFragment(boolean isAllSelect) {
        if (mViewPager.getCurrentItem() == 0) {
            MyBookShelfFragment myBookShelfFragment = (MyBookShelfFragment) adapter.getItem(0);
            myBookShelfFragment.refreshListView(isAllSelect);
        }
    }

    /**
     * With select-all on, the shelf fragment gets 0, otherwise 1; nothing happens on page 1.
     */
    public void deleteBookCmd() {
        if (mViewPager.getCurrentItem() == 0) {
            if (isAllSelect) {
                MyBookShelfFragment myBookShelfFragment = (MyBookShelfFragment) adapter.getItem(0);
                myBookShelfFragment.deleteBookCmd(0);
            } else {
                MyBookShelfFragment myBookShelfFragment = (MyBookShelfFragment) adapter.getItem(0);
                myBookShelfFragment.deleteBookCmd(1);
            }
        }
    }

    /**
     * Resets the screen after a deletion with the same steps as the cancel button: select-all off,
     * PRClien selection cleared, delete mode left, and the list refreshed with false.
     */
    public void deleteBookRefreshView() {
        isAllSelect = false;
        is_select_book_name.setText(getString(R.string.button_select_all));
        PRClien.getInstance().setMyBookSlectList(false);
        refreshTabLayout(false);
        getCurrentFragment(false);
    }


    /**
     * Maps position 0 to bookshelves_layout and 1 to bookpicture_layout; any other position gives
     * 0.
     */
    private int getCheckId(int position) {
        int id = 0;
        switch (position) {
            case 0:
                id = R.id.bookshelves_layout;
                break;
            case 1:
                id = R.id.bookpicture_layout;
                break;
        }
        return id;
    }
}
