/*
 * Holds the body of a message-list request, with appId and msgType nested under a data field, and
 * the address to send it to.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

public class GetMessageListRequest {
    public static final String message_url = "http://203.0.113.1:8080/lamp/appSysMsg/1.0/findSysMsg";

    /** The message list's address: the setting ralsatia.message.url, read when used, else message_url. */
    public static String messageUrl() {
        return System.getProperty("ralsatia.message.url", message_url);
    }

    /**
     * Created with the request, so the constructor can fill its fields directly.
     */
    GetMessageBody data = new GetMessageBody();

    class GetMessageBody {
        public String appId;
        public String msgType;
    }

    public GetMessageListRequest(String appId, String msgType) {
        this.data.appId = appId;
        this.data.msgType = msgType;
    }

}
