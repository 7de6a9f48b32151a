/*
 * Declares a ZXing result handler that gets an activity and scanner view, can refresh, report its
 * scan result and be destroyed.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.app.Activity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public interface IScannerHandler extends ZXingScannerView.ResultHandler {
    void init(Activity activity);
    void setScannerView(ZXingScannerView zxingScannerView);
    void destroy();
    void RefreshView(int what);
    String getScanResult();
}
