/*
 * Declares the callbacks a listener can receive. Each one is void, so the invoker gets nothing
 * back and a listener can only act on the value passed in. RalsatiaCallback holds implementations
 * in a list, and IRalsatiaFactory lets a listener implement only the callbacks it needs. Every
 * method except messageCallback takes exactly one String; messageCallback takes an int and then a
 * String. Name, letter case and parameter types form the contract, so an implementing method that
 * differs in any of them is a new method, not an override.
 */
package com.belritia.mqttserve.sdk;

/**
 * Listener contract held by RalsatiaCallback. Each callback gets its data as a String and returns
 * nothing. Adding or renaming a method here breaks every implementer, and IRalsatiaFactory must
 * gain a matching empty override.
 */
public interface IRalsatia {

    /**
     * MQTT连接
     * @param mqttServe
     */
    void ConnectMqttServer(String mqttServe);

    /**
     * MQTT登录
     * @param tcpLoginResp
     */
    void tcpLogin(String tcpLoginResp);

    /**
     * 获取FileServerUrl
     */
    void getFileUrl(String fileUrl);

    /**
     * 添加设备
     *
     * @param devices
     */
    void addDevice(String devices);

    /**
     * 允许设备加入
     * @param devices
     */
    void allowJoin(String devices);

    /**
     * 不允许设备加入
     * @param devices
     */
    void disableJoin(String devices);

    /**
     * 绑定子设备
     * @param subDevice
     */
    void addSubDevice(String subDevice);

    /**
     * 获取设备列表
     *
     * @param devices
     */
    void getUserDeviceList(String devices);

    /**
     * 获取子设备列表
     *
     * @param subDevice
     */
    void getSubDevice(String subDevice);


    /**
     * A separate callback from getSubDevice, although both take one String; a listener that
     * overrides only one of them receives nothing through the other.
     */
    void getSubDeviceList(String subDevice);

    /**
     * 获取子设备状态
     *
     * @param subDeviceStatus
     */
    void getSubDeviceStatus(String subDeviceStatus);

    /**
     * 删除子设备
     *
     * @param subDevice
     */
    void deleteSubDevice(String subDevice);

    /**
     * getDeviceState, deviceState and getDeviceStatus are three distinct callbacks with close
     * names; overriding one does not cover calls to the others.
     */
    void getDeviceState(String settingInfo);

    void deviceState(String state);

    /**
     * 获取设备状态值
     * @param statusValues
     */
    void getDeviceStatusValues(String statusValues);

    /**
     * 获取配置
     *
     * @param configInfo
     */
    void getDeviceConfig(String configInfo);

    /**
     * 修改配置
     *
     * @param configInfo
     */
    void setDeviceConfig(String configInfo);

    /**
     * From here on most parameters are named callback, but the name is not part of the contract;
     * only the single String type is, so an implementer may rename it freely.
     */
    void controlPlay(String callback);

    void controlNotice(String callback);

    /**
     * 修改设备名称
     *
     * @param callback
     */
    void modifyDeviceName(String callback);

    /**
     * 修改设备房间
     *
     * @param callback
     */
    void modifyDeviceRoom(String callback);

    /**
     * 修改副设备
     *
     * @param callback
     */
    void modifySubDevice(String callback);

    /**
     * getSoundLoad through setCloseClocks come in get and set pairs, and each half is its own
     * callback, so overriding the get form receives nothing sent to the set form.
     */
    void getSoundLoad(String callback);

    void setSoundLoad(String callback);

    void getSoundType(String callback);

    void setSoundType(String callback);

    void getCloseClocks(String callback);

    void setCloseClocks(String callback);

    /**
     * 删除设备
     *
     * @param device
     */
    void deleteDevice(String device);

    void startWatchCamera(String callback);

    void getDeviceInfo(String callback);

    void qrCodeLogin(String callback);

    void getDeviceVersion(String callback);

    void manualRecordPhoto(String callback);

    void controlRadio(String callback);

    void autoAdjustCamera(String callback);

    /**
     * 设备事件上报
     *
     * @param callback
     */
    void deviceEvent(String callback);

    /**
     *删除设备事件文件
     * @param deleteEventFile
     */
    void deleteEventFile(String deleteEventFile);

