package com.belritia.mqttserve.sdk.net;

import com.belritia.mqttserve.sdk.IRalsatia;
import com.belritia.mqttserve.sdk.RalsatiaCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Routes each incoming message by its cmd: a reply to a request is named "<request cmd>_resp"
 * (a request that already ends in "_resp" is answered under its own name), a push by its own cmd.
 * Every IRalsatia listener of RalsatiaCallback gets the callback of that cmd; where the app's screens
 * wait for the message under an event code (PRClien), the listeners' messageCallback gets that code
 * too, for the application to post.
 */
public class BusinessFactory {

    public interface Business {
        void handlerBusiness(String message);
    }

    private static volatile BusinessFactory instance;
    private final Map<String, Business> businesses = new HashMap<>();

    public static BusinessFactory getInstance() {
        if (instance == null) {
            synchronized (BusinessFactory.class) {
                if (instance == null) {
                    instance = new BusinessFactory();
                }
            }
        }
        return instance;
    }

    /** Null for a cmd nothing handles. */
    public Business getBusiness(String cmd) {
        return cmd == null ? null : businesses.get(cmd);
    }

    private BusinessFactory() {
        // pushes
        add("login_resp", 0, IRalsatia::tcpLogin);
        add("device_authorize", 0x2001, IRalsatia::deviceAuthorize);
        add("device_authorize_resp", 0x2002, IRalsatia::deviceAuthorizeResp);
        add("user_notice_msg", 0x2004, (l, m) -> { });
        add("delete_device_notice_msg", 0x2006, IRalsatia::DeleteDeviceNoticeMsg);
        add("device_state", 0, IRalsatia::deviceState);
        add("device_update_info", 0, IRalsatia::deviceUpdateInfo);
        add("device_update_complete", 0, IRalsatia::deviceUpdateComplete);
        // replies, by request
        reply("qr_code_login", 0, IRalsatia::qrCodeLogin);
        reply("get_system_device_list", 0, IRalsatia::getSystemDeviceListCallback);
        reply("get_device_info_mobile", 0x2019, IRalsatia::getDeviceInfo);
        reply("get_user_device_list", 0x2005, IRalsatia::getUserDeviceList);
        reply("add_device", 0, IRalsatia::addDevice);
        reply("delete_device", 0x2003, IRalsatia::deleteDevice);
        reply("get_device_user", 0, IRalsatia::getDeviceUser);
        reply("delete_device_authorize_user", 0, IRalsatia::deleteDeviceAuthorizeUser);
        reply("modify_device_name", 0, IRalsatia::modifyDeviceName);
        reply("get_sub_device_list", 0, IRalsatia::getSubDeviceList);
        reply("add_sub_device", 0, IRalsatia::addSubDevice);
        reply("modify_sub_device", 0, IRalsatia::modifySubDevice);
        reply("delete_sub_device", 0, IRalsatia::deleteSubDevice);
        reply("get_sub_device", 0, IRalsatia::getSubDevice);
        reply("get_sub_device_status", 0, IRalsatia::getSubDeviceStatus);
        reply("get_broadcast", 0, IRalsatia::getBroadcast);
        reply("get_family_info", 0, IRalsatia::getFamilyInfo);
        reply("add_family_member", 0, IRalsatia::addFamilyMember);
        reply("delete_family_member", 0, IRalsatia::deleteFamilyMember);
        reply("quit_family_member", 0, IRalsatia::quitFamilyMember);
        reply("get_device_version", 0, IRalsatia::getDeviceVersion);
        reply("device_update_rom", 0, IRalsatia::deviceUpdateRom);
        reply("get_smart_control_list", 0, IRalsatia::getSmartControlList);
        reply("add_smart_control", 0, IRalsatia::addSmartControl);
        reply("modify_smart_control", 0, IRalsatia::modifySmartControl);
        reply("delete_smart_control", 0, IRalsatia::deleteSmartControl);
        reply("get_smart_control_log", 0, IRalsatia::getSmartControlLog);
        reply("get_device_event_info", 0, IRalsatia::getDeviceEventInfo);
        reply("get_device_function_info", 0, IRalsatia::getDeviceFunctionInfo);
        reply("get_device_data_info", 0, IRalsatia::getDeviceDataInfo);
        reply("get_device_status", 0, IRalsatia::getDeviceStatus);
        reply("get_device_data", 0, IRalsatia::getDeviceData);
        reply("get_device_event_log", 0, IRalsatia::getDeviceEventLog);
        reply("get_device_status_value", 0, IRalsatia::getDeviceStatusValues);
        reply("device_function", 0, IRalsatia::deviceFunction);
        reply("device_event", 0, IRalsatia::deviceEvent);
        reply("add_timer", 0, IRalsatia::addTimer);
        reply("modify_timer", 0, IRalsatia::modifyTimer);
        reply("delete_timer", 0, IRalsatia::deleteTimer);
        reply("allow_join", 0, IRalsatia::allowJoin);
        reply("disable_join", 0, IRalsatia::disableJoin);
        reply("alarm_switch", 0, IRalsatia::alarmSwitch);
        reply("add_alarm_time", 0, IRalsatia::addAlarmTime);
        reply("modify_alarm_time", 0, IRalsatia::modifyAlarmTime);
        reply("delete_alarm_time", 0, IRalsatia::deleteAlarmTime);
        reply("get_alarm_time_list", 0, IRalsatia::getAlarmTimeList);
        reply("set_alarm_event", 0, IRalsatia::setAlarmEvent);
        reply("get_alarm_event", 0, IRalsatia::getAlarmEvent);
        reply("set_night_light", 0, IRalsatia::setNightLight);
        reply("get_night_light", 0, IRalsatia::getNightLight);
        reply("get_color_light_list", 0, IRalsatia::getColorLightList);
        reply("add_color_light", 0, IRalsatia::addColorLight);
        reply("modify_color_light", 0, IRalsatia::modifyColorLight);
        reply("delete_color_light", 0, IRalsatia::deleteColorLight);
        reply("set_door_bell", 0, IRalsatia::setDoorBell);
        reply("get_door_bell", 0, IRalsatia::getDoorBell);
        reply("get_clocks_list", 0, IRalsatia::getClocksList);
        reply("add_clocks", 0, IRalsatia::addClocks);
        reply("modify_clocks", 0, IRalsatia::modifyClocks);
        reply("delete_clocks", 0, IRalsatia::deleteClocks);
        reply("set_close_clocks", 0, IRalsatia::setCloseClocks);
        reply("get_close_clocks", 0, IRalsatia::getCloseClocks);
        reply("set_light_color", 0, IRalsatia::setLightColor);
        reply("get_light_color", 0, IRalsatia::getLightColor);
        reply("set_light_brightness", 0, IRalsatia::setLightBrightness);
        reply("get_light_brightness", 0, IRalsatia::getLightBrightness);
        reply("get_sound_load", 0, IRalsatia::getSoundLoad);
        reply("set_sound_load", 0, IRalsatia::setSoundLoad);
        reply("get_sound_type", 0, IRalsatia::getSoundType);
        reply("set_sound_type", 0, IRalsatia::setSoundType);
        reply("play_sound", 0, IRalsatia::playSound);
        reply("control_radio", 0, IRalsatia::controlRadio);
        reply("get_current_radio", 0, IRalsatia::getCurrentRadio);
        reply("set_radio_volume", 0, IRalsatia::setRadioVolume);
        reply("get_user_radio", 0, IRalsatia::getUserRadio);
        reply("add_user_radio", 0, IRalsatia::addUserRadio);
        reply("delete_user_radio", 0, IRalsatia::deleteUserRadio);
        reply("add_user_controller", 0, IRalsatia::addUserController);
        reply("delete_user_controller", 0, IRalsatia::deleteUserController);
        reply("get_user_controller", 0, IRalsatia::getUserController);
        reply("modify_user_controller", 0, IRalsatia::modifyUserController);
        reply("upload_ir_code", 0, IRalsatia::uploadIrCode);
        reply("download_ir_code", 0, IRalsatia::downloadIrCode);
        reply("controller_function", 0, IRalsatia::controllerFunction);
        reply("add_cc_message", 0, IRalsatia::addCCMessage);
        reply("modify_cc_message", 0, IRalsatia::modifyCCMessage);
        reply("delete_cc_message", 0, IRalsatia::deleteCCMessage);
        reply("get_cc_message", 0, IRalsatia::getCCMessage);
        reply("get_power_off_time", 0, IRalsatia::getPowerOffTime);
        reply("set_power_off_time", 0, IRalsatia::setPowerOffTime);
        reply("add_song_list", 0, IRalsatia::addMusicList);
        reply("modify_song_list", 0, IRalsatia::modifyMusicList);
        reply("delete_song_list", 0, IRalsatia::deleteMusicList);
        reply("get_song_list", 0, IRalsatia::getMusicList);
        reply("add_song_to_list", 0, IRalsatia::addMusicToList);
        reply("delete_song_from_list", 0, IRalsatia::deleteMusicToList);
        reply("get_song_from_list", 0, IRalsatia::getMusicFromList);
        reply("add_favorite_song", 0, IRalsatia::addMusicToLove);
        reply("delete_favorite_song", 0, IRalsatia::deleteMusicToLove);
        reply("get_favorite_song", 0, IRalsatia::getMusicToLove);
        reply("get_camera_event", 0, IRalsatia::getCameraEvent);
        reply("start_watch_camera", 0, IRalsatia::startWatchCamera);
        reply("open_camera_audio", 0, IRalsatia::openCameraAudio);
        reply("close_camera_audio", 0, IRalsatia::closeCameraAudio);
        reply("stop_camera_video", 0, IRalsatia::stopCameraVideo);
        reply("open_camera_video", 0, IRalsatia::openCameraVideo);
        reply("get_file_url", 0, IRalsatia::getFileUrl);
        reply("delete_event_file", 0, IRalsatia::deleteEventFile);
        reply("get_device_config", 0, IRalsatia::getDeviceConfig);
        reply("set_device_config", 0, IRalsatia::setDeviceConfig);
        reply("control_ptz", 0, IRalsatia::controyIpcamera);
        reply("manual_record_photo", 0, IRalsatia::manualRecordPhoto);
        reply("start_record_video", 0, IRalsatia::startRecordVideo);
        reply("stop_record_video", 0, IRalsatia::stopRecordVideo);
        reply("set_video_quality", 0, IRalsatia::setVideoQuality);
        reply("get_camera_file", 0, IRalsatia::getCameraFile);
        reply("delete_camera_file", 0, IRalsatia::delCameraFile);
        reply("auto_adjust_camera", 0, IRalsatia::autoAdjustCamera);
        reply("get_sdcard_info", 0, IRalsatia::getSdcardInfo);
        reply("format_sdcard", 0, IRalsatia::formatSdcard);
        reply("get_voice_paramter", 0, IRalsatia::getVoiceParamter);
        reply("get_video_paramter", 0, IRalsatia::getVideoParamter);
        reply("set_device_time", 0, IRalsatia::setDeviceTime);
        reply("get_device_time", 0, IRalsatia::getDeviceTime);
        reply("get_note_list", 0, IRalsatia::getNoteList);
        reply("add_note", 0, IRalsatia::addNote);
        reply("modify_note", 0, IRalsatia::modifyNote);
        reply("delete_note", 0, IRalsatia::delNote);
        reply("voice_control", 0, IRalsatia::sendVoiceToDeviceWord);
        reply("video_call", 0, IRalsatia::videoCall);
        reply("play_album", 0, IRalsatia::playAlbum);
        reply("control_play", 0, IRalsatia::controlPlay);
        reply("add_user_room", 0, IRalsatia::addUserRoom);
        reply("modify_user_room", 0, IRalsatia::modifyUserRoom);
        reply("delete_user_room", 0, IRalsatia::deleteUserRoom);
        reply("get_user_room", 0, IRalsatia::getUserRoom);
        reply("modify_device_room", 0, IRalsatia::modifyDeviceRoom);
        reply("get_device_state", 0, IRalsatia::getDeviceState);
        reply("add_robot_info", 0, IRalsatia::AddBabyInfo);
        reply("add_user_transaction", 0x2008, IRalsatia::addRembindTing);
        reply("modify_user_transaction", 0x2009, IRalsatia::modifyRembindTing);
        reply("get_user_transaction", 0x2010, IRalsatia::getRembindTingList);
        reply("delete_user_transaction", 0x2011, IRalsatia::deleteRembindTing);
        reply("set_device_event", 0x2012, IRalsatia::adultSetDeviceEvent);
        reply("set_night_mode", 0x2021, IRalsatia::getDeviceNightModeMsg);
        reply("get_dance_music", 0x3007, IRalsatia::getDanceList);
        reply("add_dance_music", 0x3008, IRalsatia::addDanceMusic);
        reply("del_dance_music", 0x3009, IRalsatia::deleteDanceMusic);
        reply("modify_dance_music", 0x3010, IRalsatia::modifyDanceMusic);
        reply("add_friend", 0x3011, IRalsatia::addFriend);
        reply("get_friend", 0x3012, IRalsatia::getFriendList);
        reply("del_friend", 0x3013, IRalsatia::deleteFriend);
        reply("add_friend_authorize_resp", 0x3015, IRalsatia::authorizeFriend);
        reply("get_friend_info", 0x3016, IRalsatia::getFriendInfo);
        reply("query_friend", 0, IRalsatia::queryFriend);
        reply("modify_friend_info", 0, IRalsatia::modifyFriendInfo);
    }

    private void reply(String requestCmd, int event, BiConsumer<IRalsatia, String> callback) {
        add(requestCmd.endsWith("_resp") ? requestCmd : requestCmd + "_resp", event, callback);
    }

    private void add(String cmd, int event, BiConsumer<IRalsatia, String> callback) {
        businesses.put(cmd, message -> {
            // a copy: listeners may unregister themselves from their callback
            for (IRalsatia listener : new ArrayList<>(RalsatiaCallback.getInstance().getListenerList())) {
                callback.accept(listener, message);
                if (event != 0) {
                    listener.messageCallback(event, message);
                }
            }
        });
    }
}
