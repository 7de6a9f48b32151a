// Stand-in for the Ximalaya open SDK (not served by any registry): the metadata (attribute groups) of a category.
package com.ximalaya.ting.android.opensdk.model.metadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetaDataList {
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("metadatas")
    private List<MetaData> metaDatas;

    public List<MetaData> getMetaDatas() {
        return metaDatas;
    }
}
