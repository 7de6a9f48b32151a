/*
 * Static helpers grouped in one class: screen size and dp/px conversion, date strings, debug-gated
 * logging, process lookup, whole-file reading, locale-dependent asset page URLs, temperature
 * conversion, and launching or installing other apps. No state is kept between calls. Each method
 * reads what it needs from the given Context, the default Locale or Constants at call time. The
 * asset URL getters share one rule: the English folder variant is chosen when getLocalLanguage()
 * returns en. The logging overloads funnel into Log.w for messages and Log.e for throwables.
 */
package com.prirara.publiclib.pub_utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.prirara.publiclib.constants.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**      
 * 未分类的工具类
 */
public class CommUtils {

	/**
	 * 获取屏幕的宽度
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取屏幕的高度
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * dip和px转换
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f before the int cast rounds to the nearest pixel for positive values: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, so 5. Negative values are truncated toward zero
		// instead.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Inverse of dip2px with the same rounding: 100px at density 3.0 gives 33.33 + 0.5 =
		// 33.83, cast to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取指定格式的时间
	 * 
	 * @param date
	 * @return String
	 */
	public static String dateToString(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The deprecated Date(year, month, day) constructor counts years from 1900 and months from
		// 0, so a null date formats as 1900-01-01 00:00:00 in the default time zone.
		Date d = new Date(0, 0, 1);
		if (date == null) {
			return sdf.format(d);
		}
		return sdf.format(date);
	}

	/**
	 * 获取当前时间作为刷新时间
	 * 
	 * @return
	 */
	public static String setLastUpdateTime() {
		// Despite the setter-like name it only returns the current time in dateToString's
		// yyyy-MM-dd HH:mm:ss form; nothing is stored.
		return dateToString(new Date());
	}

