/*
 * Shows a full-width drop-down popup that lists the application's devices and lets the user switch
 * the current device or start adding one. The constructor inflates and styles the window, then
 * builds a RecyclerView adapter filled from MainApplication's device list. Each row is drawn by
 * comparing its id with the application's current device. Tapping a different device asks the host
 * MainActivity to show loading and request that device's info, and any tap closes the popup. The
 * constructor casts its Activity to MainActivity, so any other Activity throws ClassCastException.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;

import java.util.ArrayList;

public class PopWindowDlg extends PopupWindow {

    private View conentView;
    private MainActivity mainActivity;
    private RecyclerView mRecycleView;
    private CommonAdapter<DeviceBean> mCommonAdapter;


    public PopWindowDlg(final Activity context) {
        mainActivity = (MainActivity)context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popupwindowdlg_layout, null);
        // An alpha of 235 out of 255 leaves the popup background almost opaque.
        conentView.getBackground().setAlpha(235);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // The popup is as wide as the whole display, while its height follows the content.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置popupWindow的View
        this.setContentView(conentView);
        // 设置popupWindow弹出窗体的宽
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popupWindow弹出窗体可点击
        this.setFocusable(true);
        // Being focusable and outside-touchable, together with the background drawable set below,
        // lets an outside tap or the back key dismiss the popup.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ,设置其他控件变化等操作
        this.setBackgroundDrawable(dw);


        // 设置popupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // 设置DeviceList信息
        initRecycleView(context);

        // 添加设备
        conentView.findViewById(R.id.add_device_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) {
                    mainActivity.startSimScanActivity();
                }
                // Before closing, the current device is stored through setmTestBean, so the scan
                // screen started above can read it from the application.
                MainApplication.getInstance().setmTestBean(MainApplication.getInstance().getmDeviceBean());
                dismiss();
            }
        });
    }

    /**
     * If the layout has no list view, nothing is bound and mCommonAdapter stays null.
     */
    private void initRecycleView(Context context) {
        mRecycleView = (RecyclerView)conentView.findViewById(R.id.device_list_item);
        if (mRecycleView != null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Fixed size tells RecyclerView that content changes never resize the list itself, so
            // it can skip a full relayout on updates.
            mRecycleView.setHasFixedSize(true);
            // The adapter starts with an empty list; the real device list is set once the adapter
            // is attached below.
            mCommonAdapter = new CommonAdapter<DeviceBean>(context, new ArrayList<DeviceBean>(), R.layout.device_list_item) {

                @Override
                public void convert(CommonViewHolder holder, DeviceBean deviceBean) {
                    // This is the current device's row. The name falls back to the type name when
                    // the name is empty. The alias comes from the application's current device,
                    // not from the row. For example, name "Cam" with alias "Hall" shows
                    // "Cam(Hall)".
                    if (deviceBean.getDeviceId().equals(MainApplication.getInstance().getmDeviceBean().getDeviceId())) {
                        holder.setTextColor(R.id.device_name, mainActivity.getApplicationContext().getResources().getColor(R.color.text_black_color));
                        if (!TextUtils.isEmpty(deviceBean.getDeviceName())) {
                            String device_name = deviceBean.getDeviceName();
                            if (MainApplication.getInstance().getmDeviceBean().getAlias_name() != null)
                                device_name = device_name + "(" + MainApplication.getInstance().getmDeviceBean().getAlias_name() + ")";
                            holder.setText(R.id.device_name, device_name);
                        }else if (!TextUtils.isEmpty(deviceBean.getDeviceTypeName())) {
                            String device_name = deviceBean.getDeviceTypeName();
                            if (MainApplication.getInstance().getmDeviceBean().getAlias_name() != null)
                                device_name = device_name + "(" + MainApplication.getInstance().getmDeviceBean().getAlias_name() + ")";
                            holder.setText(R.id.device_name, device_name);
                        }
                        holder.getView(R.id.is_current_device).setVisibility(View.VISIBLE);
                    }else {
                        // Other devices are shown in gray with their plain name or type name. Rows
                        // are recycled, so the current-device marker must be hidden here
                        // explicitly, or a reused view would keep it.
                        holder.setTextColor(R.id.device_name, mainActivity.getApplicationContext().getResources().getColor(R.color.text_gray));
                        if (!TextUtils.isEmpty(deviceBean.getDeviceName())) {
                            holder.setText(R.id.device_name, deviceBean.getDeviceName());
                        }else if (!TextUtils.isEmpty(deviceBean.getDeviceTypeName())) {
                            holder.setText(R.id.device_name, deviceBean.getDeviceTypeName());
                        }
                        holder.getView(R.id.is_current_device).setVisibility(View.GONE);
                    }
                }
            };
            mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceBean>() {
                @Override
                public void onItemClick(View view, CommonViewHolder holder, @Nullable DeviceBean value, int position) {
                    // Only a tap on a device other than the current one starts a request. A null
                    // row, a null id or the current device just falls through to dismiss.
                    if (value != null && value.getDeviceId() != null) {
                        if (!value.getDeviceId().equals(MainApplication.getInstance().getmDeviceBean().getDeviceId())){
                            if (mainActivity != null) {
                                mainActivity.showLoading();
                                mainActivity.getdeviceinfoRequest(value.getDeviceId());
                            }
                        }
                    }
                    dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DeviceBean value, int position) {

                    return false;
                }
            });
            mRecycleView.setAdapter(mCommonAdapter);
            // The list is set after the adapter is attached, and notifyDataSetChanged then makes
            // the rows draw from it.
            mCommonAdapter.setList(MainApplication.getInstance().getmDeviceBeanList());
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Calling this again while the popup is showing closes it, so one anchor click handler can
        // toggle it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width, 1 );
        } else {
            this.dismiss();
        }
    }

}
