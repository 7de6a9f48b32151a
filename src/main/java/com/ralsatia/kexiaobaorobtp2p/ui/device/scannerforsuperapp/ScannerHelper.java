/*
 * Accepts a scan result only when ZXing reports its format as QR code, and any other barcode
 * format yields false; result must not be null, since its format is read directly.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class ScannerHelper {


    private static final BarcodeFormat TRUE_BARCODE_FORMAT = BarcodeFormat.QR_CODE;

    public static boolean checkoutScannerResult(Result result) {

        BarcodeFormat format = result.getBarcodeFormat();
        if (TRUE_BARCODE_FORMAT.equals(format)) {
            return true;
        }
        return false;
    }
}
