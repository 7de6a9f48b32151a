package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.response.VersionInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.checkversion.ClourdingVersionChecker;
import com.ralsatia.kexiaobaorobtp2p.ui.checkversion.VersionFileProvider;
import com.prirara.publiclib.download.DownloadHelper;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.ProgressButtom;
import com.prirara.publiclib.pub_customview.statelayout.MultipleStateLayout;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's version and the backend's newest one (handed over by ClourdingVersionChecker, else asked here),
 * with the update button that downloads the new version and hands it to the installer; below, the current
 * robot's name and version.
 */
public class APPUpdateActivity extends AppCompatActivity {

    ImmersionTopView topView;
    MultipleStateLayout multipleStateLayout;
    TextView versionOld;
    TextView versionNew;
    ProgressButtom btnUpdate;
    TextView robotDeviceName;
    TextView robotVersionOld;
    TextView robotVersionNew;
    ProgressButtom robotBtnUpdate;

    private VersionInfoResponse version;
    private final DownloadHelper downloadHelper = new DownloadHelper();
    private Disposable download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        ButterKnife.bind(this);
        topView.setBackIconEnable(this);
        topView.setTitle(getString(R.string.version_title));
        try {
            versionOld.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            versionOld.setText("");
        }
        DeviceBean device = MainApplication.getInstance().getmDeviceBean();
        robotDeviceName.setText(device == null ? "" : device.getDeviceName());
        robotVersionOld.setText(device == null ? "" : device.getDeviceVersion());
        robotVersionNew.setText(device == null ? "" : device.getDeviceVersion());
        robotBtnUpdate.setEnabled(false);
        VersionInfoResponse given = (VersionInfoResponse) getIntent().getSerializableExtra(ClourdingVersionChecker.EXTRA_VERSION);
        if (given != null) {
            showVersion(given);
        } else {
            showVersion(null);
            ClourdingVersionChecker.request(this).enqueue(new Callback<VersionInfoResponse>() {
                @Override
                public void onResponse(Call<VersionInfoResponse> call, Response<VersionInfoResponse> response) {
                    runOnUiThread(() -> showVersion(response.body()));
                }

                @Override
                public void onFailure(Call<VersionInfoResponse> call, Throwable t) {
                    runOnUiThread(() -> ToastUtils.showToast(APPUpdateActivity.this, R.string.no_network));
                }
            });
        }
    }

    private void showVersion(VersionInfoResponse info) {
        version = info != null && info.isResult() ? info : null;
        if (info != null) {
            MainApplication.getInstance().setUpdate(version != null);
        }
        versionNew.setText(version != null ? version.versionName : getString(R.string.version_latest));
        btnUpdate.setText(R.string.version_update);
        btnUpdate.setEnabled(version != null);
    }

    public void onClick(View v) {
        if (v.getId() != R.id.btn_update || version == null || download != null) {
            return;
        }
        final String url = version.url;
        final File dir = getExternalFilesDir("versions");
        final File file = downloadHelper.getFiles(url, dir.getPath(), null)[0];
        btnUpdate.setEnabled(false);
        download = downloadHelper.processor(url).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            switch (event.getFlag()) {
                case 9992:
                    long total = event.getDownloadStatus().getTotalSize();
                    long done = event.getDownloadStatus().getDownloadSize();
                    btnUpdate.setText(total > 0 ? (done * 100 / total) + "%" : getString(R.string.version_downloading));
                    break;
                case 9995:
                    btnUpdate.setText(R.string.version_install);
                    endDownload();
                    install(file);
                    break;
                case 9996:
                    btnUpdate.setText(R.string.version_update);
                    btnUpdate.setEnabled(true);
                    endDownload();
                    ToastUtils.showToast(this, R.string.version_download_failed);
                    break;
            }
        });
        downloadHelper.download(url, dir.getPath(), null);
    }

    private void endDownload() {
        if (download != null) {
            download.dispose();
            download = null;
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = VersionFileProvider.getUriForFile(this, getPackageName() + ".versionProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        endDownload();
        super.onDestroy();
    }
}
