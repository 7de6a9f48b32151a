/*
 * Scans local songs, previews them with one shared MediaPlayer, and sends a chosen song to a
 * device over UDP. The constructor registers the presenter as an observer of the PRClien
 * singleton. notify receives client events, forwards progress text to MusicSyncHandler, and, once
 * the device address arrives, sends the song stored by requestSyncMusic on a background thread.
 * MusicSyncHandler turns that progress text into dialog calls on the view. requestRelease must be
 * the last call, because it releases and nulls the player and the UDP manager.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.SongBean;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.AudioUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicPresenterImpl extends MvpPresenter<IMusicContract.IView> implements IMusicContract.IPresenter, IObserver {

    /**
     * Message code that MusicSyncHandler handles by storing this device's Wi-Fi address as the UDP
     * client address.
     */
    private static final int GET_CLIENT_IP = 0x02;

    private IMusicContract.IView view;
    private MusicSyncHandler handler;

    private MediaPlayer mediaPlayer;
    private UDPManager udpManager;
    /**
     * Song chosen for sending; requestSyncMusic sets it, and notify reads it when code 12292
     * arrives with the device address.
     */
    private SongBean songBean;

    public MusicPresenterImpl(IMusicContract.IView view){
        mediaPlayer = new MediaPlayer();
        // The handler uses the Looper of the constructing thread, so its messages run on that
        // thread; UDPManager is given this handler for its messages.
        handler = new MusicSyncHandler(this);
        this.view = view;
        attachView(view);

        // The presenter registers before the client starts, so notify can receive events from the
        // start.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }

        udpManager = new UDPManager();
        udpManager.setmHandle(handler);
    }

    @Override
    public void requestSongList(Context context) {
        //扫描本地音乐
        List<SongBean> allSongs = AudioUtil.getAllSongs(context);
        view.onUpdateList(allSongs);
    }

    @Override
    public void requestPlayMusic(SongBean songBean) {
        // reset returns the player to its idle state, the only state in which setDataSource is
        // allowed, whether it was playing, stopped or never started.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.reset();//把各项参数恢复到初始状态
            mediaPlayer.setDataSource(songBean.getUrl());
            // prepare blocks until the file is ready; on an IOException the error is only printed
            // and nothing plays.
            mediaPlayer.prepare();  //进行缓冲
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//注册一个监听器
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    arg0.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    // Reports the song passed to this call, not the field of the same name, so the
                    // view clears the row that was being previewed.
                    view.onUpdateEndOfPlay(songBean);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestStopMusic() {
        // Stops without a reset; requestPlayMusic resets before it loads the next song.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void requestRelease() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        // Nulled after release, so no playback request is valid after this call.
        mediaPlayer = null;
        if (udpManager != null){
            udpManager.release();
            udpManager = null;
        }
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
    }

    @Override
    public void requestSyncMusic(SongBean songBean) {
        this.songBean = songBean;
        // Only the broadcast is sent here, on a worker thread because Android forbids network work
        // on the main thread; the song itself goes out when notify receives code 12292.
        new Thread(() -> udpManager.sendMusicBroadCastReceiveToTel()).start();
    }

    @Override
    public void notify(int what, int arg1, Object obj) {
        // Code 262 closes the screen directly. Codes 12290 and 12291 are reposted to the handler
        // with their payload, and the handler acts only on 12290.
        switch (what) {
            case 262:
                view.onUpdateFinisActivity();
                break;
            case 12290: {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = obj;
                    message.what = 12290;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
                break;
            }
            case 12291: {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = obj;
                    message.what = 12291;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
                break;
            }
            // 收到设备端地址后发送选中的歌曲
            case 12292:
                if (handler != null && obj != null) {
                    // The payload's string form becomes the target address for the send below.
                    udpManager.setServerIPAddress(obj.toString());
                }
                if (songBean != null){
                    // One-element lists carry the chosen song's name and path to SendFile, which
                    // runs on its own thread.
                    ArrayList<String> titleList = new ArrayList<>();
                    ArrayList<String> urlList = new ArrayList<>();
                    titleList.add(songBean.getMusicName());
                    urlList.add(songBean.getUrl());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            udpManager.SendFile(8, titleList, urlList,
                                    udpManager.getServerIPAddress(), UDPManager.MSG_PORT);
                        }
                    }).start();
                }
                break;
            default:
                break;
        }
    }

    static class MusicSyncHandler extends Handler {

        /**
         * The weak reference stops queued messages from keeping the presenter alive after the
         * screen is gone.
         */
        private WeakReference<MusicPresenterImpl> weakReference;

        MusicSyncHandler(MusicPresenterImpl presenter) {
            weakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPresenterImpl presenter = weakReference.get();
            switch (msg.what) {
                case 12290:
                    String text = (String) msg.obj;
                    LogUtil.LogShow(LogUtil.TAG, "PR_SEND_MSG_VIEW--- " + text, 111);
                    // Progress text is matched by substring: "正在发送" (sending) shows the dialog,
                    // "发送完成" (sent) closes it with a success toast, and "发送错误" (send error) closes
                    // it with a failure toast; any other text is only logged.
                    if (text.contains("正在发送")){
                        presenter.view.showSendDialog();
                    }else if(text.contains("发送完成")){
                        presenter.view.dimissSendDialog();
                    }else if(text.contains("发送错误")){
                        presenter.view.showError();
                    }
                    break;
                case GET_CLIENT_IP:
                    String getClientIP = GetIpAddress();
                    LogUtil.LogShow(LogUtil.TAG, getClientIP, 111);
                    presenter.udpManager.setClientIPAddress(getClientIP);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @Title: GetIpAddress
     * @Description: 获取本机ip地址
     */
    private static String GetIpAddress() {
        WifiManager wm = (WifiManager) MainApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int wifiInfo = wm.getConnectionInfo().getIpAddress();
        // getIpAddress stores the first octet in the lowest byte, so the bytes are read from low
        // to high; for example, 0x0101A8C0 gives 192.168.1.1.
        int ipAdd = wifiInfo & 0xFF;
        int ipAdd2 = (wifiInfo >> 8) & 0xFF;
        int ipAdd3 = (wifiInfo >> 16) & 0xFF;
        int ipAdd4 = (wifiInfo >> 24) & 0xFF;
        return ipAdd + "." + ipAdd2 + "." + ipAdd3 + "." + ipAdd4;
    }
}
