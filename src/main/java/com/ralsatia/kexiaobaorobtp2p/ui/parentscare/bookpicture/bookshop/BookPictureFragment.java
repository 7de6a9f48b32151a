/*
 * Fragment that shows a three-column grid of picture books: two section titles, today's books
 * inserted after the first title, and hot books appended at the end. Both lists are requested
 * once, the first time the fragment is both resumed and visible, and again from the retry action
 * of the default view after a failure. Results come back through the BookView callbacks.
 * displayTodayBook and displayHotBook read PRClien's shared lists rather than their arguments.
 * Rows are typed 1 for titles, 2 for today's books and 3 for hot books, and each refresh removes
 * every row of one type before inserting fresh rows.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookshop;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookView;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleType;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.CommonDefaultView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BookPictureFragment extends MvpAppCompatFragment implements BookView {

    private WeakReference<View> reference;


    /**
     * Filled by Moxy through BookPictureFragment$$PresentersBinder.
     */
    @InjectPresenter
    public BookPresenter mBookPresener;
    @BindView(R.id.bookpicture_recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;


    private BookPictureListAdapter bookPictureListadapter;
    /**
     * Holds today's books, typed 2; it is cleared and rebuilt on every displayTodayBook.
     */
    private List<BookItem> mMyBookList = new ArrayList<>();
    private BookItem mItem = new BookItem();
    /**
     * Set to false at the first request, so later resume or visibility callbacks do not fetch
     * again; the retry button ignores it.
     */
    public boolean isSendRequest = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Inflates and binds only when no cached view is alive; a cached view is returned as it
        // is, without binding again.
        if (reference == null || reference.get() == null) {
            view = inflater.inflate(R.layout.activity_book_bookpicture_layout, container, false);
            ButterKnife.bind(this, view);
            initView();
        } else {
            view = reference.get();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user-visible hint defaults to true, so outside a pager the first resume triggers the
        // load.
        if (getUserVisibleHint() && isSendRequest) {
            isSendRequest = false;
            mBookPresener.getTodayBookPicture(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                    "0", getActivity());
            mBookPresener.getHotBookPicture(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                    "0", getActivity());
        }
    }

    public void initView() {
        // The adapter starts with just the two title rows.
        bookPictureListadapter = new BookPictureListAdapter(getContext(), initTitleData());
        bookPictureListadapter.setOnItemClickListener(position -> {
            BookTitleType mBook = bookPictureListadapter.getItem(position);
            if(mBook.bookType() == 1){
                BookTitleItem  temp = (BookTitleItem) mBook;

            }else if(mBook.bookType() == 2){
                BookItem temp = (BookItem) mBook;

            }else if(mBook.bookType() == 3){
                BookItem temp = (BookItem) mBook;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // The span lookup returns 3 for titles and 1 for books, so a title fills a whole row of
        // this three-column grid.
        manager.setSpanSizeLookup(bookPictureListadapter.obtainGridSpanSizeLookUp(3));
        mRecycleView.setLayoutManager(manager);
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildViewHolder(view).getLayoutPosition();
            }
        });
        mRecycleView.setAdapter(bookPictureListadapter);

        /**
         * 设置加载失败后的点击刷新操作
         *
         */
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                mBookPresener.getTodayBookPicture(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                        "0", getActivity());
                mBookPresener.getHotBookPicture(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                        "0", getActivity());

            }
        });
        initTodayBookList();
        initHotBookList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The null check matters because the hint can be set before the presenter has been
            // injected; in that case the request waits for onResume.
            if (isSendRequest && mBookPresener != null) {
                isSendRequest = false;
                mBookPresener.getTodayBookPicture(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                        "0", getActivity());
                mBookPresener.getHotBookPicture(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                        "0", getActivity());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Order matters: TodayBookList inserts at index 1, directly after the first title, so hot
     * books end up after the second title.
     */
    private List<BookTitleType> initTitleData(){
        List<BookTitleType> mList = new ArrayList<>();
        BookTitleItem mTitle1 = new BookTitleItem();
        mTitle1.title = "今日推荐";
        mList.add(mTitle1);
        BookTitleItem mTitle2 = new BookTitleItem();
        mTitle2.title = "上架精选";
        mList.add(mTitle2);
        return mList;
    }

    private void initTodayBookList(){
         if(mMyBookList == null)
           mMyBookList = new ArrayList<>();

    }

    /**
     * Removes any type 3 rows from the adapter's backing list and refreshes; the list it appends
     * is empty.
     */
    private void initHotBookList(){
        List<BookItem> mList = new ArrayList<>();
        List<BookTitleType> temp = bookPictureListadapter.getAllData();

        // Walks backwards so that removing by index does not skip the element that would shift
        // into the freed slot.
        for(int i= (temp.size() - 1); i >= 0; i --){
            if(temp.get(i).bookType() == 3)
                temp.remove(i);
        }
        bookPictureListadapter.addAll(mList);
        bookPictureListadapter.notifyDataSetChanged();
    }


    @Override
    public void showMsg(String msg) {
        // After the fragment is detached there is no activity, so the message is dropped.
        if (getActivity() == null)
            return;
        // Posts the toast to the UI thread whichever thread the presenter callback ran on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showMsgUnNetWork() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.msg_family_network_unavailable), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();

    }

    @Override
    public void displayContent(List<BookItem> list) {
        mDefaultView.loadingSuccess();
    }

    /**
     * 显示热门书籍列表 图书馆的上架图书
     * @param Hotbooklist
     */
    @Override
    public void displayHotBook(List<BookItem> Hotbooklist) {
        mDefaultView.loadingSuccess();
        HotBookList();
    }

    /**
     * Example: rows [T1, A(2), T2, X(3)] with PRClien hot list [Y, Z] become [T1, A, T2, Y, Z];
     * old type 3 rows go and the new ones are appended at the end.
     */
    private void HotBookList(){
        List<BookItem> mList = new ArrayList<>();
        if(PRClien.getInstance().getmHotBookList() != null && PRClien.getInstance().getmHotBookList().size() > 0){
            for(int i = 0; i < PRClien.getInstance().getmHotBookList().size(); i++){
                BookItem mItem = PRClien.getInstance().getmHotBookList().get(i);
                // Retypes the shared PRClien items in place, so the adapter can both recognize and
                // later remove them.
                mItem.setmType(3);
                mList.add(mItem);
            }
        }

        List<BookTitleType> temp = bookPictureListadapter.getAllData();
        for(int i = (temp.size() - 1); i >= 0; i --){
            if(temp.get(i).bookType() == 3)
                temp.remove(i);
        }
        bookPictureListadapter.addAll(mList);
        bookPictureListadapter.notifyDataSetChanged();
    }

    /**
     * 显示今日绘本列表
     * @param TodayBooklist
     */
    @Override
    public void displayTodayBook(List<BookItem> TodayBooklist) {
        mDefaultView.loadingSuccess();
        TodayBookList();
    }

    /**
     * Example: rows [T1, T2, Y(3)] with today's list [A, B] become [T1, A, B, T2, Y]. Index 1
     * stays valid because title rows are never removed here.
     */
    private void TodayBookList(){
        if(mMyBookList == null)
            mMyBookList = new ArrayList<>();
        mMyBookList.clear();
        if(PRClien.getInstance().getmTodayBookList()!= null && PRClien.getInstance().getmTodayBookList().size() > 0){
            for(int i = 0; i < PRClien.getInstance().getmTodayBookList().size(); i ++){
                BookItem mItem = PRClien.getInstance().getmTodayBookList().get(i);
                mItem.setmType(2);
                mMyBookList.add(mItem);
            }
        }

        List<BookTitleType> temp = bookPictureListadapter.getAllData();
        for(int i= (temp.size() - 1); i >= 0; i --){
            if(temp.get(i).bookType() == 2)
                temp.remove(i);
        }
        temp.addAll(1,mMyBookList);
        // The same list object is passed back, so it stays the adapter's backing list.
        bookPictureListadapter.setData(temp);
        bookPictureListadapter.notifyDataSetChanged();
    }


    @Override
    public void deletSuccess() {

    }


}
