/*
 * Holds device details in static fields that init fills once: the context, a DeviceIdentity, the
 * window and package managers, and a pipe-joined deviceInfo string. Screen width and height are
 * read lazily and cached, while network state is queried through the stored context on each call.
 * getAppSignature2 works only from the context it is given.
 */
package com.iflytek.ys.core.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.WindowManager;

import com.iflytek.ys.core.util.text.StringUtil;
import com.iflytek.ys.core.util.log.Logger2;

import java.lang.reflect.Field;
import java.security.MessageDigest;

public class DeviceEnvironment {

	private static DeviceIdentity deviceIds;
	private static Context appContext;
	private static WindowManager windowManager;
	private static PackageManager packageManager;
	private static String deviceInfo = null;
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static String emptyString = "";

	/**
	 * Feeds every signing certificate of the calling package into one digest, in array order, and
	 * returns the hex of the result. hashType must be a MessageDigest algorithm name such as
	 * "SHA-256"; an unknown name or any lookup failure ends in the catch and returns null.
	 */
	public static String getAppSignature2(Context context, String hashType) {
		if (context == null) {
			return null;
		} else if (StringUtil.isEmpty(hashType)) {
			return null;
		}

		PackageManager pm = context.getPackageManager();
		if (pm == null) {
			return null;
		}

		byte[] appSignature = null;
		Signature signature;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context
					.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			MessageDigest md = MessageDigest.getInstance(hashType);
			Signature[] arrayOfSignature = signatures;
			int j = signatures.length;
			for (int i = 0; i < j; i++) {
				signature = arrayOfSignature[i];
				md.update(signature.toByteArray());
			}

			appSignature = md.digest();
			return StringUtil.toHexString(appSignature);
		} catch (Exception e) {
			Logger2.log("IflyEnviroment",
					"getAppSignature()| error happened", e);
			return null;
		}
	}


	private static String getBuildField(String fieldName) {
		String result = emptyString;
		try {
			// getField finds only public fields, so an absent name throws and leaves the empty
			// string. A null field value also lands in the catch through toString.
			Field field = Build.class.getField(fieldName);
			Build build = new Build();

			if (field != null) {
				result = field.get(build).toString();
			}
		} catch (Exception e) {

		}
		return result;
	}

	public static void init(Context context) {
		// Only the first call with a non-null context takes effect. A null context returns before
		// appContext is set, so a later call can still initialise.
		if (appContext != null) {
			Logger2.log("IflyEnviroment",
					"initEnviroment()| has been invoked already, do nothing");
			return;
		}

		if (context == null) {
			return;
		}

		appContext = context;
		deviceIds = new DeviceIdentity(context);

		windowManager = (WindowManager) context.getSystemService("window");
		packageManager = context.getPackageManager();

		StringBuilder sb = new StringBuilder();
		sb.append(getBuildField("MANUFACTURER")).append("|");
		sb.append(getBuildField("MODEL")).append("|");
		sb.append(getBuildField("PRODUCT")).append("|");
		sb.append("ANDROID").append(Build.VERSION.RELEASE).append("|");
		// windowManager is assigned above, so this gives real dimensions rather than "0*0". A null
		// CPU hardware value is appended as the text "null".
		sb.append(getScreenSize()).append("|");
		sb.append(getCpuHardware());

		deviceInfo = sb.toString();
	}


	@SuppressWarnings("deprecation")
	public static int getScreenWidth() {
		// Zero marks "not read yet", so the first non-zero width is cached. Before init sets
		// windowManager, this returns 0.
		if (screenWidth == 0 && windowManager != null) {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
		}
		return screenWidth;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenHeight() {
		if (screenHeight == 0 && windowManager != null) {
			screenHeight = windowManager.getDefaultDisplay().getHeight();
		}
		return screenHeight;
	}

	public static String getCpuHardware() {
		return CpuInfo.getHardware();
	}


	public static boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) appContext
					.getSystemService("connectivity");
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				return (networkInfo != null)
						&& (networkInfo.isConnectedOrConnecting());
			}
		} catch (Exception e) {
			Logger2.logError("", "", e);
		}
		// Reached when no ConnectivityManager exists or on any exception, including a call before
		// init while appContext is null; in those cases the method reports true.
		return true;
	}

	public static String getScreenSize() {
		return getScreenWidth() + "*" + getScreenHeight();
	}


}
