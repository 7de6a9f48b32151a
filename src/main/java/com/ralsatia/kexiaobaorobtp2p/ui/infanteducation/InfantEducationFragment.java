/*
 * Shows the infant-education screen for a device, with a four-column grid of categories and a
 * vertical list of recommended contents that the presenter fills through the EducationViewEx
 * callbacks. The root view is inflated once and cached in a weak reference, and initView wires
 * both adapters and immediately requests both lists. Tapping a category opens CommonActivity with
 * that category and the host's device. Tapping a recommendation asks the presenter to play it, and
 * the row's status icon sends control commands. Taps that request play or control update the rows
 * at once and record the previous row state in oldPosition, selectPosition and oldStatus, so that
 * playFail and controlFail can roll it back.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.model.CatsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.DividerItemDecoration;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 儿童教育
 */
public class InfantEducationFragment extends MvpAppCompatFragment implements EducationViewEx {
    /**
     * ButterKnife binds these in onCreateView; they are null until the view is first inflated.
     */
    @BindView(R.id.rv_child_content)
    RecyclerView mChildContentRv;
    @BindView(R.id.rv_hot_recommend)
    RecyclerView mHotRecommendRv;
    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;
    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;
    /**
     * Keeps the inflated root, so a later onCreateView can return the same view with its adapter
     * state while the view can still be collected.
     */
    private WeakReference<View> reference;
    private CommonAdapter<CatsInfo> childAdapter;
    private CommonAdapter<ContentsInfo> recommendAdapter;
    private DeviceBean deviceBean;
    private LoadDialog loadDialog;
    /**
     * oldPosition is the row whose state a failure restores, or -1 when no row was playing before
     * an item tap; selectPosition is the row last chosen for playback.
     */
    private int oldPosition = -1, selectPosition = -1;
    /**
     * Play status that oldPosition had before the last tap; controlFail and playFail write it
     * back.
     */
    private String oldStatus = "0";

    @InjectPresenter
    public EducationPresenterEx educationPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, since any other activity makes this cast throw. The
        // device read here is later used for play and control calls.
        deviceBean = ((MainActivity) context).getDeviceBean();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view binding and initView run only when no cached view is alive, so the
        // adapters and the initial requests are not repeated on every onCreateView.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_infanteducation, container, false);
            ButterKnife.bind(this, view);
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    public EducationPresenterEx getPresenter() {
        return educationPresenter;
    }

