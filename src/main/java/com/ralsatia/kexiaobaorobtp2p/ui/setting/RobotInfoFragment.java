/*
 * Shows the robot's storage card usage. When attached, it takes the DeviceBean from the host
 * CommonActivity. onCreateView sets the title, registers ralsatiaFactory with the RalsatiaCallback
 * singleton and, on first inflation, sends a storage request through RalsatiaSDK. The answer
 * arrives later in ralsatiaFactory.getSdcardInfo, which parses the JSON and writes the result into
 * homeCardTv on the UI thread. onDestroyView removes the listener, so replies after that are no
 * longer delivered here.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.ipcamera.BaseIpcamera;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

// 机器人sdcard 存储信息
public class RobotInfoFragment extends Fragment {
    private DeviceBean deviceBean;
    @BindView(R.id.home_sdcard_tv)
    TextView homeCardTv;

    /**
     * Holds the inflated view weakly so that a later onCreateView can reuse it while it is still
     * reachable.
     */
    private WeakReference<View> reference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a CommonActivity; any other host fails with ClassCastException. This
        // must run before initData, which reads deviceBean.
        deviceBean = ((CommonActivity) context).getDeviceBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((CommonActivity) getActivity()).getImmersionTopView().setTitle(getResources().getString(R.string.home_robot_info));
        // Registered on every onCreateView, including when the cached view is reused, to pair with
        // the removal in onDestroyView.
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);

        // Binding and the storage request run only when a new view is inflated. A reused view
        // keeps its last text, and no new request is sent.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_robot_info, container, false);
            ButterKnife.bind(this, view);
            initData();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }



    /**
     * Needs deviceBean from onAttach. This only sends the request; the answer arrives in
     * ralsatiaFactory.getSdcardInfo.
     */
    private void initData() {
        BaseIpcamera baseIpcamera = new BaseIpcamera();
        baseIpcamera.userId = Account.getUserId();
        baseIpcamera.deviceId = deviceBean.getDeviceId();
        baseIpcamera.deviceTypeId = deviceBean.getDeviceTypeId();

        RalsatiaSDK.getInstance().getSdcardInfo(baseIpcamera);
    }

    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void getSdcardInfo(String msg) {
            super.getSdcardInfo(msg);

            // Once the fragment is detached there is no activity to post to, so the reply is
            // dropped.
            if (getActivity() == null) {
                return;
            }

            //计算可使用空间区域
            getActivity().runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Example: error_no "0", total "16" and used "3" shows "3/16". A total of "0"
                    // shows the card-not-found text. Any other error_no toasts error_msg.
                    if (jsonObject.optString("error_no").equals("0")) {
                        String total = jsonObject.optString("total");
                        if (total.equals("0")) {
                            homeCardTv.setText(getResources().getString(R.string.home_setting_storage_card_not_found));
                        } else {
                            String used = jsonObject.optString("used");
                            homeCardTv.setText(used + "/" + total);
                        }
                    } else {
                        ToastUtils.showToast(getContext(), jsonObject.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
    }
}
