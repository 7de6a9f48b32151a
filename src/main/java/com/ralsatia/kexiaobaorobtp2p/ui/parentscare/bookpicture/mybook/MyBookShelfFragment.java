package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.mybook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookPictureActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookView;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo.BookInfoActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.CommonDefaultView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of BookPictureActivity: the books on the user's shelf (PRClien's list), fetched each time the page
 * resumes. A click opens the book; a long click starts the host's delete mode, in which clicks tick books and the
 * host's delete button calls deleteBookCmd.
 */
public class MyBookShelfFragment extends MvpAppCompatFragment implements BookView {

    @InjectPresenter
    public BookPresenter mBookPresener;

    private RecyclerView mRecycleView;
    private CommonDefaultView mDefaultView;
    private final ShelfAdapter adapter = new ShelfAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book_shelf_layout, container, false);
        mRecycleView = view.findViewById(R.id.my_book_recyclerView);
        mDefaultView = view.findViewById(R.id.default_view);
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecycleView.setAdapter(adapter);
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                loadShelf();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadShelf();
    }

    private void loadShelf() {
        mBookPresener.getMyBookShelf(Account.getUserId(),
                MainApplication.getInstance().getmDeviceBean().getDeviceId(), getActivity());
    }

    /**
     * Redraws the shelf after the host changed the selection (select all / none) or left delete mode.
     */
    public void refreshListView(boolean isAllSelect) {
        adapter.notifyDataSetChanged();
    }

    /**
     * type 0 deletes every book on the shelf, 1 the ticked ones.
     */
    public void deleteBookCmd(int type) {
        String deviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();
        if (type == 0) {
            mBookPresener.batchDeleteMyBook("", deviceId, 0, getActivity());
            return;
        }
        List<String> ids = new ArrayList<>();
        for (BookItem item : PRClien.getInstance().getmMyBookList()) {
            if (item.isSelect()) {
                ids.add(item.getId());
            }
        }
        if (ids.isEmpty()) {
            showMsg(getString(R.string.bookpicture_select_book_to_delete));
            return;
        }
        mBookPresener.batchDeleteMyBook("[" + android.text.TextUtils.join(",", ids) + "]", deviceId, 1, getActivity());
    }

    private boolean isDeleteMode() {
        View deleteBar = getActivity() == null ? null : getActivity().findViewById(R.id.book_picture_delete_layout);
        return deleteBar != null && deleteBar.getVisibility() == View.VISIBLE;
    }

    private void onBookClick(BookItem item) {
        if (isDeleteMode()) {
            item.setSelect(!item.isSelect());
            adapter.notifyDataSetChanged();
        } else {
            PRClien.getInstance().setmBookItem(item);
            Intent intent = new Intent(getActivity(), BookInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void displayContent(List<BookItem> bookList) {
        mDefaultView.loadingSuccess();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void displayTodayBook(List<BookItem> bookList) {
    }

    @Override
    public void displayHotBook(List<BookItem> bookList) {
    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();
    }

    @Override
    public void deletSuccess() {
        if (getActivity() instanceof BookPictureActivity) {
            ((BookPictureActivity) getActivity()).deleteBookRefreshView();
        }
    }

    @Override
    public void showMsg(String content) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMsgUnNetWork() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.msg_family_network_unavailable), Toast.LENGTH_LONG).show();
        }
    }

    private class ShelfAdapter extends RecyclerView.Adapter<ShelfAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_book_shelf, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BookItem item = PRClien.getInstance().getmMyBookList().get(position);
            holder.name.setText(item.getBookName());
            ImageUtils.getInstance().display(System.getProperty("ralsatia.image.url", "http://203.0.113.1/")
                    + item.getCover(), holder.cover);
            holder.selected.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> onBookClick(item));
            holder.itemView.setOnLongClickListener(v -> {
                if (getActivity() instanceof BookPictureActivity) {
                    ((BookPictureActivity) getActivity()).refreshTabLayout(true);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return PRClien.getInstance().getmMyBookList().size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView cover;
            final ImageView selected;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.book_name);
                cover = itemView.findViewById(R.id.book_img_icon);
                selected = itemView.findViewById(R.id.book_select_icon);
            }
        }
    }
}
