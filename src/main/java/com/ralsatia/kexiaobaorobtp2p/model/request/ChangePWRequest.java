/*
 * Wraps the user id, the old and new passwords and app_id in a ChangePWBoby. data is public, so
 * callers can read or replace the body after construction.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class ChangePWRequest {
    public ChangePWBoby data = new ChangePWBoby();

    public ChangePWRequest(String userId, String oldPassword, String newPassword, String app_id) {
        data.userId=userId;
        data.oldPassword=oldPassword;
        data.newPassword=newPassword;
        data.app_id=app_id;
    }

    class ChangePWBoby extends BaseRequest{
        public String userId;
        public String oldPassword;
        public String newPassword;
    }
}