    private void initView() {
        immersionTopView.setTitle(getResources().getString(R.string.home_infant_education));

        mChildContentRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mChildContentRv.setHasFixedSize(true);
        mChildContentRv.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; displayContent replaces the list with the presenter's categories.
        childAdapter = new CommonAdapter<CatsInfo>(
                getContext(), new ArrayList<>(), R.layout.item_rv_child_content) {
            @Override
            public void convert(final CommonViewHolder holder, CatsInfo catsInfo) {
                ImageUtils.getInstance().display(catsInfo.cat_icon_url, (ImageView) holder.getView(R.id.child_content_pic));
                holder.setText(R.id.child_content_name,catsInfo.cat_name);
            }
        };
        childAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<CatsInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable CatsInfo catsInfo, int position) {
                // The extras carry the tapped category and the host's current device and its id,
                // read again from MainActivity at tap time rather than taken from deviceBean.
                Intent intent = new Intent(getContext(), CommonActivity.class);
                intent.putExtra("action" ,"childContent");
                intent.putExtra("catsInfo",catsInfo);
                intent.putExtra("deviceId",((MainActivity)getActivity()).getDeviceBean().getDeviceId());
                intent.putExtra("deviceBean",((MainActivity)getActivity()).getDeviceBean());
                startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable CatsInfo catsInfo, int position) {

                return false;
            }
        });
        mChildContentRv.setAdapter(childAdapter);


        mHotRecommendRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mHotRecommendRv.setHasFixedSize(true);
        mHotRecommendRv.setItemAnimator(new DefaultItemAnimator());
        mHotRecommendRv.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        recommendAdapter = new CommonAdapter<ContentsInfo>(
                getContext(), new ArrayList<>(), R.layout.item_hot_recommend) {
            @Override
            public void convert(final CommonViewHolder holder, ContentsInfo contentsInfo) {
                // The position is captured at bind time and used by the status-icon click below to
                // index the adapter data.
                final int position = holder.getAdapterPosition();
                ImageUtils.getInstance().display(contentsInfo.icon, (ImageView) holder.getView(R.id.hot_icon));
                holder.setText(R.id.hot_name, contentsInfo.name);
                holder.setText(R.id.hot_audio_name,contentsInfo.taxonomys);
                // A price of "0" shows the free label, and any other value is followed by the unit
                // string, so "5" becomes "5" plus that unit. equals is called on price, so price
                // must not be null.
                holder.setText(R.id.hot_price,contentsInfo.price.equals("0") ? InfantEducationFragment.this.getResources().getString(R.string.home_education_free) : contentsInfo.price + InfantEducationFragment.this.getResources().getString(R.string.home_education_price_unit));
                // The icon appears only on a row flagged as playing. Status "1" shows audio_stop
                // and "2" shows audio_play; other statuses keep the icon visible without setting
                // its image.
                if (contentsInfo.isPlaying){
                    holder.setVisible(R.id.play_status_iv,true);
                    if (contentsInfo.playStatus.equals("1")) {
                        holder.setImageResource(R.id.play_status_iv, R.drawable.audio_stop);
                    } else if (contentsInfo.playStatus.equals("2")) {
                        holder.setImageResource(R.id.play_status_iv, R.drawable.audio_play);
                    }
                }else {
                    holder.setVisible(R.id.play_status_iv,false);
                }
                holder.setOnClickListener(R.id.play_status_iv, view -> {
                    // Records the row and its current status first, so controlFail can put this
                    // status back if the control call fails.
                    oldPosition = position;
                    oldStatus = contentsInfo.playStatus;
                    // The tap flips the status: "1" sends control "2" and stores "2", while "2"
                    // sends control "1" and stores "1". Any other value sends nothing but still
                    // refreshes the list.
                    if (contentsInfo.playStatus.equals("1")) {
                        getPresenter().control(deviceBean,"2");
                        recommendAdapter.getDatas().get(position).playStatus = "2";
                    } else if (contentsInfo.playStatus.equals("2")){
                        getPresenter().control(deviceBean,"1");
                        recommendAdapter.getDatas().get(position).playStatus = "1";
                    }
                    recommendAdapter.notifyDataSetChanged();
                });
            }
        };
        recommendAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<ContentsInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable ContentsInfo contentsInfo, int position) {
                // A tap on a row whose status is already "1" does nothing.
                if (contentsInfo != null && contentsInfo.playStatus != null && contentsInfo.playStatus.equals("1")){
                    return;
                }
                getPresenter().play(deviceBean,contentsInfo);
                // Clears every row and remembers the last one that was playing. Example: row 0 is
                // playing with "2" and row 3 is tapped, which gives oldPosition 0, oldStatus "2"
                // and every row at "0"; row 3 then becomes playing with "2", and playFail would
                // restore row 0.
                oldPosition = -1;
                for (ContentsInfo info : recommendAdapter.getDatas()){
                    if (info.isPlaying){
                        oldPosition = recommendAdapter.getDatas().indexOf(info);
                        oldStatus = info.playStatus;
                    }
                    info.isPlaying = false;
                    info.playStatus = "0";
                }
                selectPosition = position;
                recommendAdapter.getDatas().get(position).isPlaying = true;
                recommendAdapter.getDatas().get(position).playStatus = "2";
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable ContentsInfo contentsInfo, int position) {
                return false;
            }
        });
        mHotRecommendRv.setAdapter(recommendAdapter);
        // Both lists are requested as soon as the adapters exist, with the current time in
        // milliseconds as a string and the arguments 0 and 30. Account.getUser() must already
        // return a user here.
        getPresenter().getChildContent(((MainActivity)getActivity()).getDeviceBean().getDeviceId(), Account.getUser().getMobile(),System.currentTimeMillis()+"",0,30,"");
        getPresenter().getHotRecommend(((MainActivity)getActivity()).getDeviceBean().getDeviceId(),Account.getUser().getMobile(),System.currentTimeMillis()+"",0,30);

        // The default view's retry repeats exactly the two initial requests.
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getChildContent(((MainActivity)getActivity()).getDeviceBean().getDeviceId(), Account.getUser().getMobile(),System.currentTimeMillis()+"",0,30,"");
                getPresenter().getHotRecommend(((MainActivity)getActivity()).getDeviceBean().getDeviceId(),Account.getUser().getMobile(),System.currentTimeMillis()+"",0,30);
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastInThread(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        // Creates one dialog lazily and reuses it for every later showLoading.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        // When the fragment is detached, getActivity is null and the call is ignored; otherwise
        // the dismiss is posted to the UI thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));

    }

    @Override
    public void loadFail() {
        // Switches the default view to its failure state, whose retry re-runs the requests set up
        // in initView.
        mDefaultView.loadFail();
    }

    /**
     * Relies on selectPosition and oldPosition from the last item tap and reverses that tap's row
     * changes.
     */
    @Override
    public void playFail() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // The newly selected row is reset to not playing, with status "0". If a row was
            // playing before the click, that row and its old status are then restored.
            if (oldPosition > -1) {
                recommendAdapter.getDatas().get(selectPosition).isPlaying = false;
                recommendAdapter.getDatas().get(selectPosition).playStatus = "0";
                recommendAdapter.getDatas().get(oldPosition).isPlaying = true;
                recommendAdapter.getDatas().get(oldPosition).playStatus = oldStatus;
                recommendAdapter.notifyDataSetChanged();
            } else {
                recommendAdapter.getDatas().get(selectPosition).isPlaying = false;
                recommendAdapter.getDatas().get(selectPosition).playStatus = "0";
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void playSuccess() {

    }

    @Override
    public void controlFail() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Restores only the status; isPlaying stays as the tap left it. oldPosition and
            // oldStatus come from the last status-icon tap or item tap.
            recommendAdapter.getDatas().get(oldPosition).playStatus = oldStatus;
            recommendAdapter.notifyDataSetChanged();

        });

    }

    @Override
    public void displayContent(List<CatsInfo> catsList) {
        // catsList must not be null, because its size is logged.
        Log.d("displayContent", "displayContent: "+catsList.size());
        // The arrival of either list switches the default view to its loaded state.
        mDefaultView.loadingSuccess();
        childAdapter.setList(catsList);
    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> contents) {
        mDefaultView.loadingSuccess();
        // Replaces the adapter's rows, which the play and control handlers index by position.
        recommendAdapter.setList(contents);
    }

    @Override
    public void displayAudio(List<ContentsInfo> contents) {

    }


}
