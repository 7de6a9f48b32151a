/*
 * Signs in through a companion app installed under the kugouPackage name. isQuickLoginAvailable
 * and startQuickLogin read the companion's quick_login_version meta-data and store the caller's
 * Context; startQuickLogin also reads a login file from external storage and launches the
 * companion. The user id found by readLoginFile or readSavedLoginInfo becomes the mid on the
 * ThirdSsoClient singleton, and loginWithPayload sends that mid when trading a payload for a
 * token.
 */
package com.zaltatro.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.zaltatro.common.crypto.AesCipher;
import com.zaltatro.common.crypto.CodecUtil;
import com.zaltatro.common.crypto.KeyProvider;
import com.zaltatro.kgmusicsdk.IKGMusicHttpResp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLogin {
	private static String storagePermissions[] = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.MOUNT_UNMOUNT_FILESYSTEMS" };

	/**
	 * Set only by isQuickLoginAvailable and startQuickLogin. readSavedLoginInfo needs it: while it
	 * is null, that method fails inside its try and returns "".
	 */
	private Context context = null;

	final String uriParamKey = "quick_login_uri";
	final String appNameKey = "quick_login_app_name";
	final String thirdContentKey = "quick_login_third_content";
	final String versionKey = "quick_login_version";

	final String quickLoginScheme = "kugou://start.quicklogin";
	final String kugouPackage = "com.zaltatro.android";
	final String fanxingPrefName = "fanxing";

	public QuickLogin() {

	}

	private static String decryptPayload(String encrypted) {
		// The first 16 characters of the provider key are the AES key and the next 16 are the IV.
		// These calls sit outside the try, so a key shorter than 32 characters throws to the
		// caller.
		String quick_aes_key = new KeyProvider().getKey("kugou_quick_aes")
				.substring(0, 16);
		String quick_aes_iv = new KeyProvider().getKey("kugou_quick_aes").substring(
				16, 32);

		try {
			return AesCipher.decrypt(CodecUtil.decode(encrypted), "utf-8", quick_aes_key,
					quick_aes_iv);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 读取共享的登录信息，并取用户id存入ThirdSsoClient。
	 */
	public String readSavedLoginInfo() {
		String userInfo = "";
		try {
			// Reads the companion's "fanxing" preference through its package context. The stored
			// value is Base64 JSON; only a successful parse that has kg_userId updates the mid,
			// and any failure returns "".
			Context fanxingContext = context.createPackageContext(kugouPackage,
					Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences sp = fanxingContext.getSharedPreferences(
					fanxingPrefName, Context.MODE_MULTI_PROCESS);
			String loginInfo = sp.getString(fanxingPrefName, "");
			userInfo = new String(Base64.decode(loginInfo, Base64.DEFAULT));
			JSONObject json = new JSONObject(userInfo);
			String uid = json.getString("kg_userId");
			ThirdSsoClient.getInstance().setMid(uid);

		} catch (Exception e) {
			userInfo = "";
		}
		return userInfo;
	}

	public void loginWithPayload(String payload, final IKGMusicHttpResp cb) {
		// Base64 decoding runs outside the try, so malformed input throws instead of reaching
		// cb.onFail. The JSON must contain p, quick_login_third_content, clientver, key and time.
		String content = new String(Base64.decode(payload, Base64.DEFAULT));
		try {
			final JSONObject json = new JSONObject(content);
			ThirdSsoClient client = new ThirdSsoClient();

			client.getThirdToken(json.getString("p"),
					json.getString(thirdContentKey),
					json.getString("clientver"), json.getString("key"),
					json.getString("time"),
					ThirdSsoClient.getInstance().getMid(), new IKGMusicHttpResp() {

						@Override
						public void onSuccess(JSONObject response) {
							try {
								JSONObject data = response
										.getJSONObject("data");
								String userid = data.getString("userid");
								String token = data.getString("third_token");
								// The token exchange uses a fresh client, but login goes through
								// the singleton. The singleton receives cb directly, so cb gets
								// the final result.
								ThirdSsoClient.getInstance().loginByToken(
										userid, token, cb);

							} catch (JSONException e) {
								e.printStackTrace();
								cb.onFail(e.toString());
							}
						}

						@Override
						public void onFail(String message) {
							cb.onFail(message);
						}

					});
		} catch (JSONException e) {
			cb.onFail(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否可以快捷登陆
	 */
	public boolean isQuickLoginAvailable(Context context, String uri,
			String appName) {
		this.context = context;
		PackageManager pm = context.getPackageManager();
		int kugouVersion = -1;
		try {
			ApplicationInfo ai = pm.getApplicationInfo("com.zaltatro.android",
					PackageManager.GET_META_DATA);
			kugouVersion = ai.metaData.getInt(versionKey, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// A missing companion leaves -1, and a package without the meta-data key gives 0, so both
		// count as unavailable.
		return kugouVersion >= 3;
	}

	/**
	 * 以快捷登陆模式启动客户端
	 * 
	 * @return 返回初始化状态 0: 已成功调起。 -1：未安装 apk。 -2：未登录
	 */
	public int startQuickLogin(Context context, String uri, String appName) {
		this.context = context;
		int version = -1;
		int kugouVersion = -1;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo("com.zaltatro.android",
					PackageManager.GET_META_DATA);
			kugouVersion = ai.metaData.getInt(versionKey, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String userInfo = readLoginFile();

		if (!TextUtils.isEmpty(userInfo)) {
			version = 0;
		} else {
			version = -2;
		}

		// Worked cases: version 2 with a login file returns -1; version 3 without one returns -2;
		// version 3 with one launches the companion and returns 0.
		if (kugouVersion >= 3) {
			if (version == -2) {
				return version;
			}

			Intent it = new Intent();
			it.setAction(Intent.ACTION_VIEW);
			it.putExtra(uriParamKey, uri);
			it.putExtra(appNameKey, appName);

			JSONObject json = new JSONObject();
			try {
				json.put("third_appid", ThirdSsoClient.getInstance().getAppId());
				json.put("third_appkey", ThirdSsoClient.getInstance()
						.getAppKey());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			it.putExtra(thirdContentKey, json.toString());
			it.setData(Uri.parse(quickLoginScheme));
			it.setPackage(kugouPackage);
			// Starting an activity from a context that is not an Activity requires a new task.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} else {
			version = -1;
		}

		return version;
	}

	public String readLoginFile() {
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/kugou/quicklogin/";
		File dir = new File(path);
		File file = new File(dir + "/quicklogin");
		BufferedReader br = null;
		String content = "";
		try {
			br = new BufferedReader(new FileReader(file));
			// Only the first line is read. An empty file makes content null, which skips
			// decryption and is returned as null, while an open or read failure leaves "".
			content = br.readLine();
		} catch (Throwable t) {
			try {
				if (br != null) {
					br.close();
				}
				throw t;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!TextUtils.isEmpty(content)) {
			content = decryptPayload(content);
			// Falls back to the kg_userId in the decrypted file only when the shared preferences
			// gave nothing, so an id from the preferences takes precedence.
			if (TextUtils.isEmpty(this.readSavedLoginInfo())) {
				try {
					JSONObject json = new JSONObject(content);
					ThirdSsoClient.getInstance().setMid(
							json.getString("kg_userId"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return content;
	}
}
