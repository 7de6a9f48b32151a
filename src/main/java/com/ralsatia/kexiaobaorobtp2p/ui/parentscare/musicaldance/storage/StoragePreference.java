/*
 * Keeps a first-launch flag in the preference store named by STORAGE_PROGRAMING, reading and
 * writing it through the base class's setValue and getValue.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.storage;

import android.content.Context;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseSharedPreference;

/**
 * Shared存储配置的activity页面相关数据
 */

public class StoragePreference extends BaseSharedPreference {
    private static final String STORAGE_PROGRAMING = "StoragePrograming";

    private final String PROGRAMING = "programing";
    private final String FIRSTRUN="firstRun";

    public StoragePreference(Context context) {
        super(context, STORAGE_PROGRAMING);
    }
    /**
     * Store false once the first launch has been handled, otherwise getFirstRun keeps reporting a
     * first launch.
     */
    public void setFirstRun(boolean firstRun){
        setValue(FIRSTRUN,firstRun);
    }

    public boolean getFirstRun(){
        return getValue(FIRSTRUN,true);//默认值为true，即第一次启动
    }

}
