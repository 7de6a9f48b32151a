/*
 * Holds the topic prefixes used for MQTT traffic: two sdk-side prefixes under "ralsatia/user/" and
 * "ralsatia/device/", and server-side prefixes that all start with "ralsatia/server/" and end in
 * the version segment "1.1/". USER_CONTROL and User_Publish hold the same string, so either name
 * reaches the same topic.
 */
package com.belritia.mqttserve.contants;

/**
 * The two sdk-side prefixes are public and not final, so any code can reassign them at runtime;
 * the server-side values are constants.
 */
public class SubscribeManager {


    /** =============================sdk接收===========================**/
    //用户服务订阅
    public static String UserSubscribe = "ralsatia/user/";

    //设备订阅
    public static String DeviceSubscribe = "ralsatia/device/";

    /** =============================服务器接收===========================**/

    //服务器发布
    public static final String Cmd_Publish = "ralsatia/server/cmd/1.1/";

    //服务器用户信息变更发布
    public static final String USER_CONTROL = "ralsatia/server/user/1.1/";

    //设备服务发布
    public static final String System_Publish = "ralsatia/server/system/1.1/";

    //智能控制订阅发布
    public static final String Smart_Control_Publish = "ralsatia/server/event/1.1/";
    //红外遥控器
    public static final String ir_Controller_Publish = "ralsatia/server/ext/ir_controller/1.1/";
    //连接无线音箱
    public static final String Wifi_Music_speaker = "ralsatia/server/ext/speaker/1.1/";

    //语音控制订阅发布
    public static final String VOICE_CONTROL = "ralsatia/server/voice_control/1.1/";
    //定时器
    public static final String Timer_Publish = "ralsatia/server/timer/1.1/";

    //外接模块控制
    public static final String Ext_Publish = "ralsatia/server/ext/1.1/";

    //门铃
    public static final String The_Bell_Alarm_Events = "ralsatia/server/camera/1.1/";

    //发布数据上传
    public static final String Data_Publish = "ralsatia/server/data/1.1/";

    //发布用户信息
    public static final String User_Publish = "ralsatia/server/user/1.1/";

    //发布设备信息
    public static final String Device_Publish = "ralsatia/server/device/1.1/";
}
