package com.prirara.photoviewlib.entity;

/**
 * The Qiniu upload configuration the backend hands out: the upload token and the address under which the
 * uploaded files are read (accessUrl + key).
 */
public class QINIUConfigEntity {

    private String token;
    private String accessUrl;

    public String getToken() {
        return token;
    }

    public String getAccessUrl() {
        return accessUrl;
    }
}
