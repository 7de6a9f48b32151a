package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with optional header views above them. Positions
 * given to subclasses (getViewType, getItemSpanSize) and to the click listener are indexes into
 * the item list, headers not counted.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View types of the headers: HEADER_TYPE plus the header's index, far from the subclasses'
     * own types.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;

    protected List<T> mObjects;
    private final Context mContext;
    private final List<ItemView> mHeaders = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    /**
     * A header view above the items.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener extends com.ralsatia.kexiaobaorobtp2p.listener.OnItemClickListener {
    }

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public int getItemSpanSize(int position) {
        return 1;
    }

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Span sizes for a grid of maxCount columns: headers take a whole row, items what
     * getItemSpanSize says.
     */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = position - mHeaders.size();
                return index < 0 ? maxCount : getItemSpanSize(index);
            }
        };
    }

    /**
     * The adapter's own list: changes to it show after notifyDataSetChanged.
     */
    public List<T> getAllData() {
        return mObjects;
    }

    /**
     * Appends the items to the adapter's list and redraws.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return HEADER_TYPE + position;
        }
        return getViewType(position - mHeaders.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int header = viewType - HEADER_TYPE;
        if (header >= 0 && header < mHeaders.size()) {
            return new BaseViewHolder(mHeaders.get(header).onCreateView(parent)) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // The listener is read at click time, so it may be set after the rows exist.
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition() - mHeaders.size();
            if (mItemClickListener != null && index >= 0) {
                mItemClickListener.onItemClick(index);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mHeaders.size()) {
            mHeaders.get(position).onBindView(holder.itemView);
        } else {
            holder.setData(mObjects.get(position - mHeaders.size()));
        }
    }
}
