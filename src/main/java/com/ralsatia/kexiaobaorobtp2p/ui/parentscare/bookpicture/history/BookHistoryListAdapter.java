/*
 * Renders the history grid from one list of BookTitleType entries, choosing each row's layout and
 * width from its bookType. getViewType returns that value, and OnCreateViewHolder maps 1 to a
 * title holder, 4 to a history holder and anything else to a record holder. getItemSpanSize gives
 * types 4 and 5 one column and every other type a full row of 3, matching the activity's
 * three-span grid. setData swaps the backing list and redraws. Each holder fills its views in its
 * own setData, loading cover images from a base URL plus the entry's cover path.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.BaseViewHolder;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RecyclerArrayAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookHistoryItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookRecordItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookTitleType;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BookHistoryListAdapter extends RecyclerArrayAdapter<BookTitleType> {

    private BookHistoryListAdapter.OnStatusClickListener statusClickListener;

    public void setStatusClickListener(OnStatusClickListener mStatusClickListener){
        this.statusClickListener=mStatusClickListener;
    }

    public BookHistoryListAdapter(Context mContext, List<BookTitleType> data){
        super(mContext,data);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder VH = null;
        // Every type other than 1 and 4 falls through to the record holder, so an unexpected type
        // still gets a holder rather than null.
        if (viewType == 1) {
            VH = new BookHistoryListAdapter.TitleViewHolder(parent);
        } else if (viewType == 4){
            VH = new BookHistoryListAdapter.BookHistoryViewHolder(parent);
        }else{
            VH = new BookHistoryListAdapter.BookRecordViewHolder(parent);
        }
        return VH;
    }

    /**
     * Stores the given list by reference, so later edits to that list change the adapter's data;
     * null becomes an empty list. Always followed by a full redraw.
     */
    public void setData(List<BookTitleType> list) {
        if (list == null) {
            mObjects = new ArrayList<>();
        } else {
            mObjects = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemSpanSize(int position) {
        // Counted in grid spans: a book takes 1 of the 3 columns, a header takes all 3.
        if(mObjects.get(position).bookType() == 4 || mObjects.get(position).bookType() == 5){
            return 1;
        }
        return 3;
    }

    @Override
    public int getViewType(int position) {
        return mObjects.get(position).bookType();
    }

    private class TitleViewHolder extends BaseViewHolder<BookTitleItem> {

        TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        RelativeLayout mMoreLayout = (RelativeLayout) itemView.findViewById(R.id.item_more_layout);

        TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_education_title);
        }

        @Override
        public void setData(BookTitleItem title) {
            super.setData(title);
            titleTv.setText(title.title);
            // The more link stays hidden for every title row on this screen.
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    private class BookHistoryViewHolder extends BaseViewHolder<BookHistoryItem> {

        TextView book_name = (TextView) $(R.id.book_name);
        ImageView book_pic = (ImageView)$(R.id.book_img_icon);
        TextView book_num = (TextView) $(R.id.item_read_num);

        BookHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_book_read_like_list_item);
        }

        @Override
        public void setData(BookHistoryItem item) {
            super.setData(item);
            book_name.setText(item.getBookName());
            // The base URL comes from the ralsatia.image.url system property, falling back to a
            // built-in default, and the cover path is appended unchanged.
            String pic = System.getProperty("ralsatia.image.url", "http://203.0.113.1/") + item.getCover();
            ImageUtils.getInstance().display(pic,book_pic);
            book_num.setText(item.getReadAcount());
        }
    }

    private class BookRecordViewHolder extends BaseViewHolder<BookRecordItem> {

        TextView book_name = (TextView) $(R.id.book_name);
        ImageView book_pic = (ImageView)$(R.id.book_img_icon);
        TextView book_num = (TextView) $(R.id.item_read_time_num);

        BookRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_book_read_history_list_item);
        }

        @Override
        public void setData(BookRecordItem item) {
            super.setData(item);
            // The name view shows the record's start time, and the count view shows its duration
            // formatted by getTimeLong.
            book_name.setText(item.getStartTime());
            book_num.setText(getTimeLong(item.getDuration()));
            String pic = System.getProperty("ralsatia.image.url", "http://203.0.113.1/") + item.getCover();
            ImageUtils.getInstance().display(pic,book_pic);
        }
    }

    public interface OnStatusClickListener{
        void onClick(View view);
    }

    /**
     * Formats seconds as mm:ss below an hour and h:mm:ss from an hour on, padding minutes and
     * seconds to two digits. Examples: null gives 00:00, 7 gives 00:07, 125 gives 02:05 and 3725
     * gives 1:02:05. Hours are not padded, and the input must be a decimal integer string.
     */
    private String getTimeLong(String time){
        if (null == time){
            return "00:00";
        }
        long mtime = Long.valueOf(time);
        if (mtime < 60){
            if (mtime < 10){
                return "00:0"+mtime;
            } else {
                return "00:"+mtime;
            }
        } else if (mtime < 3600){
            // Here hour holds whole minutes: 125 gives 2, leaving min at 5.
            long hour = mtime / 60;
            int min = (int) (mtime - hour*60);
            String res = "";
            if (hour < 10){
                res = "0"+String.valueOf(hour)+":";
            } else {
                res = String.valueOf(hour)+":";
            }
            if (min < 10){
                res += "0"+min;
            } else {
                res += min;
            }
            return res;
        } else {
            long houre = mtime / 3600;
            String res = String.valueOf(houre)+":";
            // Seconds left after the whole hours. Under 60 means zero minutes, as in 3605 giving
            // 1:00:05.
            int min = (int) (mtime - houre*3600);
            if (min < 60){
                if (min < 10){
                    res += "00:0"+min;
                } else {
                    res += "00:"+min;
                }
                return res;
            } else {
                // houre is reused for minutes: 125 seconds left over gives 02, then min becomes 5.
                houre = min / 60;
                if (houre < 10){
                    res += "0"+String.valueOf(houre)+":";
                } else {
                    res += String.valueOf(houre)+":";
                }
                min = min - (int)houre*60;
                if (min < 10){
                    res += "0"+String.valueOf(min);
                } else {
                    res += String.valueOf(min);
                }
                return res;
            }
        }
    }
}
