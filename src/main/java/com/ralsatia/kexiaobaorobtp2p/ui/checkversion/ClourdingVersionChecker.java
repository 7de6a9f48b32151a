package com.ralsatia.kexiaobaorobtp2p.ui.checkversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.response.VersionInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update.APPUpdateActivity;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.network.NetworkClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Asks the backend whether a newer app version is out. The answer sets MainApplication's update flag (the red
 * dots of the More tab and the settings) and, when there is one, a dialog offers the update screen.
 */
public class ClourdingVersionChecker {

    public static final String EXTRA_VERSION = "version";

    public static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static Call<VersionInfoResponse> request(Context context) {
        Map<String, Object> query = new HashMap<>();
        query.put("appKey", "YOUR_APP_KEY");
        query.put("versionNumber", versionCode(context));
        return NetworkClient.getInstance().getService(APIService.class).checkAppVersion(query);
    }

    public void startVersionCheck(final Activity activity) {
        request(activity).enqueue(new Callback<VersionInfoResponse>() {
            @Override
            public void onResponse(Call<VersionInfoResponse> call, Response<VersionInfoResponse> response) {
                VersionInfoResponse version = response.body();
                boolean update = response.isSuccessful() && version != null && version.isResult();
                MainApplication.getInstance().setUpdate(update);
                if (update) {
                    activity.runOnUiThread(() -> showUpdateDialog(activity, version));
                }
            }

            @Override
            public void onFailure(Call<VersionInfoResponse> call, Throwable t) {
                Timber.w(t);
            }
        });
    }

    private void showUpdateDialog(Activity activity, VersionInfoResponse version) {
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.version_new_found, version.versionName))
                .setMessage(version.description)
                .setPositiveButton(R.string.version_update, (d, which) -> activity.startActivity(
                        new Intent(activity, APPUpdateActivity.class).putExtra(EXTRA_VERSION, version)))
                .setNegativeButton(R.string.version_later, null)
                .create();
        DialogUtils.show(dialog);
    }
}
