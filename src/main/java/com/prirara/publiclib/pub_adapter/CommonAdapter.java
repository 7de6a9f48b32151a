/*
 * Binds a list of items to a RecyclerView in which every row uses one layout resource.
 * onCreateViewHolder builds the row from that layout through CommonViewHolder and attaches click
 * and long-click listeners, which look up the item at the holder's current layout position.
 * onBindViewHolder hands each item to the subclass's convert. Binding, counting and the click
 * lookups all read the one list in mDatas, and setList replaces its contents in place and then
 * refreshes the whole view.
 */
package com.prirara.publiclib.pub_adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多功能适配器 ,在无需增删的单一Item类型recycleview可以使用
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {


    protected List<T> mDatas = new ArrayList<>();

    protected Context mContext;
    private int mItemViewID;

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, CommonViewHolder holder, @Nullable T t, int position);

        boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable T t, int position);
    }

    protected OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, List<T> datas, int idLayouRes) {
        this.mContext = context;
        // The caller's list itself is stored, so later outside changes to it show up here, and a
        // null list fails in getItemCount.
        this.mDatas = datas;
        this.mItemViewID = idLayouRes;
    }

    public void setList(List<T> datas) {
        // Standard lists hash by content, so an equal list skips the clear and copy while the
        // refresh still runs; passing mDatas itself also matches, which keeps clear from emptying
        // the source before addAll.
        if (mDatas.hashCode() != datas.hashCode()) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    public void clearList() {
        // The view is not notified here, so the caller must refresh afterwards.
        if (mDatas!=null)
            mDatas.clear();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder viewHolder = CommonViewHolder.createViewHolder(mContext,
                parent,
                mItemViewID);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected void setListener(final ViewGroup parent, final CommonViewHolder viewHolder, int viewType) {
        // When isEnabled returns false for this viewType, rows of that type get no click or
        // long-click listeners.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = viewHolder.getLayoutPosition();
                    // The position can be -1 or past the end after items change, and then the
                    // listener gets null data with that raw position.
                    T data = pos >= 0 && pos < mDatas.size() ? mDatas.get(pos) : null;
                    mOnItemClickListener.onItemClick(v, viewHolder, data, pos);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = viewHolder.getLayoutPosition();
                    T data = pos >= 0 && pos < mDatas.size() ? mDatas.get(pos) : null;
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, data, pos);
                }
                // Returning false with no listener leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 覆写这个方法，返回false时该viewType的Item不设置点击和长按监听
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }


    @Override
    public void onBindViewHolder(CommonViewHolder viewHolder, int i) {
        // Each position i is bound to mDatas.get(i), so the list must not shrink without a notify
        // call.
        convert(viewHolder, mDatas.get(i));
    }

    public abstract void convert(CommonViewHolder holder, T t);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The raw type is accepted, so a listener typed for other items is not checked at compile
     * time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
