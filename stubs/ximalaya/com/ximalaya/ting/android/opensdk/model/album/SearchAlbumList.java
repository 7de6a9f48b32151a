// Stand-in for the Ximalaya open SDK (not served by any registry): one page of albums found by a search.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAlbumList {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("albums")
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }

    @Override
    public String toString() {
        return "SearchAlbumList{totalCount=" + totalCount + ", currentPage=" + currentPage
                + ", albums=" + (albums == null ? 0 : albums.size()) + "}";
    }
}
