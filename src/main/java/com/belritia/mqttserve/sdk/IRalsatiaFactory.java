/*
 * Gives a listener a base whose callbacks all do nothing, so registering a subclass with
 * RalsatiaCallback.setIRalsatiaListener costs nothing for callbacks it leaves alone. Invoking one
 * returns at once without reading its argument or throwing. The class has no fields, so any value
 * passed to a stub that is not overridden is dropped and cannot be recovered later. Since the
 * stubs are public and not final, a subclass may override any of them, and calling super from an
 * override adds nothing because the base body is empty.
 */
package com.belritia.mqttserve.sdk;

/**
 * Abstract adapter that gives every IRalsatia callback an empty body, so a subclass overrides
 * only the callbacks it needs and the rest silently drop their data. It declares no abstract
 * methods, so even an empty anonymous subclass compiles and ignores everything. A method added to
 * IRalsatia without a stub here makes every concrete subclass that lacks it fail to compile. This
 * class keeps equals from Object, so RalsatiaCallback treats two instances as different listeners
 * unless a subclass overrides equals.
 */
public abstract class IRalsatiaFactory implements IRalsatia {

    /**
     * ConnectMqttServer keeps its capital C; a subclass method named connectMqttServer compiles
     * but is never called as this callback.
     */
    @Override
    public void ConnectMqttServer(String mqttServe) {

    }

    @Override
    public void getFileUrl(String fileUrl) {

    }

    /**
     * Parameter names here differ from those in IRalsatia; only the parameter types and order
     * decide whether a method overrides.
     */
    @Override
    public void addDevice(String s) {

    }

    /**
     * Stubs are not in IRalsatia's declaration order; overriding matches by name and parameter
     * types, so reordering stubs in either file changes nothing.
     */
    @Override
    public void tcpLogin(String tcpLoginResp) {

    }

    /**
     * allowJoin and disableJoin are independent stubs; a subclass keeping state that both change
     * must override both, or the one left here discards its value.
     */
    @Override
    public void allowJoin(String s) {

    }

    @Override
    public void disableJoin(String s) {

    }

    /**
     * Accepts null as readily as any String, because the body never touches its argument; this
     * holds for all stubs in this class.
     */
    @Override
    public void getUserDeviceList(String s) {

    }

    @Override
    public void getSubDeviceStatus(String subDeviceStatus) {
    }

    @Override
    public void deleteSubDevice(String subDevice) {
    }

    /**
     * getDeviceState and deviceState, next, are separate stubs; overriding one leaves calls to the
     * other in an empty body.
     */
    @Override
    public void getDeviceState(String settingInfo) {
    }

    @Override
    public void deviceState(String state) {
    }

    /**
     * getDeviceConfig and setDeviceConfig are separate; overriding only setDeviceConfig still
     * drops whatever reaches getDeviceConfig.
     */
    @Override
    public void getDeviceConfig(String configInfo) {
    }

    @Override
    public void setDeviceConfig(String configInfo) {
    }


    @Override
    public void controlPlay(String callback) {
    }

    @Override
    public void controlNotice(String callback) {
    }

    @Override
    public void modifyDeviceName(String callback) {
    }

    /**
     * Five get and set pairs follow; each half can be overridden on its own.
     */
    @Override
    public void getSoundLoad(String callback) {
    }

    @Override
    public void setSoundLoad(String callback) {
    }

    @Override
    public void getSoundType(String callback) {
    }

    @Override
    public void setSoundType(String callback) {
    }

    @Override
    public void getCloseClocks(String callback) {
    }

    @Override
    public void setCloseClocks(String callback) {
    }


    @Override
    public void addSubDevice(String subDevice) {

    }

    /**
     * getSubDeviceList and getSubDevice below are distinct callbacks; a subclass interested in
     * both must override both names.
     */
    @Override
    public void getSubDeviceList(String subDevice){

    }

    @Override
    public void getSubDevice(String subDevice) {

    }


    @Override
    public void deleteDevice(String device) {

    }

    @Override
    public void modifyDeviceRoom(String callback) {

    }

    @Override
    public void modifySubDevice(String callback) {

    }

    @Override
    public void startWatchCamera(String callback) {

    }

    @Override
    public void getDeviceInfo(String callback) {

    }

    @Override
    public void qrCodeLogin(String callback) {

    }

    @Override
    public void getDeviceVersion(String callback) {

    }

    @Override
    public void manualRecordPhoto(String callback) {
    }

    @Override
    public void controlRadio(String callback) {

    }

    @Override
    public void autoAdjustCamera(String callback) {

    }

    @Override
    public void getDeviceStatusValues(String statusValues) {

    }

    @Override
    public void deviceEvent(String callback) {

    }

    @Override
    public void deleteEventFile(String deleteEventFile) {

    }


    /**
     * openCameraVideo has its counterpart stopCameraVideo further down. Overriding only the open
     * form leaves stop calls discarded here, so any state a subclass sets on open is not cleared
     * by this class.
     */
    @Override
    public void openCameraVideo(String callback) {

    }

