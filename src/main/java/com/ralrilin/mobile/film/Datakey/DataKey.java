/*
 * String keys shared across the app's screens. Constant names do not always match their values, as
 * with FROM_MAIN holding "From_Menu", so always go through these constants.
 */
package com.ralrilin.mobile.film.Datakey;

public class DataKey {
	public static final String FROM_MAIN = "From_Menu";
	public static final String MANUAL_SET_LOCATION = "Manual_Set_Location";
	public static final String SUNCALCULATOR_LONGTITUDE = "SunCalculator_longitude";
	public static final String SUNCALCULATOR_LATITUDE = "SunCalculator_latitude";
	public static final String SETTING_CUSTOM_ZONE = "Setting_Custom_Zone";
	public static final String SETTING_CUSTOM_ZONE_INDEX = "Setting_Custom_Zone_Index";
	public static final String SETTING_IS_CUSTOM_ZONE = "Setting_Is_Custom_Zone";
}
