/*
 * Shows a fixed row of child attributes as selectable tabs, with one highlighted at a time. The
 * list is copied once in the constructor, and setList is private, so the items cannot change
 * afterwards. Tapping a tab moves mSelectItem and rebinds the old and new positions, so only the
 * new tab is drawn bold, colored and underlined. It then reports the position and attribute to the
 * callback.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CategeryActivity;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildAttributes;

import java.util.ArrayList;
import java.util.List;

public class CategerySelectAdapter extends RecyclerView.Adapter<CategerySelectAdapter.ViewHolder> {
    /**
     * The log tag comes from CategeryActivity's class name, not this adapter's.
     */
    private static final String TAG = CategeryActivity.class.getSimpleName();
    private List<ChildAttributes> mAttributes;

    private OnItemClickCallbackAdapter callback = null;
    /**
     * mWidth and mHorSpace come from the caller and are used only to widen cells when the list has
     * exactly two items.
     */
    private int mWidth;
    private int mHorSpace;
    private static final int DEFAULT_SELECT = 0;
    /**
     * Starts at position 0, so the first tab is highlighted before any tap.
     */
    private int mSelectItem = DEFAULT_SELECT;

    public CategerySelectAdapter(int width, int space, List<ChildAttributes> list, OnItemClickCallbackAdapter callback) {
        this.mWidth = width;
        this.mHorSpace = space;
        this.callback = callback;

        mAttributes = new ArrayList<>();
        setList(list);
    }

    private void setList(List<ChildAttributes> list) {
        if (mAttributes != null && !mAttributes.isEmpty()) {
            mAttributes.clear();
        }

        if (list != null && !list.isEmpty()) {
            mAttributes.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder == null) {
            Log.i(TAG, "empty holder: ");
            return;
        }

        // 只有两个元素时 拉长
        if (getItemCount() == 2) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Each of the two cells takes half the width minus the spacing. With a width of 1080
            // and a spacing of 20, each becomes 520 wide.
            layoutParams.width = mWidth / 2 - mHorSpace;
            holder.itemView.setLayoutParams(layoutParams);
        }

        final ChildAttributes attributes = mAttributes.get(position);
        holder.mTextView.setText(attributes.getAttrValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old position is kept before overwriting so that cell can be rebound without
                // its highlight.
                final int oldPos = mSelectItem;
                mSelectItem = position;

                notifyItemChanged(oldPos);
                notifyItemChanged(mSelectItem);

                if (callback == null) {
                    return;
                }

                callback.onClick(v, position, attributes);
            }
        });

        Resources resources = holder.mTextView.getResources();

        // Both branches set color, weight and line visibility, since a recycled holder may carry
        // the other state.
        if (mSelectItem == position) {
            //  字体颜色
            holder.mTextView.setTextColor(resources.getColor(R.color.line_select_color));
            // 字体加粗
            holder.mTextView.getPaint().setFakeBoldText(true);
            holder.mLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTextView.getPaint().setFakeBoldText(false);
            holder.mTextView.setTextColor(resources.getColor(R.color.line_normal_color));
            holder.mLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mAttributes == null ? 0 : mAttributes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private View mLine;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.child_content_detail_name);
            mLine = view.findViewById(R.id.view_line);
        }
    }
}