    /**
     * startRecordVideo pairs with stopRecordVideo in the same way.
     */
    @Override
    public void startRecordVideo(String callback) {

    }


    /**
     * getDeviceFunctionInfo and deviceFunction are two separate stubs with the same parameter
     * name; overriding one does not cover the other.
     */
    @Override
    public void getDeviceFunctionInfo(String functionInfo) {

    }

    @Override
    public void deviceFunction(String functionInfo) {

    }

    @Override
    public void stopCameraVideo(String callback) {

    }

    @Override
    public void stopRecordVideo(String callback) {

    }

    @Override
    public void openCameraAudio(String callback) {

    }

    @Override
    public void closeCameraAudio(String callback) {

    }

    @Override
    public void upDataVoiceWord(String yyFormatter) {

    }

    @Override
    public void getVideoParamter(String paraInfo) {

    }

    @Override
    public void setVideoQuality(String paraInfo) {

    }

    @Override
    public void getVoiceParamter(String paraInfo) {

    }

    @Override
    public void modifySmartControl(String smartControl) {

    }

    @Override
    public void addSmartControl(String smartControl) {

    }

    @Override
    public void deleteSmartControl(String smartControl) {

    }

    @Override
    public void getSmartControlList(String smartControlList) {

    }

    @Override
    public void sendVoiceToDeviceWord(String sendWord) {

    }

    @Override
    public void getSmartControlLog(String smartControlLog) {

    }

    @Override
    public void getDeviceEventInfo(String callback) {

    }

    @Override
    public void setPowerOffTime(String callback) {

    }

    @Override
    public void getPowerOffTime(String callback) {

    }

    @Override
    public void addTimer(String callback) {

    }

    @Override
    public void deleteTimer(String callback) {

    }

    @Override
    public void modifyTimer(String callback) {

    }

    @Override
    public void setDeviceTime(String callback) {

    }

    @Override
    public void getDeviceTime(String callback) {

    }

    @Override
    public void setLightBrightness(String str) {

    }

    @Override
    public void getLightBrightness(String str) {

    }

    @Override
    public void setLightColor(String callback) {

    }

    @Override
    public void getLightColor(String callback) {

    }

    /**
     * This and the next three stubs are written on one line but behave exactly like the multi-line
     * empty stubs around them.
     */
    @Override
    public void addColorLight(String callback){}

    @Override
    public void getColorLightList(String callback){}

    @Override
    public void deleteColorLight(String callback){}

    @Override
    public void modifyColorLight(String callback){}

    @Override
    public void setNightLight(String callback) {

    }

    @Override
    public void getNightLight(String callback) {

    }

    @Override
    public void setDoorBell(String callback) {

    }

    @Override
    public void getDoorBell(String callback) {

    }

    @Override
    public void getDeviceNightModeMsg(String callback) {

    }

    @Override
    public void addFamilyMember(String callback) {

    }

    @Override
    public void getFamilyInfo(String callback) {

    }

    @Override
    public void deleteFamilyMember(String callback) {

    }

    /**
     * quitFamilyMember is not deleteFamilyMember; each needs its own override.
     */
    @Override
    public void quitFamilyMember(String callback) {

    }

    /**
     * Capital A, as in IRalsatia; a subclass method named addBabyInfo would not override this
     * stub.
     */
    @Override
    public void AddBabyInfo(String callback) {

    }

    @Override
    public void getDeviceEventLog(String callback) {

    }

    @Override
    public void getSdcardInfo(String callback) {

    }

    @Override
    public void formatSdcard(String callback) {

    }

    @Override
    public void getCameraFile(String callback) {

    }

    @Override
    public void delCameraFile(String callback) {

    }

    @Override
    public void getCameraEvent(String callback) {

    }

    @Override
    public void getDeviceUser(String callback) {

    }

    @Override
    public void getCCMessage(String callback) {

    }

    @Override
    public void addCCMessage(String callback) {

    }

    @Override
    public void modifyCCMessage(String callback) {

    }

    @Override
    public void deleteCCMessage(String callback) {

    }

    /**
     * deviceAuthorize and deviceAuthorizeResp are distinct stubs; a subclass must override the one
     * whose calls it wants.
     */
    @Override
    public void deviceAuthorize(String callback) {

    }

    @Override
    public void deviceAuthorizeResp(String callback) {

    }

    @Override
    public void deleteDeviceAuthorizeUser(String callback) {

    }

    @Override
    public void addNote(String callback) {

    }

    @Override
    public void delNote(String callback) {

    }

    @Override
    public void modifyNote(String callback) {

    }

    @Override
    public void getNoteList(String callback) {

    }

    @Override
    public void queryFriend(String callback) {

    }

    @Override
    public void addFriend(String callback) {

    }

    @Override
    public void authorizeFriend(String callback) {

    }

    @Override
    public void modifyFriendInfo(String callback) {

    }


    @Override
    public void getFriendInfo(String callback) {

    }

    @Override
    public void getFriendList(String callback) {

    }

    @Override
    public void deleteFriend(String callback) {

    }

    @Override
    public void videoCall(String callback) {

    }

    @Override
    public void getServerVoiceKeyWord(String callback) {

    }

