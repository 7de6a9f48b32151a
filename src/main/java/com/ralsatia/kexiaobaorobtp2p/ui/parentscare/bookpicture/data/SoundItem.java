/*
 * Plain mutable holder pairing a sound title with an integer type that starts at 0; the getters
 * and setters add no checks.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

public class SoundItem {
    private String SoundTitle;
    private int mType = 0;

    public String getSoundTitle() {
        return SoundTitle;
    }

    public void setSoundTitle(String soundTitle) {
        SoundTitle = soundTitle;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
