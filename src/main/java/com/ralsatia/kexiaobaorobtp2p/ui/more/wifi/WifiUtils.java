package com.ralsatia.kexiaobaorobtp2p.ui.more.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Wi-Fi networks the phone sees.
 */
public class WifiUtils {

    /**
     * The last scan's networks, one per name; starts a new scan for the next call. Empty when
     * Wi-Fi is off.
     */
    public static List<ScanResult> getScanWifiInfo(Context context) {
        List<ScanResult> networks = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return networks;
        }
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            return networks;
        }
        Set<String> names = new HashSet<>();
        for (ScanResult result : results) {
            String name = TextUtils.isEmpty(result.SSID) ? result.BSSID : result.SSID;
            if (names.add(name)) {
                networks.add(result);
            }
        }
        return networks;
    }
}
