package com.ralrilin.mobile.film.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The clock format and location mode settings, kept in the app's preferences, and keyboard
 * helpers.
 */
public class SettingHelperUtil {

	private static final String KEY_HOURS_SWITCH = "Setting_Hours_Switch";
	private static final String KEY_LOCATION_SWITCH = "Setting_Location_Switch";

	/** Whether the sun calculator shows its hint overlay when opened from the main menu. */
	public static boolean isShowUI = true;

	private Context context;

	private SettingHelperUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The settings are read from the preferences each time, so no instance is kept. */
	public static SettingHelperUtil getInstance(Context context) {
		return new SettingHelperUtil(context);
	}

	/** True for the 24-hour clock, false (the default) for 12 hours with AM/PM. */
	public boolean getHoursSwitch() {
		return SharedPreferrenceUtil.getBoolean(context, KEY_HOURS_SWITCH);
	}

	public void setHoursSwitch(boolean isHours24) {
		SharedPreferrenceUtil.saveBoolean(context, KEY_HOURS_SWITCH, isHours24);
	}

	/** True when the sun calculator uses the manually entered location. */
	public void setLocationSwitch(boolean isManual) {
		SharedPreferrenceUtil.saveBoolean(context, KEY_LOCATION_SWITCH, isManual);
	}

	/** Hides the soft keyboard of the window that holds the view. */
	public static void hideKey(View view, Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Hides the soft keyboard of the activity, whichever of its views has the focus. */
	public static void CloseKey(View view, Activity activity) {
		hideKey(activity.getWindow().getDecorView(), activity);
	}
}
