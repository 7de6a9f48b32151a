package com.ralsatia.kexiaobaorobtp2p.ui.more.devicecode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.more.deletefamily.DeleteFamilyPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.FamilyMemberItem;
import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.GetFamilyView;
import com.ralsatia.kexiaobaorobtp2p.ui.more.wifi.DeviceWifiActivity;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.util.ArrayList;

/**
 * The current robot's family: its code, which another parent scans in the app to ask to join
 * (the administrator then approves), and the members the backend lists (getFamily). The
 * administrator removes a member with a long press (DeleteFamilyPresenter).
 */
public class InvitFamilyActivit extends AppCompatActivity implements IObserver, GetFamilyView {

    /** What the robot's code holds: ImplScannerHandler keeps the text after the last '='. */
    public static final String CODE_PREFIX = "robot?deviceid=";
    private static final int CODE_SIZE = 400;

    private CommonAdapter<FamilyMemberItem> mCommonAdapter;
    private DeleteFamilyPresenter mDeletePresenter;
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invit_family);
        ImmersionTopView topView = findViewById(R.id.top_view);
        topView.setTitle(getString(R.string.invit_family_title_text));
        topView.setBackIconEnable(this);
        RecyclerView recyclerView = findViewById(R.id.family_member_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommonAdapter = new CommonAdapter<FamilyMemberItem>(this, new ArrayList<>(), R.layout.family_member_item) {
            @Override
            public void convert(CommonViewHolder holder, FamilyMemberItem item) {
                holder.setText(R.id.family_member_identity, item.getIdentity());
                holder.setText(R.id.family_member_mobile, item.getMobile());
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyMemberItem>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable FamilyMemberItem data, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable FamilyMemberItem data, int position) {
                if (data == null || !Account.getUserId().equals(Account.getOwnerid()) || Account.getUserId().equals(data.getUserId())) {
                    return false;
                }
                new AlertDialog.Builder(InvitFamilyActivit.this).setMessage(getString(R.string.invit_family_delete_text, data.getIdentity()))
                        .setPositiveButton("确定", (dialog, which) -> mDeletePresenter.deleteFamilyRequest(data.getUserId(), mDeviceId, InvitFamilyActivit.this))
                        .setNegativeButton("取消", null).show();
                return true;
            }
        });
        recyclerView.setAdapter(mCommonAdapter);
        mDeletePresenter = new DeleteFamilyPresenter();
        mDeletePresenter.attachView(this);
        PRClien.getInstance().registerObserver(this);

        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean == null || deviceBean.getDeviceId() == null) {
            return;
        }
        mDeviceId = deviceBean.getDeviceId();
        ((TextView) findViewById(R.id.family_code_text)).setText(mDeviceId);
        ((ImageView) findViewById(R.id.family_code_image)).setImageBitmap(
                DeviceWifiActivity.createQRImage(CODE_PREFIX + deviceBean.getDeviceId(), CODE_SIZE, CODE_SIZE));
        PRClien.getInstance().getFamily(Account.getUserId(), deviceBean.getDeviceId(), this);
    }

    @Override
    public void notify(int event, int value, Object object) {
        if (event == 8215) {
            runOnUiThread(() -> mCommonAdapter.setList(new ArrayList<>(PRClien.getInstance().getmFamilyRember())));
        } else if (event == 8216 && object != null) {
            runOnUiThread(() -> ToastUtils.showToast(this, object.toString()));
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void navigateToHome() {
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showMsg(int res) {
        ToastUtils.showToast(this, res);
    }

    @Override
    protected void onDestroy() {
        mDeletePresenter.detachView(this);
        mDeletePresenter.onDestroy();
        PRClien.getInstance().unRegisterObserver(this);
        PRClien.getInstance().release();
        super.onDestroy();
    }
}
