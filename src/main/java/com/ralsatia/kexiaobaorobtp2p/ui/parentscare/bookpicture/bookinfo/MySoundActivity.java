/*
 * Lists the recordings saved for the current book and sends a chosen one to the robot. The list is
 * filled once, from the names of the subfolders in a per-device, per-book folder on external
 * storage. The activity also registers as an observer of the PRClien singleton. Tapping the sync
 * icon of an unsynced item stores that item in PRClien, shows a progress dialog with a timeout and
 * starts a broadcast on a worker thread. Results come back through notify, which forwards some
 * codes to mHandler and, for 12292, hands the server address to the UDP manager and sends the
 * recording; on success mHandler marks the stored item synced and redraws the list.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.SoundItem;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 我的录音列表
 */

public class MySoundActivity extends MvpAppCompatActivity implements IObserver {
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.default_empty_view)
    LinearLayout mDefaultView;


    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;
    /**
     * Built in initRecycleView, and initdata gives it mSoundList. The REFRESH_LIST_VIEW branch of
     * mHandler reads its data to decide whether the empty view shows.
     */
    private CommonAdapter<SoundItem> mCommonAdapter;
    /**
     * Recordings shown in the list. Only getPictures fills it, so every item has a non-empty title
     * and starts with mType 0 (unsynced); refreshView sets mType 1 on matching items.
     */
    List<SoundItem> mSoundList = new ArrayList<>();
    /**
     * Local message codes for mHandler. They share its switch with 12290 and 12291, which notify
     * forwards.
     */
    private static final int REFRESH_LIST_VIEW=1;
    private static final int GET_CLIENT_IP=2;
    /**
     * Created in initView with mHandler attached, and used by the sync click and by notify.
     * onDestroy releases it and sets it to null, which is why notify and mHandler check it for
     * null.
     */
    private UDPManager mUdpManager;
    /**
     * Null whenever no dialog is pending, because dismissLoadDialog clears it; showProgressDialog
     * then builds a fresh one with its timeout listener.
     */
    protected LoadDialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_my_sound_layout);
        // Views must be bound before initView, which sets the title on top_view and fills
        // mRecycleView.
        ButterKnife.bind(this);
        initView();
        // Registration happens after the list is built. onDestroy calls the matching unregister
        // and release methods under the same null check.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }
    private void initView(){
        // mHandler is a field set when the activity object is constructed, so it already exists
        // when it is handed over here.
        mUdpManager=new UDPManager();
        mUdpManager.setmHandle(mHandler);
        mUdpManager.setSound(false);
        top_view.setTitle(getString(R.string.bookpicture_my_sound_title_text));
        top_view.setBackIconEnable(this);
        top_view.setLeftOnClickListener(view -> onBackPressed());
        initRecycleView();

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Only redraws the list and dismisses any open progress dialog; the folder is not scanned
        // again here.
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }



    @Override
    protected void onDestroy() {
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        // Once the manager is null, later notify callbacks and handler messages skip it.
        if (mUdpManager!=null){
            mUdpManager.release();
            mUdpManager=null;
        }
        super.onDestroy();
    }

    /**
     * Must run after mCommonAdapter exists, because it hands the list to the adapter. The refresh
     * message that follows sets the empty view.
     */
    private void initdata(){
        if(mSoundList==null){
            mSoundList=new ArrayList<>();
        }
        getPhotoes();
        mCommonAdapter.setList(mSoundList);
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    private void initRecycleView(){
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);
        // The adapter starts with an empty list, which initdata replaces with mSoundList.
        mCommonAdapter=new CommonAdapter<SoundItem>(this,new ArrayList<>(),R.layout.activity_book_my_sound_item) {
            @Override
            public void convert(CommonViewHolder holder, SoundItem mItem) {
                if (!TextUtils.isEmpty(mItem.getSoundTitle())){
                    holder.setText(R.id.sound_name,mItem.getSoundTitle());
                }
                // mType 1 marks a recording already sent to the robot, and any other value shows
                // the sync icon.
                if (mItem.getmType()==1){
                    holder.setImageDrawable(R.id.mysound_syn_img,MySoundActivity.this.getResources().getDrawable(R.drawable.activity_book_picture_mysound_syn_suc));
                }else{
                    holder.setImageDrawable(R.id.mysound_syn_img,MySoundActivity.this.getResources().getDrawable(R.drawable.activity_book_picture_mysound_syn));
                }
                holder.getView(R.id.mysound_syn_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on synced items are ignored. The item is stored in PRClien first so
                        // that refreshView can match it by title when the success message arrives;
                        // the broadcast runs on a new thread, not the UI thread.
                        if (mItem.getmType()!=1){
                            PRClien.getInstance().setmSoundItem(mItem);
                            showProgressDialog();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mUdpManager.sendBookBroadCastReceiveToTel();
                                }
                            }).start();
                        }

                    }
                });
                holder.getView(R.id.mysound_del_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast(MySoundActivity.this,"OK");
                    }
                });
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<SoundItem>() {
            @Override
            public void onItemClick(View itemView, CommonViewHolder holder, @Nullable SoundItem data, int position) {

            }

            @Override
            public boolean onItemLongClick(View itemView, CommonViewHolder holder, @Nullable SoundItem data, int position) {
                return false;
            }
        });

        mRecycleView.setAdapter(mCommonAdapter);
        initdata();

    }
    @Override
    public void notify(int what, int arg1, Object arg2) {
        // Codes 258, 259 and 263 end the wait with an error toast, and 262 closes the screen.
        // Codes 12290 and 12291 are posted to mHandler with their payload, so they are handled on
        // the thread mHandler was created on, the main thread here.
        switch (what) {
            case 258:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;

            case 259:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;

            case 262:
                finish();
                break;

            case 263:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 12290:
                if (mHandler != null) {
                    Message msg =mHandler.obtainMessage();
                    msg.obj = arg2;
                    msg.what =12290;
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                }
                break;
            case 12291:
                if (mHandler != null) {
                    Message msg =mHandler.obtainMessage();
                    msg.obj = arg2;
                    msg.what =12291;
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                }
                break;
            // When a payload is present, its text becomes the server address before the recording
            // is sent; with a null payload the address is left unchanged.
            case 12292:
                if (mUdpManager!=null) {
                    if (arg2 != null) {
                        mUdpManager.setServerIPAddress(arg2.toString());
                    }
                    mUdpManager.SendRecordFileToevice();
                }
                break;
            default:
                break;
        }
    }
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Success path: ends the wait, logs the payload and marks the stored item as
                // synced. msg.obj must be non-null here, in 12290 and in GET_CLIENT_IP, because
                // toString is called on it without a check.
                case 12291:{
                    dismissLoadDialog();
                    SimpleDateFormat myLogSdf = new SimpleDateFormat("HH:mm:ss");
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity","\n["+myLogSdf.format(new Date())+"]"+msg.obj.toString(),112);
                    }
                    refreshView();

                }
                break;
                case 12290: {
                    SimpleDateFormat myLogSdf = new SimpleDateFormat("HH:mm:ss");
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity","\n["+myLogSdf.format(new Date())+"]"+msg.obj.toString(),112);
                    }
                }
                break;
                // The empty view shows when the adapter holds no items, for example when the book
                // folder has no subfolders. notifyDataSetChanged then redraws the rows with any
                // mType changes.
                case REFRESH_LIST_VIEW:
                    dismissLoadDialog();
                    if ((mCommonAdapter.getDatas()!=null)&&(mCommonAdapter.getDatas().size()>0)){
                        mDefaultView.setVisibility(View.GONE);
                    }else{
                        mDefaultView.setVisibility(View.VISIBLE);
                    }
                    mCommonAdapter.notifyDataSetChanged();
                    break;
                // Stores this phone's Wi-Fi address in the UDP manager; msg.obj is only logged.
                case GET_CLIENT_IP: {
                    //设置接收端的本机IP
                    String LocalIP = GetIpAddress();
                    SimpleDateFormat myLogSdf = new SimpleDateFormat("HH:mm:ss");
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity","\n["+myLogSdf.format(new Date())+"]"+"本机IP："+LocalIP+" 监听端口:"+msg.obj.toString(),112);
                    }
                    if (mUdpManager!=null) {
                        mUdpManager.setClientIPAddress(LocalIP);
                    }
                }
                break;

                default:
                    break;
            }
        }
    };
    private void showProgressDialog() {
        // Reuses the pending dialog so repeated taps don't stack dialogs. A timeout leads to
        // faileDialog.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(MySoundActivity.this, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> faileDialog());
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }
    /**
     * Runs on timeout: closes the wait and shows the failure notice.
     */
    private void faileDialog() {
        dismissLoadDialog();

        showAuthDialogResp(MySoundActivity.this);
    }

    /**
     * 显示录音文件同步失败
     *
     * @param context
     */
    private void showAuthDialogResp(Context context) {
        // Neither back nor an outside tap dismisses the notice. The confirm button's empty
        // listener just lets it close.
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.udp_syn_file_fail))
                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);
        DialogUtils.show(dialog);
    }
    /**
     * 硬件返回键
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    public void getPhotoes(){
        // Without a device id the list stays empty. The path also uses the current book from
        // PRClien, so getmBookItem must be set before this runs.
        if (MainApplication.getInstance().getmDeviceBean().getDeviceId()!=null){
            String path = Environment.getExternalStorageDirectory().getPath()+ "/proschoolrobot/"+ MainApplication.getInstance().getmDeviceBean().getDeviceId()+"/" +PRClien.getInstance().getmBookItem().getId()+ "/";

            getPictures(path);
        }
    }
    public void getPictures(String path) {
        File file = new File(path);
        // listFiles returns null when the path is missing or is not a directory, and then the list
        // is left unchanged.
        File[] array = file.listFiles();
        if(array==null){
            return;
        }

        for (int i = 0; i < array.length; i++) {
            File f = array[i];
            // Only subfolders become recordings, and plain files are skipped. Each recording is
            // titled by the last path segment, so ".../12/dad" gives "dad".
            if (!f.isFile()) {
                int firstTitle=f.getPath().lastIndexOf("/")+1;
                String pictitle=f.getPath().substring(firstTitle);
                if (pictitle != null && pictitle.length() > 0) {
                    SoundItem item = new SoundItem();
                    item.setmType(0);
                    item.setSoundTitle(pictitle);
                    mSoundList.add(item);
                }
            }
        }
    }
    /**
     * Wi-Fi reports the IPv4 address as an int with the first octet in the low byte, so the bytes
     * are read from low to high: 0x0101A8C0 gives 192.168.1.1.
     */
    public String GetIpAddress(){
        WifiManager wifi_service = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiinfo = wifi_service.getConnectionInfo();

        int pp = wifiinfo.getIpAddress();
        String tempip = ( pp & 0xFF)+ "." + ((pp >> 8 ) & 0xFF) +"."+((pp >> 16 ) & 0xFF)+"."+((pp >> 24 ) & 0xFF);

        return tempip;
    }

    //手机传输图书录音文件到机器人，成功后将对应录音的type置为1
    public void refreshView()
    {
        // Does nothing until a sync click has stored an item. Every item whose title equals the
        // stored title gets mType 1, so duplicate titles are all marked; titles from getPictures
        // are never null.
        if (PRClien.getInstance().getmSoundItem()!=null){
            for (SoundItem mSound:mSoundList){
                if (mSound.getSoundTitle().equals(PRClien.getInstance().getmSoundItem().getSoundTitle())){
                    mSound.setmType(1);
                }
            }
            mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
        }


    }
}
