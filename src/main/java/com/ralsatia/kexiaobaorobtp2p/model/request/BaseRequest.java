/*
 * Common parent of most request bodies, supplying the shared app_id field.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class BaseRequest {

    //第三方应用APP_ID
    public String app_id;

}
