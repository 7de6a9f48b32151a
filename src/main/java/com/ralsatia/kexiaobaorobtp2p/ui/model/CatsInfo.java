/*
 * Gson model for one category entry: each string field is filled from the JSON key named in its
 * annotation, and the object reports education type 2, the same code that TagInfo returns.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.google.gson.annotations.SerializedName;

public class CatsInfo implements EducationType {

    @SerializedName("cat_id")
    public String cat_id;
    @SerializedName("cat_name")
    public String cat_name;
    @SerializedName("cat_icon_url")
    public String cat_icon_url;
    @SerializedName("cat_count")
    public String cat_count;
    @SerializedName("cat_group_age_scope")
    public String cat_group_age_scope;
    @SerializedName("cat_parent")
    public String cat_parent;

    @Override
    public int educationType() {
        return 2;
    }
}
