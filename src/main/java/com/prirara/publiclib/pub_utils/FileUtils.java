/*
 * Static storage and memory helpers. They report free and total bytes of internal and external
 * storage through StatFs, total RAM from /proc/meminfo and available RAM from ActivityManager.
 * They also format byte counts for display, return the external storage root and save an OkHttp
 * response body to a file. External-storage methods first require the MEDIA_MOUNTED state and
 * return ERROR (-1) or null otherwise. The class holds only that constant and two reusable
 * DecimalFormat instances.
 */
package com.prirara.publiclib.pub_utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import okhttp3.Response;

import timber.log.Timber;

/**
 * 文件操作类
 */
public class FileUtils {
    private FileUtils() {
        // Throwing here stops instantiation even through reflection; every member is static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断外部存是否可用
     *
     * @return
     */
    public static boolean externalStorageAvailable() {

        // Only MEDIA_MOUNTED counts, so a read-only mount or a removed card gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取内部储存的可用容量
     *
     * @return 返回可用内存
     */
    public static long getAvailableInternalMemorySize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Bytes are available blocks times block size; both are held as long, so the product does
        // not overflow int on large volumes.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取内部存储的总容量
     *
     * @return 返回总容量
     */
    public static long getTotalInternalMemorySize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取外部存储可用容量
     *
     * @return
     */
    public static long getAvailableExternalMemorySize() {

        if (externalStorageAvailable()) {
            // Same computation on the external storage root; -1 comes back when it is not mounted,
            // so callers must check for it before formatting.
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取外部存储总容量
     *
     * @return
     */
    public static long getTotalExternalMemorySize() {

        if (externalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    public static long getTotalMemorySize(Context context)
    {
        int media_total;
        long total_buf;
        BufferedReader br;

        try {
            FileReader fr = new FileReader("/proc/meminfo");

            br = new BufferedReader(fr, 2048);

            String str_first = br.readLine();
            // Only the first line is read; it is cut from MemTotal: and all non-digits are
            // stripped, so MemTotal: 3882576 kB parses to 3882576, which becomes 3975757824 bytes
            // after the kB multiplication below.
            str_first = str_first.substring(str_first.indexOf("MemTotal:"));

            br.close();
            media_total = Integer.parseInt(str_first.replaceAll("\\D+", ""));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException returns 0; other exceptions, such as a first line without MemTotal:,
            // propagate to the caller.
            return 0;
        }
        // meminfo reports kB
        total_buf = media_total * 1024L;

        return total_buf;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is the system-wide available RAM in bytes as reported by ActivityManager.
        return mi.availMem;
    }

    /**
     * Sentinel returned by the external storage size methods when storage is not mounted.
     */
    private static final int ERROR = -1;


    /**
     * 将字节为单位的数据格式化为 B/K/M/G
     *
     * @param size        字节为单位的数据
     * @param isInteger   是否不保留小数
     * @return
     */
    public static String formatFileSize(long size, boolean isInteger) {
        DecimalFormat df;
        if (isInteger) {
            df = fileIntegerFormat;
        } else {
            df = fileDecimalFormat;
        }
        String fileSizeString;
        // Thresholds are powers of 1024. Zero and negative sizes skip the B branch and land in K,
        // so 0 prints as 0 K. With decimals 1536 gives 1.5 K, while the integer pattern rounds
        // half-even and prints 2 K.
        if (size < 1024 && size > 0) {
            fileSizeString = df.format((double) size) + " B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + " K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + " M";
        } else {
            // Everything from 1 GiB up stays in G, so 2048 GiB prints as 2048 G.
            fileSizeString = df.format((double) size / 1073741824) + " G";
        }
        return fileSizeString;
    }
    /**
     * Created once and reused by every formatFileSize call; #0 drops decimals and #0.# keeps at
     * most one.
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    private static DecimalFormat fileDecimalFormat  = new DecimalFormat("#0.#");

    /**
     * 获取SD路径
     *
     * @return
     */
    public static String getSDPath() {
        // Returns null, not an empty string, when external storage is not mounted.
        String sdpath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdpath = Environment.getExternalStorageDirectory().getPath();
        }
        return sdpath;
    }


    public static boolean handlerResponse(Response response, String targetDir, String targetFileName){
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            // A non-successful response writes nothing and returns false.
            if (response.isSuccessful()){
                // Copies the body in 1 MiB chunks; the target directory is created if missing, and
                // an existing file of that name is overwritten.
                byte[] bytes = new byte[1024 * 1024];
                int length = -1;
                inputStream = response.body().byteStream();
                File file = new File(targetDir);
                if (!file.exists()){
                    file.mkdirs();
                }
                File fileName = new File(file.getPath() + File.separator + targetFileName);
                fileOutputStream = new FileOutputStream(fileName);
                while((length = inputStream.read(bytes)) != -1){
                    fileOutputStream.write(bytes, 0, length);
                }
                fileOutputStream.flush();
                // true comes back only after the whole body was written and flushed; an
                // IOException is logged through Timber and gives false.
                return true;
            }
        } catch (IOException e) {
            Timber.w(e, "handler download h5 exception :");
        } finally {
            // Both streams are closed in finally whatever the outcome, and close failures are
            // ignored.
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // NO-OP
                }
            }

            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // NO-OP
                }
            }
        }

        return false;
    }
}
