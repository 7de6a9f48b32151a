// Stand-in for the Ximalaya open SDK (not served by any registry): a second-level attribute group.
package com.ximalaya.ting.android.opensdk.model.metadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildMetadata {
    @SerializedName("attributes")
    private List<ChildAttributes> attributes;

    public List<ChildAttributes> getAttributes() {
        return attributes;
    }
}
