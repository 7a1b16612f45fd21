// Stand-in for the device's geocoder: a Robolectric shadow of android.location.Geocoder that answers from
// the place list places.csv (name, latitude, longitude, country, country code) on the class path.
package com.ralrilin.mobile.film.stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlaceListGeocoder {

	/** A point farther than this from every listed place has no address, as out at sea. */
	private static final double MAX_DISTANCE_KM = 1000;

	private static List<String[]> places;

	/** The places named so, or every place of the country named so, the first listed first. */
	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		// A null name throws NullPointerException here, unlike Geocoder, which throws
		// IllegalArgumentException; names match only exactly, against the list's place or country
		// column.
		String name = locationName.trim();
		List<Address> result = new ArrayList<>();
		for (String[] place : places()) {
			if (result.size() < maxResults && (place[0].equalsIgnoreCase(name) || place[3].equalsIgnoreCase(name))) {
				result.add(address(place));
			}
		}
		return result;
	}

	/** The nearest places, nearest first. */
	@Implementation
	protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
		// No range check on latitude or longitude here, unlike Geocoder, which throws
		// IllegalArgumentException outside ±90 and ±180.
		List<String[]> near = new ArrayList<>();
		for (String[] place : places()) {
			if (distanceKm(latitude, longitude, place) <= MAX_DISTANCE_KM) {
				near.add(place);
			}
		}
		Collections.sort(near, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return Double.compare(distanceKm(latitude, longitude, a), distanceKm(latitude, longitude, b));
			}
		});
		List<Address> result = new ArrayList<>();
		for (int i = 0; i < near.size() && i < maxResults; i++) {
			result.add(address(near.get(i)));
		}
		return result;
	}

	private static Address address(String[] place) {
		Address address = new Address(Locale.getDefault());
		address.setFeatureName(place[0]);
		address.setLocality(place[0]);
		address.setLatitude(Double.parseDouble(place[1]));
		address.setLongitude(Double.parseDouble(place[2]));
		address.setCountryName(place[3]);
		address.setCountryCode(place[4]);
		return address;
	}

	private static double distanceKm(double latitude, double longitude, String[] place) {
		double lat1 = Math.toRadians(latitude);
		double lat2 = Math.toRadians(Double.parseDouble(place[1]));
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(Double.parseDouble(place[2]) - longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	private static synchronized List<String[]> places() {
		if (places == null) {
			List<String[]> list = new ArrayList<>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					PlaceListGeocoder.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
				reader.readLine();
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					if (!line.trim().isEmpty()) {
						list.add(line.split(","));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			places = list;
		}
		return places;
	}
}
