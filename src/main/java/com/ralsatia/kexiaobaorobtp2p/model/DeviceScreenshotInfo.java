package com.ralsatia.kexiaobaorobtp2p.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A screenshot or camera capture the robot uploaded: its id (for deleting) and image address.
 */
public class DeviceScreenshotInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;

    protected DeviceScreenshotInfo(Parcel in) {
        id = in.readString();
        imgUrl = in.readString();
    }

    public static final Creator<DeviceScreenshotInfo> CREATOR = new Creator<DeviceScreenshotInfo>() {
        @Override
        public DeviceScreenshotInfo createFromParcel(Parcel in) {
            return new DeviceScreenshotInfo(in);
        }

        @Override
        public DeviceScreenshotInfo[] newArray(int size) {
            return new DeviceScreenshotInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgUrl);
    }
}
