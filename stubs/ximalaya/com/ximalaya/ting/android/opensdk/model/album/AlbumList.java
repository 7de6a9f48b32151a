// Stand-in for the Ximalaya open SDK (not served by any registry): one page of albums of a category.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumList {
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("albums")
    private List<Album> albums;
    /** Set by the app (the tag the page was asked for); kept when the app caches the list as JSON. */
    @SerializedName("tag_name")
    private String tagName;

    public int getCategoryId() {
        return categoryId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
