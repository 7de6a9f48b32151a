package com.ralsatia.kexiaobaorobtp2p.ui.homepage.factory;

import android.content.Context;

import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;

/**
 * What a tap on a home page content item opens.
 */
public interface JumpPage {
    void PerformClick(Context context, ApkInfoResponse.ApkInfo.Data data);
}
