/*
 * Carries nine parent-control settings for one device, all passed as strings, in an inner body.
 * Unlike most requests here it sets neither app_id nor a language tag, so the app_id inherited
 * from BaseRequest stays null.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class AppParentSetRequest {

    AppParentSetBody data = new AppParentSetBody();

    /**
     * Argument order matters because all nine parameters are Strings, and swapping two of them
     * still compiles.
     */
    public AppParentSetRequest(String deviceId,String openPassword,String eyeCare,String videoChat,
    String remoteShutDown,String remoteShutNet,String password,String studyDuration,String restDuration){
        data.deviceId=deviceId;data.openPassword=openPassword;
        data.eyeCare=eyeCare;data.videoChat=videoChat;
        data.remoteShutDown=remoteShutDown;data.remoteShutNet=remoteShutNet;
        data.password=password;data.studyDuration=studyDuration;
        data.restDuration=restDuration;
    }



    class AppParentSetBody extends BaseRequest{

        public String deviceId;
        public String openPassword;
        public String eyeCare;
        public String videoChat;
        public String remoteShutDown;
        public String remoteShutNet;
        public String password;
        public String studyDuration;
        public String restDuration;
    }
}
