/*
 * Holds a list of image ids for deletion, without an app_id.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class DeleteDevicePicRequest {
    public DeleteDevicePicBody data = new DeleteDevicePicBody();

    /**
     * Stores the caller's array itself, so later edits to that array show up in the body.
     */
    public DeleteDevicePicRequest(String[] imgIds) {
        data.imgIds=imgIds;
    }

    class DeleteDevicePicBody extends BaseRequest{
        public String[] imgIds;
    }
}
