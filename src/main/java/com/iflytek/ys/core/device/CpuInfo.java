/*
 * Scans /proc/cpuinfo for the first non-empty line that starts with "Hardware" and returns the
 * text after its colon. The file is read again on every call, and calls are serialised on the
 * class lock.
 */
package com.iflytek.ys.core.device;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class CpuInfo {

	private static String cachedHardware = "";

	/**
	 * Path of the sysfs CPU directory.
	 */
	private static String cpuDirPath = File.separator + "sys" + File.separator
			+ "devices" + File.separator + "system" + File.separator + "cpu"
			+ File.separator;

	/**
	 * 获取 CPU 硬件信息
	 * 
	 * @return /proc/cpuinfo 中 Hardware
	 */
	public synchronized static String getHardware() {
		String hardware = null;
		BufferedReader reader = null;
		FileReader fr = null;
		try {
			fr = new FileReader("/proc/cpuinfo");
			reader = new BufferedReader(fr, 8192);
			String line;
			do {
				// A null line means end of file, so the loop ends with null. Empty lines and lines
				// with any other prefix are skipped.
				line = reader.readLine();
				if (!(TextUtils.isEmpty(line) == false && line
						.startsWith("Hardware"))) {
					if (line == null) {
						hardware = null;
						break;
					}
				} else {
					// Splits once on a colon followed by at least one whitespace character, so
					// "Hardware\t: ABC123" gives "ABC123". A bare "Hardware:" yields a single
					// element, and the resulting index error is swallowed below, giving null.
					String[] splitResults = line.split(":\\s+", 2);
					hardware = splitResults[1];
					break;
				}
			} while (true);
		} catch (Exception e) {

		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException ignored) {

				}
			}
			if (null != fr) {
				try {
					fr.close();
				} catch (IOException ignored) {

				}
			}
		}
		return hardware;
	}
}
