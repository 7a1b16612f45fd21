package com.ralrilin.mobile.film.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Names the country of a point through the device's geocoder.
 */
public class LocationUtil {

	/**
	 * The country name of the point, shown as the place of the sun calculator; null when the
	 * geocoder fails or knows no address there.
	 */
	public static String getCountryName(Context context, double latitude, double longitude) {
		List<Address> addresses;
		try {
			addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		if (addresses == null || addresses.isEmpty()) {
			return null;
		}
		return addresses.get(0).getCountryName();
	}

	/**
	 * The country name of the point, which the store locators geocode back into a point; null
	 * when there is none.
	 */
	public static String getLocationCountryNameFromLatlng(Context context, double latitude, double longitude) {
		return getCountryName(context, latitude, longitude);
	}
}
