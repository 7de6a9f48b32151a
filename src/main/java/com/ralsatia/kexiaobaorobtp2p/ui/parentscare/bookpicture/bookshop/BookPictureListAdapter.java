/*
 * Recycler adapter for the mixed book grid: each element's bookType chooses both its view holder
 * and its span. Type 1 becomes a title row spanning three columns; types 2 and 3 become
 * single-column book cells with a name and a cover image. Span 3 matches the fragment's
 * three-column GridLayoutManager. setData swaps the backing list, which the fragment edits in
 * place before refreshing.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.BaseViewHolder;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RecyclerArrayAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleType;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BookPictureListAdapter extends RecyclerArrayAdapter<BookTitleType> {
    private OnStatusClickListener statusClickListener;

    public BookPictureListAdapter(Context context, List<BookTitleType> objects) {
        super(context, objects);
    }

    public void setStatusClickListener(OnStatusClickListener statusClickListener){
        this.statusClickListener = statusClickListener;
    }

    public interface OnStatusClickListener{
        void onClick(View v);
    }


    public void setData(List<BookTitleType> data) {
        // Keeps the caller's list itself as the backing list, so later edits to it change the
        // adapter's rows; null becomes an empty list.
        mObjects = data == null ? new ArrayList<BookTitleType>() : data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: title, otherwise a book item
        if (viewType == 1) {
            return new TitleViewHolder(parent);
        } else {
            return  new BookViewHolder(parent);
        }

    }

    @Override
    public int getViewType(int position) {
        // Returns the element's bookType as the view type, which OnCreateViewHolder then uses to
        // choose the holder.
        return mObjects.get(position).bookType();
    }

    @Override
    public int getItemSpanSize(int position) {
        // books (types 2 and 3) take one column, titles span the whole row
        if (mObjects.get(position).bookType() == 2
                || mObjects.get(position).bookType() == 3) {
            return 1;
        } else {
            // 3 equals the span count the fragment passes to its GridLayoutManager; the two must
            // change together.
            return 3;
        }
    }

    private class TitleViewHolder extends BaseViewHolder<BookTitleItem> {
        TextView titleTv;
        RelativeLayout mMoreLayout;

        TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_education_title);
            titleTv = itemView.findViewById(R.id.title_tv);
            mMoreLayout = itemView.findViewById(R.id.item_more_layout);
        }

        @Override
        public void setData(BookTitleItem data) {
            super.setData(data);
            titleTv.setText(data.title);
            // The "more" area is made visible on every title row.
            mMoreLayout.setVisibility(View.VISIBLE);

        }
    }

    private class BookViewHolder extends BaseViewHolder<BookItem> {

        ImageView book_pic;
        TextView book_name;

        BookViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_book_picture_item);
            book_name = $(R.id.book_name);
            book_pic = $(R.id.book_img_icon);
        }

        @Override
        public void setData(BookItem data) {
            super.setData(data);
            book_name.setText(data.getBookName());
            // The cover URL is the base from "ralsatia.image.url" (or its default) plus the cover
            // path; unlike the pager, it gets no thumbnail suffix.
            String image_url = System.getProperty("ralsatia.image.url", "http://203.0.113.1/") + data.getCover();
            ImageUtils.getInstance().display(image_url, book_pic);
        }
    }
}
