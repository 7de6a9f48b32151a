/*
 * Carries a chat-record query for one device: content and scene filters plus a begin and end time.
 * All are passed as strings exactly as given, with no range or format checks and no app_id.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class GetChatRecordListRequest {

    GetChatRecordListBody data = new GetChatRecordListBody();

    public GetChatRecordListRequest(String deviceId, String content, String scene, String beginTime, String endTime) {
        data.deviceId=deviceId;data.content=content;
        data.scene=scene;data.beginTime=beginTime;
        data.endTime=endTime;
    }

    class GetChatRecordListBody extends BaseRequest{
        public String deviceId;
        public String content;
        public String scene;
        public String beginTime;
        public String endTime;
    }
}
