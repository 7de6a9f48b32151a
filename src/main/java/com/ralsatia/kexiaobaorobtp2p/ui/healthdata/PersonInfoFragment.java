/*
 * Shows one family member's health readings as a two-column grid of name and value cells, with the
 * member's name in a header text. newInstance copies an Intent's extras into the fragment
 * arguments. onCreateView inflates and binds the layout, and initView builds the adapter and then
 * reads the "memberInfo" and "data" entries from those arguments to fill it. When arguments exist,
 * the first grid cell is a synthetic row holding the member's name, followed by the device
 * readings in their received order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.model.DeviceDataInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.prirara.publiclib.base.BaseFragment;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.health_content)
    TextView mHealthContent;
    private CommonAdapter<DeviceDataInfo.DataBody> adapter;

    /**
     * Keeps the inflated root so that a later onCreateView returns the same view, with its bound
     * fields and adapter, for as long as the view has not been garbage collected.
     */
    private WeakReference<View> reference;

    /**
     * Value text colours are picked by adapter position modulo four, so position 4 is yellow again
     * and position 5 is green.
     */
    private static int[] colors = new int[]{R.color.home_health_yellow, R.color.home_health_green,
                                            R.color.home_health_blue, R.color.home_health_red};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, bind and initialise only when no cached view survives; otherwise the existing
        // view is returned without rebuilding the adapter or rereading the arguments.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_person_info, container, false);
            ButterKnife.bind(this, view);
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        adapter = new CommonAdapter<DeviceDataInfo.DataBody>(getContext(), new ArrayList<DeviceDataInfo.DataBody>(), R.layout.item_health_data) {
            @Override
            public void convert(CommonViewHolder holder, DeviceDataInfo.DataBody o) {
                int position = holder.getAdapterPosition();
                // In the two-span grid, even positions are the left column and odd positions the
                // right. Each cell gets 5dp of padding only on the side facing the other column,
                // which leaves a 10dp gutter between the columns.
                if (position % 2 == 0) {
                    holder.getConvertView().setPadding(0, 0, UIUtils.dip2px(5), 0);
                } else {
                    holder.getConvertView().setPadding(UIUtils.dip2px(5), 0, 0, 0);
                }
                holder.setText(R.id.data_name, o.name);
                holder.setText(R.id.data_value, o.value);
                holder.setTextColorRes(R.id.data_value, colors[position % colors.length]);
            }
        };
        recyclerView.setAdapter(adapter);
        Bundle data = getArguments();
        // Without arguments the adapter keeps its empty list and the header text is left
        // untouched.
        if (data != null) {
            FamilyInfo.FamilyMemberInfo memberInfo = (FamilyInfo.FamilyMemberInfo) data.getSerializable("memberInfo");
            DeviceDataInfo deviceData = (DeviceDataInfo) data.getSerializable("data");
            mHealthContent.setText(memberInfo != null && !TextUtils.isEmpty(memberInfo.user_name) ? memberInfo.user_name : "");
            List<DeviceDataInfo.DataBody> list = new ArrayList<>();
            if (deviceData != null && deviceData.data != null)
            list.addAll(deviceData.data);
            DeviceDataInfo.DataBody body = new DeviceDataInfo.DataBody();
            body.name = getResources().getString(R.string.home_health_value_member);
            body.value = memberInfo != null ? memberInfo.user_name : ""; // 添加家庭成员
            // Inserted at index 0 so the member row is the first, left-hand cell ahead of every
            // reading.
            list.add(0, body);
            adapter.setList(list);
        }
    }

    /**
     * Passes the Intent's extras through as the arguments; an Intent with no extras yields a
     * fragment that shows an empty grid.
     */
    public static PersonInfoFragment newInstance(Intent data) {
        Bundle bundle = data.getExtras();
        PersonInfoFragment fragment = new PersonInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
