/*
 * Builds a paged picture query for a device and user. type and pageNo are strings, so any paging
 * arithmetic happens outside this class, and app_id is not set.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class GetDevicePicRequest {
    public GetDevicePicBody data = new GetDevicePicBody();

    public GetDevicePicRequest(String deviceId, String userId,String type,String pageNo) {
        this.data.deviceId =deviceId;
        this.data.userId =userId;
        this.data.type =type;
        this.data.pageNo =pageNo;

    }

    class GetDevicePicBody extends BaseRequest{
        public String deviceId;
        public String userId;
        public String type;
        public String pageNo;
    }
}
