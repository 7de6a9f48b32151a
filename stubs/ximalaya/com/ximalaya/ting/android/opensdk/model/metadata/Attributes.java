// Stand-in for the Ximalaya open SDK (not served by any registry): a first-level attribute ("key:value" filter of
// albums) with its second-level groups.
package com.ximalaya.ting.android.opensdk.model.metadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attributes {
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("attr_key")
    private String attrKey;
    @SerializedName("attr_value")
    private String attrValue;
    @SerializedName("child_metadatas")
    private List<ChildMetadata> childMetadatas;

    public String getDisplayName() {
        return displayName;
    }

    public String getAttrKey() {
        return attrKey;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public List<ChildMetadata> getChildMetadatas() {
        return childMetadatas;
    }
}
