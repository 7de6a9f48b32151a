/*
 * Shows health data for the device the host activity supplies: a horizontal strip of its
 * sub-devices, and a tabbed pager with one page per family member. Loading runs as a chain through
 * HealthPresenter and its view state. initView asks for sub-devices, disPlaySubDevice selects the
 * first one and asks for its data, disPlayDeviceData stores that data and asks for family members,
 * and disPlayFamily builds the tabs and pages from both results. Each step posts its UI work with
 * runOnUiThread, and a device tap or the default view's retry restarts the chain at the matching
 * point.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.HealthDataAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.model.DeviceDataInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.SubDeviceList;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CircleImageView;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.PagerSlidingTabStrip;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HealthDataFragment extends MvpAppCompatFragment implements HealthView {

    private static final String TAG = "HealthDataFragment";

    /**
     * HealthDataFragment$$PresentersBinder assigns this field directly, so it cannot be private;
     * getPresenter returns it.
     */
    @InjectPresenter
    public HealthPresenter healthPresenter;

    /**
     * HealthDataFragment_ViewBinding assigns the view fields directly when initView calls
     * ButterKnife.bind, so they cannot be private.
     */
    @BindView(R.id.device_recycle)
    RecyclerView mDeviceRecycle;

    @BindView(R.id.slide_tab)
    PagerSlidingTabStrip mSlideTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.default_view)
    CommonDefaultView defaultView;

    /**
     * The view is held weakly so that onCreateView can return the same view while it is still
     * reachable, instead of inflating and binding again.
     */
    private WeakReference<View> reference;

    private CommonAdapter<SubDeviceList.DeviceList> mCommonAdapter;
    /**
     * Set in onAttach. Its device id is the parent id sent with every sub-device and device-data
     * request.
     */
    private DeviceBean deviceBean;
    /**
     * Holds the last device data received. Each member page gets whatever this holds when the
     * family reply is shown.
     */
    private DeviceDataInfo dataInfo;
    private HealthDataAdapter healthDataAdapter;
    /**
     * A new list is built on every family reply and passed to healthDataAdapter.
     */
    private List<Fragment> fragmentList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        deviceBean = ((MainActivity)context).getDeviceBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only on the first call or after the cached view was collected;
        // otherwise the cached view is returned unchanged.
        if(reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_healthdata,container,false);
            initView(view);
            reference = new WeakReference<View>(view);
        }
        return reference.get();
    }

    private void initView(View view) {
        // This must run first, because every view field used below is null until it does.
        ButterKnife.bind(this,view);

        //家庭身体情况的设备列表
        mDeviceRecycle.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mDeviceRecycle.setHasFixedSize(true);
        // Each item gets 15dp on both sides, so neighbouring items sit 30dp apart.
        mDeviceRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = UIUtils.dip2px(15);
                outRect.right = UIUtils.dip2px(15);
            }
        });
        mCommonAdapter = new CommonAdapter<SubDeviceList.DeviceList>(getContext(),new ArrayList<SubDeviceList.DeviceList>(),R.layout.home_dealth_device) {
            @Override
            public void convert(CommonViewHolder holder, SubDeviceList.DeviceList deviceList) {
                // Falls back to the device type name when the device has no name of its own.
                holder.setText(R.id.device_name_tv, TextUtils.isEmpty(deviceList.device_name)?deviceList.device_type_name:deviceList.device_name);

                ImageUtils.getInstance().display(deviceList.picture,holder.getView(R.id.item_head_iv));

                // The selected device gets a 5dp border in the card colour. The other branch sets
                // a transparent zero-width border, which also clears a border left on a recycled
                // holder.
                if(deviceList.isSelect) {
                    CircleImageView circleImageView = holder.getView(R.id.item_head_iv);
                    circleImageView.setBorderColor(ContextCompat.getColor(HealthDataFragment.this.getContext(),R.color.home_health_card_bg));
                    circleImageView.setBorderWidth(UIUtils.dip2px(5));
                } else {
                    CircleImageView circleImageView = holder.getView(R.id.item_head_iv);
                    circleImageView.setBorderColor(ContextCompat.getColor(HealthDataFragment.this.getContext(),R.color.public_color_transparent));
                    circleImageView.setBorderWidth(0);
                }
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<SubDeviceList.DeviceList>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable SubDeviceList.DeviceList deviceList, int position) {
                // Keeps a single selection: clear every flag, mark the tapped position, request
                // its data, then redraw the list so the old and new borders both update. That
                // request ends in a new family request, so the pages are rebuilt with this
                // device's data.
                for (SubDeviceList.DeviceList device :
                        mCommonAdapter.getDatas()) {
                    device.isSelect = false;
                }
                mCommonAdapter.getDatas().get(position).isSelect = true;
                getPresenter().getDeviceData(mCommonAdapter.getDatas().get(position),deviceBean.getDeviceId());
                mCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable SubDeviceList.DeviceList deviceList, int position) {
                return false;
            }
        });
        mDeviceRecycle.setAdapter(mCommonAdapter);

        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        healthDataAdapter = new HealthDataAdapter(getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(healthDataAdapter);

        // 添加滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Converts 4dp to pixels for the screen density, for example 8px at density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        // 默认展示第二页
        mViewPager.setCurrentItem(1);

        // Starts the load chain; the reply comes back through disPlaySubDevice.
        getPresenter().getSubDevice(deviceBean.getDeviceId());

        //加载数据失败,监听自定义点击事件
        defaultView.refresh(new CommonDefaultView.CustomClickListener(defaultView) {
            @Override
            public void customClick() {
                // Retry restarts the whole chain from the sub-device request.
                getPresenter().getSubDevice(deviceBean.getDeviceId());
            }
        });

    }

    public HealthPresenter getPresenter() {
        return healthPresenter;
    }

    @Override
    public void showMsg(String s) {
        ToastUtils.showToastInThread(getActivity(),s);
    }

    @Override
    public void loadFail() {
        defaultView.loadFail();
    }

    @Override
    public void disPlayFamily(FamilyInfo familyInfo) {
        // An empty or null member list leaves the tabs, the pages and the default view unchanged.
        if(familyInfo.family_list == null || familyInfo.family_list.size() == 0) return;

        // A detached fragment has no activity to post to, so the reply is dropped.
        if(getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                defaultView.loadingSuccess();
                // 标题设置
                List<String> titles = new ArrayList<>();
                for (FamilyInfo.FamilyMemberInfo memberInfo :
                        familyInfo.family_list) {
                    titles.add(memberInfo.user_name);
                }
                healthDataAdapter.setTitles(titles);
                // The adapter is set again after the titles change so that the pager and the tab
                // strip read the new page count.
                mViewPager.setAdapter(healthDataAdapter);
                mSlideTab.setViewPager(mViewPager);

                // 点击监听
                mSlideTab.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
                    @Override
                    public void onTabReselected(int position) {
                        Toast.makeText(getContext(), "Tab reselected: " + position, Toast.LENGTH_SHORT).show();
                    }
                });

                // 生成fragmentList
                getFragmentList(familyInfo,dataInfo);

                // Titles and pages both follow the order of family_list, so tab i shows member i.
                healthDataAdapter.setFragments(fragmentList);
                // 默认展示第二页
                mViewPager.setCurrentItem(1);

            }
        });
    }

    @Override
    public void disPlaySubDevice(List<SubDeviceList.DeviceList> list) {
        // An empty or null list ends the chain here, so no device data, family request or tabs
        // follow.
        if(list == null || list.size() == 0) return;
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first device starts out selected, matching the data request made for it
                // below.
                list.get(0).isSelect = true;
                mCommonAdapter.setList(list);
            }
        });

        // 发起请求
        getPresenter().getDeviceData(list.get(0),deviceBean.getDeviceId());
    }

    @Override
    public void disPlayDeviceData(final DeviceDataInfo deviceDataInfo) {
        // Returning here also skips the family request, so the chain stops while the fragment is
        // detached.
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                defaultView.loadingSuccess();
                // The data is only stored here; it reaches the screen when disPlayFamily builds
                // the member pages from it.
                dataInfo = deviceDataInfo;
            }
        });
        //请求家庭成员数据
        getPresenter().getFamilyMember();
    }

    //生成 fragmentList
    private void getFragmentList(FamilyInfo familyInfo, DeviceDataInfo deviceDataInfo) {
        // A fresh list is built each time, so pages from an earlier reply are dropped. With three
        // members this gives three PersonInfoFragments, each getting its own member under
        // "memberInfo" and the same data object under "data".
        fragmentList = new ArrayList<>();
        for(int i = 0; i < familyInfo.family_list.size(); i++) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberInfo",familyInfo.family_list.get(i));
            bundle.putSerializable("data",deviceDataInfo);
            intent.putExtras(bundle);
            fragmentList.add(PersonInfoFragment.newInstance(intent));
        }
    }
}
