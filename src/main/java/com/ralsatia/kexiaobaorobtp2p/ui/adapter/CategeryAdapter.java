/*
 * Binds a list of first-level categories. Each row shows a name, an image loaded from the
 * attribute key, and a nested three-column grid of that category's subcategories. setList copies
 * the caller's list and sizes a parallel isExperts array, one expanded flag per row, which
 * onBindViewHolder reads to build each row's CategeryDetailAdapter. When the inner adapter reports
 * its "more" cell with a String, the row's flag is set and the row is rebound so the inner grid
 * lists every child. A ChildAttributes click is passed up to the callback given at construction.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.ximalaya.ting.android.opensdk.model.metadata.Attributes;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildAttributes;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildMetadata;

import java.util.ArrayList;
import java.util.List;

public class CategeryAdapter extends RecyclerView.Adapter<CategeryAdapter.ViewHolder> {
    private static final String TAG = CategeryAdapter.class.getSimpleName();
    private List<Attributes> mAttributes;

    private OnItemClickCallback callback=null;
    /**
     *
     * 列数
     */
    private static final int COLUNM_SIZE = 3;
    private static final int DEFAULT_SIZE = 10;
    /**
     * One expanded flag per row, indexed by adapter position. Each non-empty setList reallocates
     * it as all false, so a new list collapses every row.
     */
    private boolean[] isExperts;

    public CategeryAdapter(OnItemClickCallback callback) {
        this.callback = callback;
        mAttributes = new ArrayList<>(DEFAULT_SIZE);
    }

    /**
     * Copies the entries rather than keeping the reference, so later changes to the caller's list
     * are not seen until setList is called again.
     */
    public void setList(List<Attributes> list) {
        if (mAttributes != null && !mAttributes.isEmpty()) {
            mAttributes.clear();
        }

        if (list != null && !list.isEmpty()) {
            mAttributes.addAll(list);

            isExperts = new boolean[list.size()];
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder == null) {
            Log.i(TAG, "empty holder");
            return;
        }
        Attributes attributes = mAttributes.get(position);
        holder.mTextView.setText(attributes.getDisplayName());
        ImageUtils.getInstance().display(attributes.getAttrKey(), holder.mImageView);
        final List<ChildMetadata> childMetadatas = attributes.getChildMetadatas();
        if (childMetadatas == null || childMetadatas.isEmpty()) {
            Log.i(TAG, "empty second category");
            // Clears the inner grid so a recycled holder does not keep showing the previous row's
            // subcategories.
            holder.mRecyclerView.setAdapter(null);
            return;
        }
        // A fresh inner adapter is built on each bind so it picks up the current isExperts value
        // for this position.
        CategeryDetailAdapter adapter = new CategeryDetailAdapter(isExperts[position], new OnItemClickCallbackAdapter() {
            @Override
            public void onClick(View view, Object object) {
                if (object instanceof String)
                {
                    // 展开
                    isExperts[position] = true;
                    // Rebinding this row builds a new inner adapter with true, which then reports
                    // all children instead of at most six.
                    notifyItemChanged(position);
                }else if (object instanceof ChildAttributes){
                    if (callback !=null){
                        callback.onClick(view,object);
                    }
                }else {
                    Log.e(TAG, "error type");
                }

            }
        });
        adapter.setList(childMetadatas);
        holder.mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return  mAttributes == null ? 0 : mAttributes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mTextView;
        private RecyclerView mRecyclerView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.item_category_name);
            mImageView = (ImageView) view.findViewById(R.id.item_category_pic);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.item_category_rc);
            // Each row's inner grid is laid out in COLUNM_SIZE (three) columns.
            mRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), COLUNM_SIZE));
        }
    }
}
