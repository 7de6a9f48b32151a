/*
 * Shows the subcategories of one category in a grid, taking them from the first ChildMetadata
 * only. Unless built as expanded, it reports at most six cells. When there are more than six
 * children, the sixth cell becomes a "more" icon that sends an empty String to the callback, while
 * ordinary cells send their ChildAttributes. getItemCount both counts the cells and sets
 * isShowPoint, which onBindViewHolder then reads, so the flag follows whatever list the count last
 * saw.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildAttributes;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildMetadata;

import java.util.List;

public class CategeryDetailAdapter extends RecyclerView.Adapter<CategeryDetailAdapter.ViewHolder> {
    private static final String TAG = CategeryDetailAdapter.class.getSimpleName();
    private List<ChildAttributes> mChildAttributes;

    private OnItemClickCallback callback;

    private static final int MAX_SIZE = 6;

    /**
     * True only after getItemCount found more than MAX_SIZE children while not expanded.
     */
    private boolean isShowPoint = false;

    private boolean isExport;

    public CategeryDetailAdapter( boolean isExport, OnItemClickCallback callback) {
        this.isExport = isExport;
        this.callback = callback;
    }

    /**
     * Keeps the first ChildMetadata's attribute list by reference and ignores any further entries.
     * A null or empty input leaves the old list cleared, giving zero cells.
     */
    public void setList(List<ChildMetadata> list) {
        if (mChildAttributes != null ) {
            mChildAttributes.clear();
        }

        if (list != null && !list.isEmpty()) {
            ChildMetadata metadata = list.get(0);
            if (metadata != null ) {
                mChildAttributes = metadata.getAttributes();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // With nine children and not expanded, the count is 6 and position 5 (MAX_SIZE - 1) takes
        // this branch. Positions 0 to 4 show names and the last cell shows the more icon.
        if (position >= MAX_SIZE -1 && !isExport && isShowPoint) {
            if (isShowPoint){
                holder.mImageView.setVisibility(View.VISIBLE);
                holder.mImageView.setImageResource(R.drawable.category_more);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onClick(v, "");
                        }
                    }
                });
            }
            return;
        }

        final ChildAttributes childAttributes = mChildAttributes.get(position);
        holder.mTextView.setText(childAttributes.getDisplayName());
        // Hides the more icon, because a recycled holder may have shown it earlier.
        holder.mImageView.setVisibility(View.GONE);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v, childAttributes);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mChildAttributes == null ||mChildAttributes.isEmpty() ){
            return 0;
        }

        isShowPoint = false;
        if (isExport){
            return mChildAttributes.size();
        }

        int size =  mChildAttributes.size();
        // For example, 4 children give 4 cells with no more icon, while 9 give 6 cells with the
        // icon.
        if ( size >  MAX_SIZE){
            isShowPoint = true;
        }

        return size > MAX_SIZE ? MAX_SIZE  : size;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private ImageView mImageView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.child_content_detail_name);
            mImageView = (ImageView) view.findViewById(R.id.img_more);
        }
    }
}
