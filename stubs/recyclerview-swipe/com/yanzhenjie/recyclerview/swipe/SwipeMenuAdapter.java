// Stand-in for recyclerview-swipe 1.0's SwipeMenuAdapter (1.0 is not served; the served 1.1.4 dropped it): an
// adapter that builds each row from onCreateContentView and hands it to onCompatCreateViewHolder. The 1.1.4
// SwipeMenuRecyclerView wraps any adapter for its menus itself.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
