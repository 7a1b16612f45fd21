package com.ralrilin.mobile.film.util;

/**
 * Sunrise and sunset from the sun's position (NOAA solar equations), for the standard altitude of
 * -0.833 degrees (refraction and the sun's radius).
 */
public class SunCalculatorUtils {

	private static final double ZENITH = 90.833;

	/**
	 * Seconds after 00:00 GMT of the given date (month 1-12) at which the sun rises on that local
	 * day. Longitude is east positive. East of Greenwich this can be negative.
	 */
	public static long getSunRiseTime(double latitude, double longitude,
			int year, int month, int day) {
		return getEventTime(latitude, longitude, year, month, day, true);
	}

	/**
	 * Seconds after 00:00 GMT of the given date at which the sun sets on that local day. West of
	 * Greenwich this can pass 86400, i.e. fall on the next GMT date.
	 */
	public static long getSunSetTime(double latitude, double longitude,
			int year, int month, int day) {
		return getEventTime(latitude, longitude, year, month, day, false);
	}

	private static long getEventTime(double latitude, double longitude,
			int year, int month, int day, boolean rise) {
		double jd0 = julianDay(year, month, day);
		// Start from local noon and refine twice with the sun's position at the event itself.
		double minutes = 720 - 4 * longitude;
		for (int i = 0; i < 3; i++) {
			double t = (jd0 + minutes / 1440.0 - 2451545.0) / 36525.0;
			double[] sun = sunPosition(t);
			double ha = hourAngle(latitude, sun[0]);
			double noon = 720 - 4 * longitude - sun[1];
			minutes = rise ? noon - 4 * ha : noon + 4 * ha;
		}
		return Math.round(minutes * 60);
	}

	/**
	 * Hour angle in degrees of the sun at the horizon. Where the sun stays up all day it is 180
	 * (rise and set at solar midnight), where it stays down 0 (both at solar noon).
	 */
	private static double hourAngle(double latitude, double declination) {
		double lat = Math.toRadians(latitude);
		double dec = Math.toRadians(declination);
		double cosHa = Math.cos(Math.toRadians(ZENITH))
				/ (Math.cos(lat) * Math.cos(dec)) - Math.tan(lat) * Math.tan(dec);
		return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHa))));
	}

	/** Julian day at 00:00 GMT of a Gregorian date. */
	private static double julianDay(int year, int month, int day) {
		if (month <= 2) {
			year -= 1;
			month += 12;
		}
		int a = year / 100;
		int b = 2 - a + a / 4;
		return Math.floor(365.25 * (year + 4716))
				+ Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
	}

	/**
	 * Declination in degrees and equation of time in minutes, t in Julian centuries from J2000.
	 */
	private static double[] sunPosition(double t) {
		double l0 = (280.46646 + t * (36000.76983 + t * 0.0003032)) % 360;
		double m = 357.52911 + t * (35999.05029 - 0.0001537 * t);
		double e = 0.016708634 - t * (0.000042037 + 0.0000001267 * t);
		double mr = Math.toRadians(m);
		double center = Math.sin(mr) * (1.914602 - t * (0.004817 + 0.000014 * t))
				+ Math.sin(2 * mr) * (0.019993 - 0.000101 * t)
				+ Math.sin(3 * mr) * 0.000289;
		double omega = 125.04 - 1934.136 * t;
		double lambda = l0 + center - 0.00569
				- 0.00478 * Math.sin(Math.toRadians(omega));
		double obliquity = 23 + (26 + (21.448 - t
				* (46.815 + t * (0.00059 - t * 0.001813))) / 60) / 60
				+ 0.00256 * Math.cos(Math.toRadians(omega));
		double eps = Math.toRadians(obliquity);
		double declination = Math.toDegrees(Math.asin(Math.sin(eps)
				* Math.sin(Math.toRadians(lambda))));

		double y = Math.tan(eps / 2) * Math.tan(eps / 2);
		double l0r = Math.toRadians(l0);
		double eqTime = y * Math.sin(2 * l0r) - 2 * e * Math.sin(mr)
				+ 4 * e * y * Math.sin(mr) * Math.cos(2 * l0r)
				- 0.5 * y * y * Math.sin(4 * l0r) - 1.25 * e * e * Math.sin(2 * mr);
		return new double[] { declination, Math.toDegrees(eqTime) * 4 };
	}
}
