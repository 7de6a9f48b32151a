/*
 * Holds a device id, app package and state for an app-state call. The constructor's lower-case
 * appstate parameter lands in the appState field.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class GetDeviceAppStateRequest {
    public GetDeviceAppStateBody data = new GetDeviceAppStateBody();

    public GetDeviceAppStateRequest(String deviceId, String appPackage,String appstate) {
        this.data.deviceId =deviceId;
        this.data.appPackage =appPackage;
        this.data.appState =appstate;
    }

    class GetDeviceAppStateBody extends BaseRequest{
        public String deviceId;
        public String appPackage;
        public String appState;
    }
}
