package com.prirara.publiclib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.prirara.publiclib.PublicApp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Network state from the system's ConnectivityManager.
 */
public class NetworkUtil {

    private final Context mContext;

    public NetworkUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The active network's type name ("WIFI", "MOBILE", ...), or "" with none.
     */
    public static String getNetWorkTypeName() {
        NetworkInfo info = activeInfo(PublicApp.getInstance().getContext());
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }

    /**
     * Emits once, on an io thread, whether the active network reaches the internet: connected and
     * validated by the system's own connectivity check.
     */
    public Observable<Boolean> ping() {
        return Observable.fromCallable(() -> {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps == null) {
                return isNetworkConnected(mContext);
            }
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }).subscribeOn(Schedulers.io());
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
