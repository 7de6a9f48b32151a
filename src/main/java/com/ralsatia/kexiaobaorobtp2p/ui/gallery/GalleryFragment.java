/*
 * Shows in a four-column grid the image files that have been synced into a per-device folder on
 * external storage. Tapping an image opens it in a system viewer. A long press asks for
 * confirmation and then deletes the file. The toolbar's right icon starts a UDP broadcast on a
 * background thread and shows a loading dialog guarded by a 10-second countdown. UDPManager
 * reports back by posting messages to mHandler, and a finish message reloads the folder. All list
 * redraws go through the REFRESH_LIST_VIEW message, so views are only touched on the main thread.
 * The inflated view is cached in a WeakReference, so repeated onCreateView calls reuse it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.checkversion.VersionFileProvider;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.base.BaseFragment;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ConfirmDialog;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GalleryFragment extends BaseFragment {
    /**
     * Message codes handled by mHandler. Only REFRESH_LIST_VIEW and GET_NETWORK_TIPS are sent in
     * this class; the rest come from whoever holds mHandler, such as the UDPManager given it in
     * onCreateView.
     */
    private static final int GET_NETWORK_TIPS = 5;
    private static final int GET_RECEIVE_MSG = 3;
    private static final int REFRESH_LIST_VIEW = 1;
    private static final int GET_CLIENT_IP = 2;
    private static final int GET_RECEIVE_FILE_MSG = 6;
    private static final int GET_RECEIVE_FINISH = 4;
    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;

    @BindView(R.id.moment_recyclerView)
    RecyclerView mMomentRecycle;
    @BindView(R.id.gallery_empty_img)
    ImageView empty_img;
    private UDPManager mUdpManager;
    private CommonAdapter<String> mPhotoAdapter;
    /**
     * Absolute paths of the images now shown; getPhotoes replaces the whole list and adapter
     * positions index into it.
     */
    private List<String> photos = new ArrayList<>();
    private ConfirmDialog confirmDialog;
    /**
     * Caches the inflated view so that going back to this fragment reuses it without inflating or
     * binding again; being weak, it can be cleared by the garbage collector.
     */
    private WeakReference<View> reference;
    private LoadDialog loadDialog;
    private MyCountDownTimer timer;

    /**
     * The countdown lasts 10 000 ms and ticks every 1 000 ms, so about ten ticks occur before
     * onFinish.
     */
    private final long TIME = 10 * 1000L;
    private final long INTERVAL = 1 * 1000L;
    private long mTickTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates, binds and creates the UDPManager only on the first call or after the cached
        // view has been collected; otherwise the existing view is returned as it is.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_home_gallery, container, false);
            ButterKnife.bind(this, view);
            initView();
            mUdpManager = new UDPManager();
            mUdpManager.setmHandle(mHandler);
            reference = new WeakReference<View>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initView() {
        immersionTopView.setLeftImageVisibility(false);
        immersionTopView.setRightImageVisibility(true);
        immersionTopView.setRightBackground(ContextCompat.getDrawable(getContext(), R.drawable.titile_top_right_icon));
        immersionTopView.setTitle(getResources().getString(R.string.home_family_gallery));
        immersionTopView.setRightImageOnClickListener(view -> startFile());


        // Four columns per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mMomentRecycle.setLayoutManager(manager);
        // The adapter starts empty; the REFRESH_LIST_VIEW handler fills it by passing in photos.
        mPhotoAdapter = new CommonAdapter<String>(getContext(), new ArrayList<>(),
                R.layout.photo_family_item_layout) {
            @Override
            public void convert(CommonViewHolder holder, String item) {
                // A null path leaves the cell without an image instead of failing.
                if (item != null) {
                    ImageUtils.getInstance().display(item, (ImageView)holder.getView(R.id.family_photo_bg));
                }
            }
        };
        mPhotoAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable String item, int position) {
                String select = mPhotoAdapter.getDatas().get(position);
                // The position works as an index into photos because the adapter was last given
                // that same list.
                lookFilePicture(position);

            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable String item, int position) {
                deleteDialog(position);
                return false;
            }
        });
        mMomentRecycle.setAdapter(mPhotoAdapter);
    }

    @Override
    public void onResume() {
        // Reloads the folder on every resume, so files added or deleted elsewhere show up;
        // getPhotoes already queues a refresh, so the list is redrawn twice.
        getPhotoes();
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
        super.onResume();
    }

    public void startFile() {
        if (getActivity() == null) {
            return;
        }
        // The same photo_album_network text is shown again if the countdown runs out.
        showMsg(getString(R.string.photo_album_network));
        // The broadcast runs on its own thread because Android does not allow network I/O on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mUdpManager.sendBroadCastReceiveToTel();
            }
        }).start();
        // Loading dialog and timer are started through the handler so they run on the main thread
        // after the broadcast thread has been launched.
        mHandler.sendEmptyMessage(GET_NETWORK_TIPS);
    }

    /**
     * Opens cls only for a logged-in account; otherwise it sends the user to the login screen.
     */
    private void startActivity(Class cls) {
        if (Account.isLogin()) {
            startActivity(new Intent(getContext(), cls));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //删除图片
    private void deleteDialog(int position) {
        // The dialog is reused, but the yes listener is replaced on every long press, so it always
        // deletes the position most recently pressed.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }
        confirmDialog.yesClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImages(position);
                DialogUtils.dismiss(confirmDialog);

            }
        });
        confirmDialog.setMessage(getResources().getString(R.string.sure_delete));
        DialogUtils.show(confirmDialog);
    }


    /**
     * position indexes photos; an empty list or a null path returns without opening anything.
     */
    private void lookFilePicture(int position) {
        if (photos == null || photos.size() == 0) {
            return;
        }
        String path = photos.get(position);
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = VersionFileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".versionProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Removes the entry only if the file is really gone after the delete attempt, so the list
     * keeps matching the disk; if deletion fails, the entry stays and no message is shown.
     */
    private void deleteImages(int position) {
        if (photos == null || photos.size() == 0) {
            Toast.makeText(getContext(), getString(R.string.unselect_delete_file), Toast.LENGTH_SHORT).show();
            return;
        }
        String path = photos.get(position);
        if (path == null) {
            return;
        }
        deleteFile(path);
        if (new File(path).exists()) {
            return;
        }

        photos.remove(position);
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    /**
     * Ignores the result of delete; deleteImages checks whether the file still exists instead.
     */
    private void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file == null || !file.exists()) {
            return;
        }
        file.delete();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only when PRClien's flag is set. The flag is cleared first, so each time it is
        // raised the list is reloaded once, when the fragment next becomes visible.
        if (isVisibleToUser && PRClien.getInstance().isGetPhoto()) {
            PRClien.getInstance().setGetPhoto(false);
            getPhotoes();
            mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A Handler built with no Looper binds to the creating thread's looper, here the main one, so
     * handleMessage may update views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_LIST_VIEW:
                    // Shows the empty-state image when there are no photos.
                    if (photos != null && photos.size() > 0) {
                        empty_img.setVisibility(View.GONE);
                    } else {
                        empty_img.setVisibility(View.VISIBLE);
                    }
                    mPhotoAdapter.setList(photos);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
                case GET_CLIENT_IP:
                    // Hands the phone's own Wi-Fi address to UDPManager; msg.obj carries the
                    // listening port, which is only read for the log.
                    String localIP = GetIpAddress();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    if (mUdpManager != null) {
                        mUdpManager.setClientIPAddress(localIP);
                    }
                    if (LogUtil.LogOFF == false) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + simpleDateFormat.format(new Date()) + "]本机IP：" + localIP + " 监听端口:" + msg.obj.toString(), 112);
                    }
                    break;
                // Only logs the received text.
                case GET_RECEIVE_MSG:
                    simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    if (LogUtil.LogOFF == false) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + simpleDateFormat.format(new Date()) + "]" + msg.obj.toString(), 112);
                    }
                    break;
                // File data has started arriving, so the timeout is cancelled while the loading
                // dialog stays up until GET_RECEIVE_FINISH.
                case GET_RECEIVE_FILE_MSG:
                    cancelTimer();
                    simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    if (LogUtil.LogOFF == false) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + simpleDateFormat.format(new Date()) + "]" + msg.obj.toString(), 112);
                    }
                    break;
                // Transfer done: closes loading, stops the timer and rereads the folder so the new
                // files appear.
                case GET_RECEIVE_FINISH:
                    hideLoading();
                    cancelTimer();
                    getPhotoes();
                    mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
                    break;
                // Posted by startFile; starts the 10-second window in which a reply is expected.
                case GET_NETWORK_TIPS:
                    showLoading();
                    startTimer();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Lists images under the external-storage path proschoolrobot/filesynchronize/<deviceId>/, for
     * example .../filesynchronize/A1/ for device id A1. With no current device bean or device id,
     * the previous list is kept.
     */
    private void getPhotoes() {
        if (photos == null) {
            photos = new ArrayList<String>();
        }
        if (MainApplication.getInstance().getmDeviceBean() != null && MainApplication.getInstance().getmDeviceBean().getDeviceId() != null) {
            photos = getPictures(Environment.getExternalStorageDirectory().getPath() + "/proschoolrobot/filesynchronize/" + MainApplication.getInstance().getmDeviceBean().getDeviceId() + "/");
        }

        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    /**
     * 获取某个目录下的所有图片
     *
     * @param path : 目标目录
     * @return 图片路径列表
     */
    public List<String> getPictures(String path) {
        // Scans only the directory's direct children, not subfolders; the list order follows
        // listFiles, which is not guaranteed.
        List<String> pictureList = new ArrayList<String>();
        File fs = new File(path);
        File[] files = fs.listFiles();
        //如果子目录不存在
        if (files == null) {
            return pictureList;
        }
        //解析目录
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isFile()) {
                //目录是文件而不是文件夹
                int dotIndex = f.getPath().lastIndexOf(".");
                // The extension is taken from the last dot in the full path and compared in lower
                // case. For example, /x/IMG_1.JPG gives .JPG, which becomes .jpg and is kept.
                if (dotIndex > 0) {
                    String ext = f.getPath().substring(dotIndex);
                    if (ext.toLowerCase().equals(".jpg") ||
                            ext.toLowerCase().equals(".jpeg") ||
                            ext.toLowerCase().equals(".bmp") ||
                            ext.toLowerCase().equals(".png") ||
                            ext.toLowerCase().equals(".gif")) {
                        pictureList.add(f.getPath());
                    }
                }
            }
        }

        return pictureList;
    }

    public void verifyStoragePermissions() {
        APIUtils.verifyStoragePermissions(getActivity());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {

                    //有权限
                    int result = grantResults[0];
                } else {
                    //无权限
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the UDP manager and cancels the countdown, so neither can post work or show
        // dialogs and toasts once the fragment is destroyed.
        if (mUdpManager != null) {
            mUdpManager.release();
            mUdpManager = null;
        }
        cancelTimer();
        super.onDestroy();
    }

    public String GetIpAddress() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
        return ip;
    }

    /**
     * Posts the toast to the UI thread so background code can call this; does nothing once the
     * fragment is detached.
     */
    public void showMsg(final String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getContext());
        }
        // The 300-second auto-dismiss closes the dialog even if no finish or timeout message
        // arrives.
        loadDialog.setAutoDismissTime(300 * 1000);
        DialogUtils.show(loadDialog);

    }

    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is nulled after dismissal, so the next showLoading builds a new one.
        getActivity().runOnUiThread(() -> {
            DialogUtils.dismiss(loadDialog);
            loadDialog = null;
        });
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the time left in milliseconds; ticks are counted only once l is under 10 000,
            // that is, when l / 1000 is at most 9.
            if ((l / 1000) <= 9) {
                mTickTime++;
            }
        }

        @Override
        public void onFinish() {
            // Timeout without a file message: the dialog is closed and the network tip is shown
            // again.
            hideLoading();
            cancelTimer();
            showMsg(getString(R.string.photo_album_network));

        }
    }

    private void startTimer() {
        // A new timer is made only if cancelTimer has cleared the previous one.
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    private void cancelTimer() {
        // Nulling the timer lets startTimer create a new one, and a second call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
