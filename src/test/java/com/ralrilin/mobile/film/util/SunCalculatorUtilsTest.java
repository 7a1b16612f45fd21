package com.ralrilin.mobile.film.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset against almanac times, read as the sun calculator reads them: seconds added to
 * 00:00 GMT of the date.
 */
public class SunCalculatorUtilsTest {

	/** Asserts the instant, within two minutes, that the almanac's local clock time names. */
	private static void assertTime(String zone, String expectedLocal, int year, int month,
			int day, long seconds) throws Exception {
		Calendar base = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		base.clear();
		base.set(year, month - 1, day);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.setTimeZone(TimeZone.getTimeZone(zone));
		long expected = format.parse(expectedLocal).getTime();
		assertEquals(expectedLocal, expected / 1000.0, base.getTimeInMillis() / 1000 + seconds, 120);
	}

	private static void assertDay(double lat, double lon, int year, int month, int day,
			String zone, String rise, String set) throws Exception {
		String date = String.format("%04d-%02d-%02d ", year, month, day);
		assertTime(zone, date + rise, year, month, day,
				SunCalculatorUtils.getSunRiseTime(lat, lon, year, month, day));
		assertTime(zone, date + set, year, month, day,
				SunCalculatorUtils.getSunSetTime(lat, lon, year, month, day));
	}

	@Test
	public void matchesAlmanacTimes() throws Exception {
		// London, summer and winter solstice.
		assertDay(51.5074, -0.1278, 2024, 6, 21, "Europe/London", "04:43", "21:21");
		assertDay(51.5074, -0.1278, 2024, 12, 21, "Europe/London", "08:04", "15:53");
		// Sydney in its summer: the sunrise falls on the previous GMT date (negative seconds).
		assertDay(-33.8688, 151.2093, 2024, 12, 21, "Australia/Sydney", "05:41", "20:05");
		// Singapore, near the equator, at the March equinox.
		assertDay(1.2897, 103.8501, 2024, 3, 20, "Asia/Singapore", "07:09", "19:15");
		// Los Angeles: the evening sunset falls after 24:00 GMT (more than 86400 seconds).
		assertDay(34.0522, -118.2437, 2024, 6, 21, "America/Los_Angeles", "05:42", "20:08");
	}

	@Test
	public void polarNightGivesSolarNoonForBoth() throws Exception {
		// Tromso has no sunrise in December: both times fall on the sun's highest point, 10:42 GMT.
		assertDay(69.6492, 18.9553, 2024, 12, 21, "GMT", "10:42", "10:42");
	}
}
