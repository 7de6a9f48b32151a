/*
 * Wraps one private SharedPreferences file, picked by name when the object is built, with typed
 * setters that save each value at once and getters that fall back to fixed defaults. The static
 * constants name the files, and clearCache empties five of them: the system, province, city,
 * city-from-province and provider files.
 */
package com.calvirio.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtils {
	public static String FILE_SYSTEM = "ykan_system";
	public static String FILE_PROVINCE = "ykan_province";
	public static String FILE_CITY_FROM_PROVINCE = "ykan_city_from_province";
	public static String FILE_CITY = "ykan_city";
	public static String FILE_PROVIDER = "ykan_provider";
	public static String FILE_APPOINTED = "ykan_appointed";
    public static String FILE_CHANNEL_INFO = "ykan_channel_info";
	/**
	 * The single preferences file that every getter and setter of this instance reads and writes.
	 */
	private SharedPreferences localPreferences;

	public DataUtils(Context context, String name) {
	    this.localPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

    }

	public void setKeyValue(String s, String s1) {
		SharedPreferences.Editor edit = localPreferences.edit();
		edit.putString(s, s1);
		// commit() writes to storage before it returns, so a getter called straight after sees the
		// new value.
		edit.commit();
	}

	public void setKeyValue(String s, boolean flag) {
		SharedPreferences.Editor edit = localPreferences.edit();
		edit.putBoolean(s, flag);
		edit.commit();
	}

	public void setKeyValue(String s, int i) {
		SharedPreferences.Editor edit = localPreferences.edit();
		edit.putInt(s, i);
		edit.commit();
	}

	public void setKeyValue(String s, long l) {
		SharedPreferences.Editor edit = localPreferences.edit();
		edit.putLong(s, l);
		edit.commit();
	}

	public String getKeyStrValue(String s) {
		// A missing key returns an empty string, so a caller cannot tell an absent key from a
		// stored empty value.
		return localPreferences.getString(s, "");
	}

	public int getKeyIntValue(String s) {
		// A missing key returns 0.
		return localPreferences.getInt(s, 0);
	}

	public boolean getKeyBoolValue(String s) {
		return localPreferences.getBoolean(s, false);
	}

	public boolean getKeyBoolValue(String s, boolean b) {
		return localPreferences.getBoolean(s, b);
	}

	public long getKeyLongValue(String s) {
		// A missing key returns 0L.
		return localPreferences.getLong(s, 0);
	}

	public static void clearCache(Context context) {
		// Mode 0 is the same as Context.MODE_PRIVATE, so this opens the same file the constructor
		// would for that name.
		context.getSharedPreferences(FILE_SYSTEM, 0).edit().clear().commit();
		context.getSharedPreferences(FILE_PROVINCE, 0).edit().clear().commit();
		context.getSharedPreferences(FILE_CITY, 0).edit().clear().commit();
		context.getSharedPreferences(FILE_CITY_FROM_PROVINCE, 0).edit().clear()
				.commit();
		context.getSharedPreferences(FILE_PROVIDER, 0).edit().clear().commit();
	}

}
