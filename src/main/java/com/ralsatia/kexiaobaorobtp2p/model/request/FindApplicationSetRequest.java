/*
 * Wraps a single device id for an application-settings lookup and leaves app_id at its null
 * default.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class FindApplicationSetRequest {
    FindApplicationSetBody data = new FindApplicationSetBody();

    public FindApplicationSetRequest(String deviceId) {
        data.deviceId=deviceId;
    }

    class FindApplicationSetBody extends BaseRequest{
        public String deviceId;
    }
}
