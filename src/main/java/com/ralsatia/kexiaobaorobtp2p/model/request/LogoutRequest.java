/*
 * Holds the token and user id for logging out. LogoutBody does not extend BaseRequest and declares
 * its own app_id.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class LogoutRequest {

    LogoutBody data = new LogoutBody();

    public LogoutRequest(String userToken, String userId, String appId) {
        data.userToken=userToken;
        data.userId=userId;
        data.app_id=appId;
    }

    //body
    public class LogoutBody{
        public String userToken;
        public String userId;
        public String app_id;
    }
}
