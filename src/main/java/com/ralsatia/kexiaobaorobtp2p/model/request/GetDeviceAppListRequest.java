/*
 * Wraps a device id and an app type for listing a device's apps. The body is public, and app_id
 * stays null.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class GetDeviceAppListRequest {
    public GetDeviceAppListBody data = new GetDeviceAppListBody();

    public GetDeviceAppListRequest(String deviceId,String appType) {
        this.data.deviceId =deviceId;
        this.data.appType =appType;
    }

    class GetDeviceAppListBody extends BaseRequest{
        public String deviceId;
        public String appType;
    }


}
