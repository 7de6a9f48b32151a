/*
 * Storage configuration reply holding an access URL, an access key, a secret key and a token, all
 * as plain strings.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class QiNiuConfigResponse extends BaseResponse {
    @SerializedName("data")
    public QiNiuConfigBoby data;

    public class QiNiuConfigBoby{
        @SerializedName("accessUrl")
        public String accessUrl;
        @SerializedName("accessKey")
        public String accessKey;
        @SerializedName("secretKey")
        public String secretKey;
        @SerializedName("token")
        public String token;
    }
}
