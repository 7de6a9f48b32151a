package com.ralsatia.kexiaobaorobtp2p.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Home content configured for the robot: a list of channels grouped by category.
 */
public class ApkInfoResponse {

    public static class ApkInfo {

        @SerializedName("list")
        public List<Data> list;

        /**
         * A channel. type picks the page it opens; bak1 and bak2 are the album category id and search word.
         * isTitle marks the category title rows the app adds itself.
         */
        public static class Data implements Serializable {
            @SerializedName("catagoryId")
            private String catagoryId;
            @SerializedName("catagoryName")
            private String catagoryName;
            @SerializedName("channel")
            public String channel;
            @SerializedName("channelMark")
            public String channelMark;
            @SerializedName("imageUrl")
            public String imageUrl;
            @SerializedName("type")
            public String type;
            @SerializedName("bak1")
            private String bak1;
            @SerializedName("bak2")
            private String bak2;
            private transient boolean title;

            public String getCatagoryId() {
                return catagoryId;
            }

            public void setCatagoryId(String catagoryId) {
                this.catagoryId = catagoryId;
            }

            public String getCatagoryName() {
                return catagoryName;
            }

            public void setCatagoryName(String catagoryName) {
                this.catagoryName = catagoryName;
            }

            public String getBak1() {
                return bak1;
            }

            public String getBak2() {
                return bak2;
            }

            public boolean isTitle() {
                return title;
            }

            public void setTitle(boolean title) {
                this.title = title;
            }
        }
    }
}
