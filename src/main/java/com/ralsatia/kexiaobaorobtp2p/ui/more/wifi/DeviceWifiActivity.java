/*
 * Lists the Wi-Fi networks found by a scan and opens a connection dialog for the one tapped.
 * onCreate asks for fine location permission, binds the views, sets up the list and starts a scan.
 * doRefresh refills scanWifiList on the handler's thread, then sends REFRESH_VIEW so that
 * handleMessage passes that list to the adapter. A permission result either scans again or closes
 * the screen with a toast. The class also holds QR-code helpers that turn text into a Bitmap, plus
 * page analytics calls in onResume and onPause.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.wifi;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DeviceWifiActivity extends AppCompatActivity {
    /**
     * Shared by doRefresh, which refills it, and the handler, which hands it to the adapter. It is
     * cleared and refilled in place rather than replaced.
     */
    private List<ScanResult> scanWifiList = new ArrayList<>();
    private CommonAdapter<ScanResult> mCommonAdapter;
    private Bitmap mBiP;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    /**
     * The message code the handler acts on; any other what value is ignored.
     */
    private static final int REFRESH_VIEW = 0x03;
    /**
     * A Handler created without a Looper binds to the thread that creates the activity, so the
     * scan Runnable and the refresh message both run on the main thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_VIEW) {
                mCommonAdapter.setList(scanWifiList);
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so the doRefresh below still runs before the
        // user answers. onRequestPermissionsResult scans again if permission is granted.
        ApplyLocalState();
        setContentView(R.layout.activity_device_wifi);
        ButterKnife.bind(this);
        initView();
        initRecycleView();

        doRefresh();
    }


    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.device_wifi_setting));
    }


    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);
        // The adapter starts with an empty list, and rows appear only after the handler processes
        // REFRESH_VIEW.
        mCommonAdapter = new CommonAdapter<ScanResult>(this, new ArrayList<ScanResult>(), R.layout.activity_device_wifi_item) {
            @Override
            public void convert(CommonViewHolder holder, ScanResult data) {
                // A network with an empty SSID is labelled by its BSSID, so no row is ever blank.
                if (!TextUtils.isEmpty(data.SSID))
                    holder.setText(R.id.wifi_name_text, data.SSID);
                else
                    holder.setText(R.id.wifi_name_text, data.BSSID);
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<ScanResult>() {
            @Override
            public void onItemClick(View itemView, CommonViewHolder holder, @Nullable ScanResult data, int position) {
                if (data == null) return;
                String wifiName = "";
                // Uses the same SSID-else-BSSID choice as the row label, so the dialog receives
                // the name the user saw.
                if (!TextUtils.isEmpty(data.SSID))
                    wifiName = data.SSID;
                else
                    wifiName = data.BSSID;
                new WifiConnectDialog(DeviceWifiActivity.this, R.style.cant_click_close_dialog, wifiName).show();
            }

            @Override
            public boolean onItemLongClick(View itemView, CommonViewHolder holder, @Nullable ScanResult data, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the app's own versionName, or an empty string if the package lookup throws.
     */
    protected String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        return packInfo.versionName;
    }

    /**
     * 根据内容生成二维码
     *
     * @param content 文字或者内容
     * @param width   宽
     * @param height  高
     * @return 生成的二维码
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        try {
            // Null or empty content returns null before any encoding is attempted.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 0 removes the blank border around the code, so the symbol fills the
            // requested width and height.
            hints.put(EncodeHintType.MARGIN, "0");
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer in which pixel (x, y) sits at y * width + x. In a 200x200 image,
            // (3, 2) is index 2 * 200 + 3 = 403.
            int[] pixels = new int[width * height];
            // 按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and unset ones opaque white, in ARGB
                        // order.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes like createQRImage but keeps the default margin, builds an RGB_565 bitmap straight
     * from the pixel array, and returns null on WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else
                        pixels[y * width + x] = 0xffffffff;
                }

            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    /**
     * 扫描wifi
     */
    public void doRefresh() {
        // The scan runs as a Runnable on the main looper. The refresh goes out as a separate
        // message, so the adapter update happens only after the list is rebuilt.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanWifiList == null) {
                    scanWifiList = new ArrayList<>();
                }
                // Cleared first so each scan replaces the previous results instead of adding to
                // them.
                scanWifiList.clear();
                scanWifiList.addAll(WifiUtils.getScanWifiInfo(DeviceWifiActivity.this));
                mHandler.sendEmptyMessage(REFRESH_VIEW);
            }
        });
    }

    public void ApplyLocalState() {
        // Requests with code 1, which doNext checks when the result arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, as when the request is cancelled, counts as denied, so the
            // toast is shown and the activity finishes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doRefresh();
            } else {
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doRefresh();
            } else {
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }


}
