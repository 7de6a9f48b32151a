/*
 * Logs the Android release together with a process's command line read from /proc.
 */
package com.zaltatro.common.player.kugouplayer;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class jStatistics {
	public static String getProcessName(String pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid
					+ "/cmdline"));
			// cmdline separates arguments with NUL characters and has no newline, so readLine
			// returns it whole. trim strips the trailing NUL but leaves the inner separators.
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	public static void sendStatistics(byte[] type) {

		// The bytes are decoded with the platform default charset and used as the pid. An unknown
		// pid makes getProcessName return null, which is logged as "msg=null".
		String pid = new String(type);

		String av = Build.VERSION.RELEASE;
		StringBuilder sb = new StringBuilder();
		sb.append("jStatistics:av=");
		sb.append(av);
		sb.append(";");
		sb.append("msg=");
		sb.append(getProcessName(pid));
		Log.d("jStatistics", sb.toString());
	}
}
