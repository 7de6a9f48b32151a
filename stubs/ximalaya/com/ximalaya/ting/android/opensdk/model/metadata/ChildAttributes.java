// Stand-in for the Ximalaya open SDK (not served by any registry): a second-level attribute ("key:value" filter).
package com.ximalaya.ting.android.opensdk.model.metadata;

import com.google.gson.annotations.SerializedName;

public class ChildAttributes {
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("attr_key")
    private String attrKey;
    @SerializedName("attr_value")
    private String attrValue;

    public String getDisplayName() {
        return displayName;
    }

    public String getAttrKey() {
        return attrKey;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