    @Override
    public void keyWordMessage(String callback) {

    }

    /**
     * deleteMusicToList here and deleteMusicList further down are separate stubs, as are
     * addMusicToList and addMusicList.
     */
    @Override
    public void deleteMusicToList(String s) {

    }

    @Override
    public void addMusicToList(String s) {

    }

    @Override
    public void getMusicList(String s) {

    }

    @Override
    public void modifyMusicList(String s) {

    }

    @Override
    public void addMusicList(String s) {

    }

    @Override
    public void deleteMusicList(String s) {

    }

    @Override
    public void getMusicFromList(String s) {

    }

    @Override
    public void deleteMusicToLove(String s) {

    }

    @Override
    public void addMusicToLove(String s) {

    }

    @Override
    public void getMusicToLove(String s) {

    }

    @Override
    public void playSound(String s) {

    }

    @Override
    public void playAlbum(String s) {

    }

    @Override
    public void getRembindTingList(String s) {

    }

    @Override
    public void addRembindTing(String s) {

    }

    @Override
    public void deleteRembindTing(String s) {

    }

    @Override
    public void modifyRembindTing(String s) {

    }

    /**
     * Capital D; a lowercase deleteDeviceNoticeMsg in a subclass would not replace this stub.
     */
    @Override
    public void DeleteDeviceNoticeMsg(String s) {

    }

    @Override
    public void getUserRoom(String s) {

    }

    @Override
    public void addUserRoom(String s) {

    }

    @Override
    public void deleteUserRoom(String s) {

    }

    @Override
    public void modifyUserRoom(String s) {

    }

    @Override
    public void getUserController(String s) {

    }

    @Override
    public void addUserController(String s) {

    }

    @Override
    public void deleteUserController(String s) {

    }

    @Override
    public void modifyUserController(String s) {

    }

    @Override
    public void controllerFunction(String s) {

    }

    @Override
    public void getUserRadio(String s) {

    }

    @Override
    public void addUserRadio(String s) {

    }

    @Override
    public void deleteUserRadio(String s) {

    }

    /**
     * The parameter name url has no effect on overriding; a subclass may name it anything as long
     * as the type stays String.
     */
    @Override
    public void getAlarmTimeList(String url) {

    }

    @Override
    public void addAlarmTime(String s) {

    }

    @Override
    public void deleteAlarmTime(String s) {

    }

    @Override
    public void modifyAlarmTime(String s) {

    }

    @Override
    public void alarmSwitch(String s) {

    }

    @Override
    public void getAlarmEvent(String s) {

    }

    @Override
    public void setAlarmEvent(String s) {

    }

    /**
     * getClocksList is unrelated by signature to getCloseClocks; both must be overridden
     * separately.
     */
    @Override
    public void getClocksList(String s) {

    }

    @Override
    public void addClocks(String s) {

    }

    @Override
    public void deleteClocks(String s) {

    }

    @Override
    public void modifyClocks(String s) {

    }

    @Override
    public void getBroadcast(String s) {

    }

    @Override
    public void getCurrentRadio(String s) {

    }

    @Override
    public void setRadioVolume(String s) {

    }

    /**
     * controyIpcamera must be spelled the same in any override.
     */
    @Override
    public void controyIpcamera(String s) {

    }

    @Override
    public void getDanceList(String s) {

    }

    @Override
    public void addDanceMusic(String s) {

    }

    @Override
    public void modifyDanceMusic(String s) {

    }

    @Override
    public void deleteDanceMusic(String s) {

    }

    /**
     * getDeviceStatus is a third stub beside getDeviceState and deviceState.
     */
    @Override
    public void getDeviceStatus(String qrstate) {

    }

    /**
     * Both the int event and the String are ignored; an override must declare them as (int,
     * String) in this order, or it becomes an overload that callers of IRalsatia never reach.
     */
    @Override
    public void messageCallback(int event,String data) {

    }

    /**
     * deviceUpdateInfo, deviceUpdateRom and deviceUpdateComplete are three separate stubs;
     * overriding one leaves the other two discarding their values.
     */
    @Override
    public void deviceUpdateInfo(String data) {

    }

    @Override
    public void deviceUpdateRom(String data) {

    }

    @Override
    public void deviceUpdateComplete(String data) {

    }

    @Override
    public void getDeviceData(String s) {

    }

    @Override
    public void getDeviceDataInfo(String s) {

    }

    @Override
    public void uploadIrCode(String s) {

    }

    @Override
    public void downloadIrCode(String s) {

    }

    @Override
    public void studyController(String s) {

    }

    /**
     * sendLanVoiceToDeviceWord is separate from sendVoiceToDeviceWord; each needs its own
     * override.
     */
    @Override
    public void sendLanVoiceToDeviceWord(String s) {

    }

    @Override
    public void adultSetDeviceEvent(String s) {

    }

    /**
     * getSystemDeviceListCallback and getUserDeviceList are separate stubs; overriding one does
     * not cover the other.
     */
    @Override
    public void getSystemDeviceListCallback(String cmdCallback) {

    }
}