    /**
     * Its stop counterpart is stopCameraVideo, declared further down; a listener that keeps state
     * between the two must implement both, or the stop call reaches an empty IRalsatiaFactory body
     * and the state is never cleared.
     */
    void openCameraVideo(String callback);

    void startRecordVideo(String callback);

    /**
     * 获取设备功能信息
     *
     * @param functionInfo
     */
    void getDeviceFunctionInfo(String functionInfo);

    /**
     * 获取设备功能列表
     * @param functionInfo
     */
    void deviceFunction(String functionInfo);

    void stopCameraVideo(String callback);

    void stopRecordVideo(String callback);

    void openCameraAudio(String callback);

    void closeCameraAudio(String callback);

    /**
     * 字符长短转语音
     *
     * @param yyFormatter
     */
    void upDataVoiceWord(String yyFormatter);

    /**
     * getVideoParamter and getVoiceParamter must be implemented with exactly this spelling; a
     * method spelled any other way in an implementation would not override and would never be
     * reached through this interface.
     */
    void getVideoParamter(String paraInfo);

    /**
     * 设置摄像头清晰度
     * @param paraInfo
     */
    void setVideoQuality(String paraInfo);

    void getVoiceParamter(String paraInfo);

    /**
     * 修改智能控制
     * @param smartControl
     */
    void modifySmartControl(String smartControl);

    /**
     * 添加智能控制
     * @param smartControl
     */
    void addSmartControl(String smartControl);

    /**
     * 删除智能控制
     * @param smartControl
     */
    void deleteSmartControl(String smartControl);

    /**
     * 获取智能控制列表
     * @param smartControlList
     */
    void getSmartControlList(String smartControlList);

    /**
     * 发送语音到设备
     * @param sendWord
     */
    void sendVoiceToDeviceWord(String sendWord);

    /**
     * 获取智能控制日志
     * @param smartControlLog
     */
    void getSmartControlLog(String smartControlLog);

    /**
     * 查询设备事件
     * @param callback
     */
    void getDeviceEventInfo(String callback);

    void setPowerOffTime(String callback);

    void getPowerOffTime(String callback);

    void addTimer(String callback);

    void deleteTimer(String callback);

    void modifyTimer(String callback);

    void setDeviceTime(String callback);

    void getDeviceTime(String callback);

    /**
     * The parameter is named str here, unlike its neighbours, with no effect on implementers, who
     * only need the String type.
     */
    void setLightBrightness(String str);

    void getLightBrightness(String str);

    void setLightColor(String callback);

    void getLightColor(String callback);

    /**
     * addColorLight, getColorLightList, deleteColorLight and modifyColorLight are four separate
     * callbacks, distinct from setLightColor and getLightColor above.
     */
    void addColorLight(String callback);

    void getColorLightList(String callback);

    void deleteColorLight(String callback);

    void modifyColorLight(String callback);

    void setNightLight(String callback);

    void getNightLight(String callback);

    void setDoorBell(String callback);

    void getDoorBell(String callback);

    void getDeviceNightModeMsg(String callback);

    /**
     * 添加亲人
     * @param callback
     */
    void addFamilyMember(String callback);

    /**
     * 获取亲人信息
     * @param callback
     */
    void getFamilyInfo(String callback);

    /**
     * 删除亲人
     * @param callback
     */
    void deleteFamilyMember(String callback);

    /**
     * Distinct from deleteFamilyMember; overriding one does not receive calls to the other.
     */
    void quitFamilyMember(String callback);

    /**
     * Starts with a capital letter, as do ConnectMqttServer and DeleteDeviceNoticeMsg; Java names
     * are case sensitive, so an implementation named addBabyInfo would be an extra method this
     * interface never calls.
     */
    void AddBabyInfo(String callback);

    /**
     * 查询设备事件日志
     * @param callback
     */
    void getDeviceEventLog(String callback);

    /**
     * 获取Sdcard信息
     * @param callback
     */
    void getSdcardInfo(String callback);

    /**
     * 格式化Sdcard卡
     * @param callback
     */
    void formatSdcard(String callback);

    /**
     * 获取云相册文件
     * @param callback
     */
    void getCameraFile(String callback);

    /**
     * 删除相册文件
     * @param callback
     */
    void delCameraFile(String callback);

    /**
     * One of several event callbacks alongside deviceEvent, getDeviceEventInfo and
     * getDeviceEventLog; each is a separate method.
     */
    void getCameraEvent(String callback);

