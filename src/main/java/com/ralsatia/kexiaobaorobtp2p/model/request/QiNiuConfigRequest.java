/*
 * Holds a function type, user id and app_id in a public QiNiuConfigBody, and the constructor just
 * copies its three arguments.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class QiNiuConfigRequest {
    public QiNiuConfigBody data = new QiNiuConfigBody();

    public QiNiuConfigRequest(String funType, String userId, String app_id) {
        data.funType =funType;
        data.userId =userId;
        data.app_id =app_id;
    }

    public class QiNiuConfigBody extends BaseRequest{
        public String funType;
        public String userId;
    }
}
