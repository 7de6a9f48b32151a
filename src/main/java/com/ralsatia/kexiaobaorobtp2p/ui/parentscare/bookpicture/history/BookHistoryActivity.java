/*
 * Shows a reading-history screen: three summary counters above a grid that mixes two section
 * titles, a list from getmBookHistoryList and a list from getmBookRecordList. onCreate binds the
 * views, builds the adapter with only the title rows and asks BookHistoryPresenter for counts. The
 * presenter answers through refreshList or loadFail. refreshList rebuilds both book sections from
 * lists held by the PRClien singleton, then posts a message so the counters and adapter update on
 * the handler. Tapping a book stores a BookItem on PRClien and opens BookInfoActivity, and the
 * PRClien observer registration lasts from onCreate to onDestroy.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo.BookInfoActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookHistoryItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookRecordItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleType;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookHistoryActivity extends MvpAppCompatActivity implements IObserver, BookHistoryView{

    @BindView(R.id.top_view)
    ImmersionTopView top_view;


    @BindView(R.id.bookpicture_recyclerView)
    RecyclerView mRecycleView;

    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;

    @BindView(R.id.read_book_num_text)
    TextView mBookNum;

    @BindView(R.id.read_book_count)
    TextView mBookCount;

    @BindView(R.id.read_book_time_long)
    TextView mTimeLength;

    @BindView(R.id.read_book_time_long_m)
    TextView mTimem;

    private BookHistoryListAdapter bookHistoryListadapter;

    @InjectPresenter
    public BookHistoryPresenter mBookPresener;

    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    private static final int REFRESH_LIST_VIEW = 1;

    /**
     * Reused buffer for history entries, refilled from PRClien on every refreshList.
     */
    private List<BookHistoryItem> mBookHistoryList = new ArrayList<BookHistoryItem>();
    /**
     * Counter texts last received. refreshList keeps them when it gets null, and the handler
     * displays them. timeLong starts at "0" so the time view has a value before any data arrives.
     */
    private String bookCount = "";
    private String ACount = "";
    private String timeLong = "0";

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, the main
     * thread. Queued refreshes therefore set the three counter texts and redraw the whole adapter
     * there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_LIST_VIEW: {
                    mBookNum.setText(bookCount);
                    mBookCount.setText(ACount);
                    mTimeLength.setText(timeLong);
                    bookHistoryListadapter.notifyDataSetChanged();
                }
            }
        }
    };
    protected LoadDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_history_layout);
        // Views must be bound before initView, because initView configures the top bar and
        // recycler and immediately calls the presenter.
        ButterKnife.bind(this);
        initView();
        // This registration is undone in onDestroy; when no client instance exists, all client
        // setup is skipped.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    private void initView(){
        top_view.setTitle(getString(R.string.bookpicture_book_history_title_text));
        top_view.setBackIconEnable(this);
        initRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Redraws the counters and list each time the screen returns, using whatever values are
        // already stored.
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate: unregisters this observer, then releases the client and the user-state
        // listener, all before super.onDestroy.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    private void initRecycleView(){
        // The adapter starts with just the two title rows; BabyLoveList and BabyRecordList insert
        // the book rows later.
        bookHistoryListadapter = new BookHistoryListAdapter(this,initTitleData());
        // Dispatches on bookType: 4 and 5 open book details, and a title row (1) leads to nothing
        // further. For type 5 only the id and name are copied, with no book number.
        bookHistoryListadapter.setOnItemClickListener(position -> {
            BookTitleType type = bookHistoryListadapter.getItem(position);
            if (type.bookType() == 1) {
                BookTitleItem titleItem = (BookTitleItem) bookHistoryListadapter.getItem(position);
            } else if (type.bookType() == 4) {
                BookHistoryItem item = (BookHistoryItem) bookHistoryListadapter.getItem(position);
                if (item != null) {
                    BookItem mBookItem = new BookItem();
                    mBookItem.setId(item.getId());
                    mBookItem.setBookName(item.getBookName());
                    mBookItem.setBookNo(item.getBookNo());
                    // The selected book reaches the details screen through the PRClien singleton,
                    // not the Intent, so it must be set before startBookInfoActivity.
                    PRClien.getInstance().setmBookItem(mBookItem);
                    startBookInfoActivity();
                }
            } else if (type.bookType() == 5) {
                BookRecordItem item = (BookRecordItem) bookHistoryListadapter.getItem(position);
                if (item != null) {
                    BookItem mBookItem = new BookItem();
                    mBookItem.setId(item.getBookId());
                    mBookItem.setBookName(item.getBookName());
                    PRClien.getInstance().setmBookItem(mBookItem);
                    startBookInfoActivity();
                }
            }
        });
        // Three-column grid. The adapter's span lookup gives titles all 3 spans, a full row, and
        // books 1 span, so books sit three per row under their title.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        manager.setSpanSizeLookup(bookHistoryListadapter.obtainGridSpanSizeLookUp(3));
        mRecycleView.setLayoutManager(manager);
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildViewHolder(view).getLayoutPosition();
            }
        });
        mRecycleView.setAdapter(bookHistoryListadapter);
        // First count request; the result comes back through refreshList or loadFail. The default
        // view's retry click repeats this same request.
        mBookPresener.lookUpBookCount(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), this);
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                mBookPresener.lookUpBookCount(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), BookHistoryActivity.this);
            }
        });
    }

    /**
     * Order matters. BabyLoveList inserts history at index 1, between these two titles, and
     * BabyRecordList appends records after the second title.
     */
    private List<BookTitleType> initTitleData() {
        List<BookTitleType> list = new ArrayList<>();
        BookTitleItem item = new BookTitleItem();
        item.title = "宝宝爱读榜";
        list.add(item);
        item = new BookTitleItem();
        item.title = "阅读记录";
        list.add(item);
        return list;
    }

    public void startBookInfoActivity(){
        Intent intent = new Intent(this,BookInfoActivity.class);
        // If BookInfoActivity is already in the task, the activities above it are cleared instead
        // of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void notify(int eventID, int para, Object bean) {
        switch (eventID) {
            case 258:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 259:
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;
            case 262:
                finish();
                break;
            case 263:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showMsg(int msgId) {
        ToastUtils.showToast(this, getString(msgId));
    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();
    }

    @Override
    public void refreshList(String num, String count, String time) {
        // A null argument keeps the previous text, so a partial answer only updates what it
        // carries. The rebuild order is fixed: history first, then records, then the posted UI
        // refresh.
        mDefaultView.loadingSuccess();
        if (null != num){
            bookCount = num;
        }
        if (null != count){
            ACount = count;
        }
        if (null != time){
            timeLong = getTimeLong(time);
        }
        BabyLoveList();
        BabyRecordList();
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    /**
     * Picks a unit by size and sets the unit label: 45 gives "45" with s, 125 gives "2" with m
     * (integer division drops the 5 s), and 7300 gives "2" with h. time must be a decimal integer
     * string, since Long.valueOf throws otherwise.
     */
    private String getTimeLong(String time){
        long mtime = Long.valueOf(time);
        if (mtime < 60){
            mTimem.setText("s");
            return time;
        } else if (mtime < 3600){
            mTimem.setText("m");
            return String.valueOf(mtime / 60);
        } else {
            mTimem.setText("h");
            return String.valueOf(mtime / 3600);
        }
    }

    private void BabyLoveList() {
        if (mBookHistoryList == null) {
            mBookHistoryList = new ArrayList<BookHistoryItem>();
        }
        mBookHistoryList.clear();
        BookHistoryItem mBookItem;
        // Entries are tagged with type 4 in place; the adapter uses that value for their view type
        // and one-column span.
        if (PRClien.getInstance().getmBookHistoryList() != null && PRClien.getInstance().getmBookHistoryList().size() > 0) {
            for (int i = 0; i < PRClien.getInstance().getmBookHistoryList().size(); i++) {
                mBookItem = (BookHistoryItem) PRClien.getInstance().getmBookHistoryList().get(i);
                mBookItem.setmType(4);
                mBookHistoryList.add(mBookItem);
            }
        }
        List<BookTitleType> list = bookHistoryListadapter.getAllData();
        // Drops the earlier history rows, walking from the end so each removal leaves the
        // unvisited indexes in place. Title rows (type 1) survive, so index 1 stays valid for the
        // insert below.
        for(int i= list.size()-1; i>=0;i--){
            if (list.get(i).bookType() == 4){
                list.remove(i);
            }
        }
        // Index 1 puts the history entries directly after the first title.
        list.addAll(1,mBookHistoryList);
        bookHistoryListadapter.setData(list);
    }

    private void BabyRecordList() {
        List<BookRecordItem> mList = new ArrayList<>();
        BookRecordItem recordItem;
        // Record entries are tagged with type 5, which gives them the record view holder and a
        // one-column span.
        if (PRClien.getInstance().getmBookRecordList() != null && PRClien.getInstance().getmBookRecordList().size() > 0) {
            for (int i = 0; i < PRClien.getInstance().getmBookRecordList().size(); i++) {
                recordItem = (BookRecordItem) PRClien.getInstance().getmBookRecordList().get(i);
                recordItem.setmType(5);
                mList.add(recordItem);
            }
        }
        sortCompare(mList);
        List<BookTitleType> list = bookHistoryListadapter.getAllData();
        // Same backward removal as in BabyLoveList, this time for type 5 rows.
        for (int i = list.size()-1;i>=0;i--){
            if (list.get(i).bookType() == 5){
                list.remove(i);
            }
        }
        // Appends to the end, so records follow the second title as long as BabyLoveList ran
        // first.
        bookHistoryListadapter.addAll(mList);
    }

    public void sortCompare(List<BookRecordItem> mList) {
        if (null != mList && mList.size() > 0) {
            Collections.sort(mList, new SortComparator());
        }
    }

    /**
     * Orders records by id, largest first: ids 3, 7, 5 sort to 7, 5, 3. Integer.valueOf converts
     * each id before compareTo, and a null item compares equal to anything.
     */
    public class SortComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 != null && o2 != null) {
                BookRecordItem item1 = (BookRecordItem) o1;
                BookRecordItem item2 = (BookRecordItem) o2;
                return Integer.valueOf(item2.getId()).compareTo(Integer.valueOf(item1.getId()));
            } else {
                return 0;
            }
        }
    }
}
