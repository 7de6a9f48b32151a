package com.prirara.photoviewlib.entity;

import java.util.List;

/**
 * One moment of the family photo list: who published which photos, when ("yyyy-MM-dd HH:mm:ss") and where.
 */
public class FamilyPhotoInfo {

    private String id;
    private String userId;
    private String userName;
    private String location;
    private String createTime;
    private List<String> imageUrls;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getLocation() {
        return location;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