    /**
     * 获取用户列表
     * @param callback
     */
    void getDeviceUser(String callback);

    void getCCMessage(String callback);

    void addCCMessage(String callback);

    void modifyCCMessage(String callback);

    void deleteCCMessage(String callback);
    /**
     * 监听设备授权
     * @param callback
     */
    void deviceAuthorize(String callback);
    /**
     * 授权设备
     * @param callback
     */
    void deviceAuthorizeResp(String callback);
    /**
     * 删除被授权用户
     * @param callback
     */
    void deleteDeviceAuthorizeUser(String callback);

    void addNote(String callback);

    void delNote(String callback);

    void modifyNote(String callback);

    void getNoteList(String callback);

    void queryFriend(String callback);

    void addFriend(String callback);

    void authorizeFriend(String callback);

    void modifyFriendInfo(String callback);

    void getFriendInfo(String callback);

    void getFriendList(String callback);

    void deleteFriend(String callback);

    void videoCall(String callback);

    void getServerVoiceKeyWord(String callback);

    void keyWordMessage(String callback);

    /**
     * deleteMusicToList and addMusicToList differ from deleteMusicList and addMusicList by one
     * word; all four are separate callbacks, so a listener must override the exact names it needs.
     */
    void deleteMusicToList(String callback);

    void addMusicToList(String callback);

    void getMusicList(String callback);

    void modifyMusicList(String callback);

    void addMusicList(String callback);

    void deleteMusicList(String callback);

    void getMusicFromList(String callback);

    void deleteMusicToLove(String callback);

    void addMusicToLove(String callback);

    void getMusicToLove(String callback);

    void playSound(String callback);

    void playAlbum(String callback);

    void getRembindTingList(String callback);

    void addRembindTing(String callback);

    void deleteRembindTing(String callback);

    void modifyRembindTing(String callback);

    void DeleteDeviceNoticeMsg(String callback);

    void getUserRoom(String callback);

    void addUserRoom(String callback);

    void deleteUserRoom(String callback);

    void modifyUserRoom(String callback);

    void getUserController(String callback);

    void addUserController(String callback);

    void deleteUserController(String callback);

    void modifyUserController(String callback);

    void controllerFunction(String callback);

    void getUserRadio(String callback);

    void addUserRadio(String callback);

    void deleteUserRadio(String callback);

    /**
     * The parameter is named url, but like every parameter here it is a plain String and nothing
     * in the interface constrains its form.
     */
    void getAlarmTimeList(String url);

    void addAlarmTime(String s);

    void deleteAlarmTime(String s);

    void modifyAlarmTime(String s);

    void alarmSwitch(String s);

    void getAlarmEvent(String s);

    void setAlarmEvent(String s);

    void getClocksList(String s);

    void addClocks(String s);

    void deleteClocks(String s);

    void modifyClocks(String s);

    void getBroadcast(String s);

    void getCurrentRadio(String s);

    void setRadioVolume(String s);

    /**
     * controyIpcamera must be matched letter for letter by implementations.
     */
    void controyIpcamera(String s);

    void getDanceList(String s);

    void addDanceMusic(String s);

    void modifyDanceMusic(String s);

    void deleteDanceMusic(String s);

    /**
     * Distinct from getDeviceState and deviceState; its parameter name qrstate has no bearing on
     * overriding.
     */
    void getDeviceStatus(String qrstate);

    /**
     * The only callback with two parameters: an implementation must declare (int, String) in this
     * order, since swapping the types declares an overload that is never called through this
     * interface.
     */
    void messageCallback(int event,String data);

    /**
     * deviceUpdateInfo, deviceUpdateRom and deviceUpdateComplete are three separate callbacks; a
     * listener wanting all three must implement each one.
     */
    void deviceUpdateInfo(String data);

    void deviceUpdateRom(String data);

    void deviceUpdateComplete(String data);

    void getDeviceData(String s);

    void getDeviceDataInfo(String s);

    void uploadIrCode(String s);

    void downloadIrCode(String s);

    void studyController(String s);

    /**
     * Separate from sendVoiceToDeviceWord; the two names differ only by Lan.
     */
    void sendLanVoiceToDeviceWord(String s);

    void adultSetDeviceEvent(String s);

    void getSystemDeviceListCallback(String cmdCallback);
}
