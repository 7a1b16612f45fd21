package com.ralrilin.mobile.film.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the private preferences file "codak_lck_spsn". Some screens read
 * that file directly, so its name must not change.
 */
public class SharedPreferrenceUtil {

	private static final String FILE_NAME = "codak_lck_spsn";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void saveString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).apply();
	}

	/** An unset key gives "". */
	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	/** An unset key gives false. */
	public static boolean getBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static void saveInt(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).apply();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}
}
