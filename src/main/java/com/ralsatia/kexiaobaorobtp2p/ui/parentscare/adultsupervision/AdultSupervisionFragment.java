/*
 * Shows a three-column grid of supervision entries under a looping GIF. onCreateView inflates the
 * layout, binds the views with ButterKnife and runs initView, which builds the grid adapter and
 * loads the animation. The inflated view is kept only through a weak reference, so the same
 * hierarchy is returned again while it is still alive. The adapter's data comes from
 * getSupervisionList.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.factory.Supervision;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AdultSupervisionFragment extends MvpAppCompatFragment {

    @BindView(R.id.gif_name)
    GifImageView mGifName;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    private WeakReference<View> reference;

    private CommonAdapter<Supervision> adapter;

    private List<Supervision> mSupervisionList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate and set up only when no view is cached or the cached one has been collected;
        // otherwise the same View is returned and initView does not run again.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_adult_supervision, container, false);
            // Binding must come before initView, which reads mRecycleView and mGifName.
            ButterKnife.bind(this, view);
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    private void initView() {

        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecycleView.setHasFixedSize(true);
        // convert fills each cell's icon, name and value text from its Supervision item.
        adapter = new CommonAdapter<Supervision>(getContext(),
                getSupervisionList(), R.layout.item_supervision) {
            @Override
            public void convert(CommonViewHolder holder, Supervision supervision) {
                holder.setImageResource(R.id.supervision_icon, supervision.getDrawable());
                holder.setText(R.id.supervision_name, supervision.getAction());
                holder.setText(R.id.supervision_value, supervision.getDefaultValue());
            }
        };
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyInfo.FamilyMemberInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo item, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        try {
            // Decoding the GIF resource can throw; the catch below prints it and the view is left
            // without the animation.
            GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_unlock);
            drawable.setLoopCount(10);
            mGifName.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new empty list on each call; the local variable shadows the field of the same name,
     * which this method leaves unset.
     */
    private List<Supervision> getSupervisionList() {
        List<Supervision> mSupervisionList = new ArrayList<Supervision>();
        return mSupervisionList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
