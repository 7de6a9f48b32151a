package com.iflytek.ys.core.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of this device: its Android id.
 */
public class DeviceIdentity {

	private final String androidId;

	public DeviceIdentity(Context context) {
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
