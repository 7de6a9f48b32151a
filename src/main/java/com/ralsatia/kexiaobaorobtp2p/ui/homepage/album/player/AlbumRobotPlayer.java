package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.bean.ControlPlay;
import com.belritia.mqttserve.sdk.bean.PlayAlbum;
import com.belritia.mqttserve.sdk.bean.equipment.SetRadioVolume;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The player that AlbumPlayerManager remote-controls: the current robot. A chosen list is sent as
 * play_album from the chosen item on; pause and resume go as control_play ("1" pause, "2" play, as
 * in the infant education pages); next, previous and a tapped playlist row move the manager's play
 * index and send the list from there; a chosen volume goes as set_radio_volume. A failed play_album reply shows the
 * player paused.
 */
public class AlbumRobotPlayer extends AlbumPlayerStateListener {
    private static final String FUNCTION_PLAY = "2";
    private static final String FUNCTION_PAUSE = "1";

    private static AlbumRobotPlayer mInstance;
    private int mPlayIndex = 0;

    public static synchronized AlbumRobotPlayer getInstance() {
        if (mInstance == null) {
            mInstance = new AlbumRobotPlayer();
        }
        return mInstance;
    }

    private AlbumRobotPlayer() {
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }

    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void playAlbum(String response) {
            super.playAlbum(response);
            try {
                if (!"0".equals(new JSONObject(response).optString("error_no"))) {
                    AlbumPlayerManager.getInstance().pause(AlbumRobotPlayer.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void playAll(List<Metadata> metadata, int selectIndex) {
        mPlayIndex = Math.min(selectIndex, metadata.size() - 1);
        send(metadata, mPlayIndex);
    }

    @Override
    public void updatePlayInfo(Metadata metadata, int position) {
        mPlayIndex = position;
        send(AlbumPlayerManager.getInstance().getPlayList(), position);
    }

    @Override
    public void playIndex(int position, Metadata metadata) {
        AlbumPlayerManager.getInstance().changePlayIndex(position);
    }

    @Override
    public void next() {
        AlbumPlayerManager.getInstance().changePlayIndex(mPlayIndex + 1);
    }

    @Override
    public void previous() {
        AlbumPlayerManager.getInstance().changePlayIndex(mPlayIndex - 1);
    }

    @Override
    public void pause() {
        control(FUNCTION_PAUSE);
    }

    @Override
    public void resume() {
        control(FUNCTION_PLAY);
    }

    @Override
    public void setVolume(int volume) {
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean == null) {
            return;
        }
        SetRadioVolume setRadioVolume = new SetRadioVolume();
        setRadioVolume.userId = Account.getUserId();
        setRadioVolume.deviceId = deviceBean.getDeviceId();
        setRadioVolume.volume = String.valueOf(volume);
        RalsatiaSDK.getInstance().setRadioVolume(setRadioVolume);
    }

    private void send(List<Metadata> metadata, int from) {
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean == null || from < 0) {
            return;
        }
        PlayAlbum playAlbum = new PlayAlbum();
        playAlbum.userID = Account.getUserId();
        playAlbum.deviceId = deviceBean.getDeviceId();
        playAlbum.parentDeviceId = deviceBean.getDeviceId();
        playAlbum.deviceTypeId = deviceBean.getDeviceTypeId();
        List<PlayAlbum.Data> dataList = new ArrayList<>();
        for (Metadata item : metadata.subList(from, metadata.size())) {
            PlayAlbum.Data data = new PlayAlbum.Data();
            data.play_url = item.getPlayUrl();
            data.icon = item.getLargerCover();
            data.songName = item.getTitle();
            data.cid = item.getId();
            dataList.add(data);
        }
        playAlbum.data = dataList;
        RalsatiaSDK.getInstance().playAlbum(playAlbum);
    }

    private void control(String function) {
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean == null) {
            return;
        }
        ControlPlay controlPlay = new ControlPlay();
        controlPlay.userID = Account.getUserId();
        controlPlay.deviceId = deviceBean.getDeviceId();
        controlPlay.parentDeviceId = deviceBean.getDeviceId();
        controlPlay.deviceTypeId = deviceBean.getDeviceTypeId();
        controlPlay.function = function;
        RalsatiaSDK.getInstance().controlPlay(controlPlay);
    }
}