	/**
	 * 补零
	 * 
	 * @param date
	 * @return
	 */
	public static String getTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}

	/**
	 * show logs
	 * 
	 * @param msg
	 */
	public static void log(String msg) {
		// Messages that StringUtils.isEmpty rejects are dropped first; otherwise the message is
		// written at warn level under the fixed tag only while Constants.isDebug is true.
		if (StringUtils.isEmpty(msg)) {
			return;
		}

		if (Constants.isDebug) {
			Log.w("PreSchool", msg);
		}
	}

	public static void log(String TAG, String msg) {
		// Same gating as log(String), but under the caller's tag.
		if (StringUtils.isEmpty(msg)) {
			return;
		}
		if (Constants.isDebug) {
			Log.w(TAG, msg);
		}
	}

	/**
	 * show error logs
	 * 
	 * @param throwable
	 */
	public static void log(Throwable throwable) {
		log("PreSchool", throwable);
	}

	/**
	 * show error logs
	 * 
	 * @param TAG
	 * @param throwable
	 */
	public static void log(String TAG, Throwable throwable) {
		// Unlike the message overloads, throwable dumps are not gated by Constants.isDebug; only a
		// null throwable is skipped.
		if (throwable == null) {
			return;
		}

		// Builds one brace-delimited string with the cause, the message and then a stack array
		// holding one object per frame, so the whole trace goes out as a single Log.e entry.
		StringBuilder sb = new StringBuilder("");

		sb.append("{Cause:" + throwable.getCause());
		sb.append(",Message:" + throwable.getMessage());

		StackTraceElement[] stackTrace = throwable.getStackTrace();
		if (stackTrace != null && stackTrace.length > 0) {
			sb.append(",stack:[");
			int index = 0;
			for (StackTraceElement traceElement : stackTrace) {
				sb.append("{ClassName:" + traceElement.getClassName());
				sb.append(",FileName:" + traceElement.getFileName());
				sb.append(",LineNumber:" + traceElement.getLineNumber());
				sb.append(",MethodName:" + traceElement.getMethodName());
				sb.append("TraceElement:" + traceElement.toString());
				// Commas go between frame objects but not after the last one, so three frames end
				// as }, }, and a final }.
				if (index < stackTrace.length - 1) {
					sb.append("},");
				} else {
					sb.append("}");
				}
				index++;
			}
		}
		sb.append("}");

		// The tag gets an _Error suffix, so the default tag logs as PreSchool_Error.
		Log.e(TAG + "_Error", sb.toString());
	}

	/**
	 * get process name
	 * 
	 * @param context
	 * @param pid
	 * @return
	 */
	public static String getProcessName(Context context, int pid) {

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Linear scan of the running app processes; returns null when the list is null or no entry
		// has the given pid.
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null)
			return null;
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	public static String read(String path) {
		// Reads the file into one buffer sized from File.length() and decodes it with the platform
		// default charset; a missing file or an IOException is printed and null is returned.
		File DataFile = new File(path);
		String ssid = null;
		try {
			InputStream in = new FileInputStream(DataFile);
			try {
				int length = (int) DataFile.length();
				byte[] buffer = new byte[length];
				in.read(buffer, 0, length);
				ssid = new String(buffer);
			} finally {
				// Closing in finally releases the stream even when the read throws; the outer
				// catch then handles that exception too.
				in.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ssid;
	}

	public static String getLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getWifiproblemUrl() {
		String url = "file:///android_asset/wifiproblem/index.html";
		// Each asset URL getter picks the _en folder only when the default locale language is
		// exactly en; every other language gets the unsuffixed folder.
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/wifiproblem_en/index.html";
		}
		return url;
	}

	public static String getWirUrl() {
		String url = "file:///android_asset/wir/sensor.html";
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/wir_en/sensor.html";
		}
		return url;
	}

	public static String getTempHumUrl() {
		String url = "file:///android_asset/temp_hum/index.html";
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/temp_hum_en/index.html";
		}
		return url;
	}

	public static String getwayMoreUrl() {
		return getwayMoreUrl(null);
	}
	public static String getwayMoreUrl(String languageTypeForServer) {
		String url = "file:///android_asset/getway_more/";
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/getway_more_en/";
		}
		// A non-blank server language code is inserted as an extra folder, so zh gives
		// .../getway_more/zh/index.html in a non-English locale; null or blank skips it.
		if (languageTypeForServer != null && !languageTypeForServer.trim().isEmpty()) {
			url +=  languageTypeForServer + File.separator ;
		}
		url += "index.html";
		return url;
	}


	public static String getAppFaqUrl() {
		String url = "file:///android_asset/app_faq/problem/";
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/app_faq_en/problem/";
		}
		url += "index.html";
		return url;
	}

	public static String getPrivacypolicy() {
		String url = "file:///android_asset/privacypolicy/";
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/privacypolicy_en/";
		}
		url += "index.html";
		return url;
	}

	public static String getAddDeviceGuide() {
		String url = "file:///android_asset/guide_add_device/";
		if (getLocalLanguage().equals("en")) {
			url = "file:///android_asset/guide_add_device_en/";
		}
		url += "index.html";
		return url;
	}


	public static String getUrl(String url) {
		// Remote page URL: url and /index.html appended to Constants.FILE_H5_SERVER, while
		// getRemoteUrl appends url alone.
		return Constants.FILE_H5_SERVER + url +"/index.html";
	}
	public static String getRemoteUrl(String url) {
		return Constants.FILE_H5_SERVER + url;
	}

	public static String getRemoteTypeUrl(String url) {
		// Points into a cache folder on external storage; when getSDPath returns null because
		// storage is not mounted, string concatenation yields a path starting with null.
		return FileUtils.getSDPath() + "/Ralsatia/.Cache/" +url;
	}

	/**
	 * 华氏度 转为 摄氏度
	 *
	 * @param temp
	 * @return
	 */
	public static float toMetricTemp(float temp) {
		// Fahrenheit to Celsius: 212 gives (212 - 32) * 5 / 9 = 100.
		float result = (temp - 32) * 5 / 9;

		// Keeps two decimals by adding 0.005 and truncating through the int cast; the cast moves
		// negative results toward zero.
		result = ((int) ((result + 0.005f) * 100)) / 100f;

		return result;
	}

	/**
	 * 摄氏度 转为 华氏度
	 *
	 * @param temp
	 * @return
	 */
	public static float toImperialTemp(float temp) {

		float result = 9 * temp / 5 + 32;

		// Same two-decimal truncation as toMetricTemp: 37 gives 66.6 + 32 = 98.6, then (98.6 +
		// 0.005) * 100 is about 9860.5, cast to 9860 and divided back to 98.6.
		result = ((int) ((result + 0.005f) * 100)) / 100f;

		return result;
	}

	/**
	 * 判断某个 APK 是否已经安装
	 * @param context
	 * @param pkg  包名
	 * @return
	 */
	public static boolean apkIsExist(final Context context, String pkg){
		PackageManager manager = context.getPackageManager();
		// Only a launch intent is checked, so an installed package without a launcher activity is
		// reported as absent.
		Intent intent = manager.getLaunchIntentForPackage(pkg);
		if (intent != null) {
			return true;
		}

		return false;
	}

	/**
	 * 启动已经安装的 APK
	 * @param context
	 * @param pkg 包名
	 * @param ls  类名
	 */
	public static void startAPK(final Context context, String pkg, String ls) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context such as an
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(new ComponentName(pkg,ls));
		intent.setAction(Intent.ACTION_VIEW);
		// If no activity matches the given package and class, startActivity throws and nothing
		// here catches it.
		context.startActivity(intent);
	}

	public static void installApk(Context context,String path) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Opens the package installer through a file Uri with the APK MIME type; the new-task flag
		// again allows a non-Activity context.
		i.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

}
