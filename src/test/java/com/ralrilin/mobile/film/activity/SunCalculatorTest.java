/*
 * Robolectric tests of SunCalculatorActivity, SettingActivity, LocationEntySelectActivity and
 * SettingToMapActivity, with the default time zone set to Europe/London so every shown time can be
 * read as a London clock time. Manual places and settings pass through shared preferences that the
 * tests either write straight away or read back, and dates are chosen by turning the picker's
 * wheels in pickSolstice. Shown times are parsed by minutes and compared within two minutes by
 * assertTime, since the computed sunrise and sunset may differ slightly. The connectivity test
 * uses a local server as internet check host, joins the GetConnectedInternetTask threads and then
 * idles the main looper so their answers land; RetailLocatorTest reuses awaitInternetChecks.
 */
package com.ralrilin.mobile.film.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.ralrilin.mobile.film.activity.rotateselection.LocationEntySelectActivity;
import com.ralrilin.mobile.film.activity.rotateselection.SettingActivity;
import com.ralrilin.mobile.film.location.SettingToMapActivity;
import com.ralrilin.mobile.film.stub.StoreLocatorServer;
import com.ralrilin.mobile.film.thread.GetConnectedInternetTask;
import com.ralrilin.mobile.film.util.ConnectionNetUtil;
import com.ralrilin.mobile.film.view.SwitchButtonView;
import com.ralrilin.mobile.film.view.wheelview.WheelView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The sun calculator, its settings, the manual location and the connectivity warnings.
 */
@RunWith(RobolectricTestRunner.class)
public class SunCalculatorTest {
	/**
	 * The AppIndex log body the calculator must write, prefixed with start when started and end
	 * when stopped.
	 */
	private static final String VIEW = "http://schema.org/ViewAction SunCalculator Page http://host/path"
			+ " android-app://com.ralrilin.mobile.film.activity/http/host/path";
	/**
	 * Read when the instance is made, before setUp changes the default, so tearDown can restore
	 * the real zone; JUnit makes a new instance for each test.
	 */
	private final TimeZone deviceZone = TimeZone.getDefault();
	private Application app;

	@Before
	public void setUp() {
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(deviceZone);
		System.clearProperty(ConnectionNetUtil.INTERNET_CHECK_HOST_KEY);
	}

	private static void idle(long millis) {
		// Moves the main looper's clock forward by millis and runs whatever falls due, so delayed
		// posts such as wheel scrolling run as well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the internet checks that have started; their answers then wait for the main looper. */
	static void awaitInternetChecks() throws InterruptedException {
		// Only threads alive at this moment are joined; a check that has already ended is not in
		// the set and one started later is not waited for.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof GetConnectedInternetTask) {
				thread.join();
			}
		}
	}

	/** Idles until the background work has posted its answer. */
	private static void await(Runnable check) throws InterruptedException {
		// Up to 301 tries: each advances looper time by 10 ms, runs the check, and on failure
		// sleeps 20 ms of real time so background threads can finish; after try 300 the last
		// failure is rethrown.
		for (int i = 0;; i++) {
			idle(10);
			try {
				check.run();
				return;
			} catch (AssertionError | RuntimeException e) {
				if (i == 300) {
					throw e;
				}
				Thread.sleep(20);
			}
		}
	}

	private void setFix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogTitle() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null both when no dialog was ever shown and when the latest one was dismissed,
		// so assertNull means nothing is on screen.
		return dialog == null || !dialog.isShowing() ? null
				: ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString();
	}

	/** Minutes after midnight of a shown time, in "hh:mm aa" or "HH:mm" form. */
	private static int minutes(String time) {
		// Worked examples: "09:15 PM" gives 9 + 12 = 21, so 1275; "12:30 AM" gives 12 % 12 = 0, so
		// 30; "12:30 PM" gives 0 + 12 = 12, so 750.
		int hours = Integer.parseInt(time.substring(0, 2)) % 12;
		if (time.endsWith("PM") || !time.contains("M") && time.startsWith("12")) {
			hours += 12;
		}
		// A form with no AM or PM is the 24-hour one, so the hour field is taken as shown: "20:25"
		// gives 20 * 60 + 25 = 1225.
		if (!time.contains("M")) {
			hours = Integer.parseInt(time.substring(0, 2));
		}
		// The hours must fill characters 0-1 and the minutes 3-4, otherwise parsing fails.
		return hours * 60 + Integer.parseInt(time.substring(3, 5));
	}

	private static void assertTime(int hours, int minutes, String shown) {
		// The difference does not wrap at midnight, so 23:59 against 00:00 would fail.
		assertTrue(shown + " is not about " + hours + ":" + minutes, Math.abs(minutes(shown) - (hours * 60 + minutes)) <= 2);
	}

	/** Turns the date wheels to 21 June 2026 and closes the picker with the OK icon. */
	private static void pickSolstice(Activity activity) {
		activity.findViewById(R.id.et_get_datetime).performClick();
		// Lets the popup with the date wheels show before it is looked up.
		idle(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Calendar.JUNE is 5, so the month wheel uses zero-based months.
		int[][] wheels = { { R.id.wheel_view_data, 2026 }, { R.id.wheel_view_min, Calendar.JUNE }, { R.id.wheel_view_second, 20 } };
		for (int[] wheel : wheels) {
			((WheelView) popup.getContentView().findViewById(wheel[0])).setCurrentItem(wheel[1], true);
			// Each scroll is animated; five seconds of looper time let it settle before the next
			// wheel is turned.
			idle(5000);
		}
		activity.findViewById(R.id.icon_retail_lab_data_ok).performClick();
	}

	private Activity calculator(Intent intent) {
		// setup() runs create, start and resume, so the times are shown when this returns.
		return Robolectric.buildActivity(SunCalculatorActivity.class, intent).setup().get();
	}

	@Test
	public void calculatorShowsTheTimesOfTheFixForTheChosenDate() {
		setFix(51.5074, -0.1278);
		// Without a chosen date today's London times are shown, so the sunrise ends in AM under
		// the 12-hour default.
		Activity activity = calculator(new Intent().putExtra("From_Menu", true));
		assertTrue(text(activity, R.id.tv_sunrise_time).endsWith("AM"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_nope_ui).getVisibility());
		assertEquals("(Based on your current time zone)", text(activity, R.id.tv_test));
		pickSolstice(activity);
		// Solstice sunrise and sunset in London on British Summer Time, each within two minutes.
		assertTime(4, 43, text(activity, R.id.tv_sunrise_time));
		assertTime(21, 21, text(activity, R.id.tv_sunset_time));

		// The settings icon and the menu link each start their screen.
		activity.findViewById(R.id.icon_sun_calculator_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.menu_to_superior_contents).performClick();
		assertEquals(FimMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void calculatorReportsItsPageViewWhileStarted() {
		org.robolectric.android.controller.ActivityController<SunCalculatorActivity> controller = Robolectric
				.buildActivity(SunCalculatorActivity.class).setup();
		// The first AppIndex log comes from setup; the second, with end, appears only once the
		// activity is stopped.
		assertEquals("start " + VIEW, ShadowLog.getLogsForTag("AppIndex").get(0).msg);
		controller.stop();
		assertEquals("end " + VIEW, ShadowLog.getLogsForTag("AppIndex").get(1).msg);
	}

	@Test
	public void calculatorWithoutAFixShowsTheDefaultAndTheWarning() {
		Activity activity = calculator(new Intent());
		// With no fix the sunrise keeps its default text and the no-location warning is shown.
		assertEquals(activity.getString(R.string.txt_film_sun_calculator_sun_default), text(activity, R.id.tv_sunrise_time));
		assertEquals(activity.getString(R.string.warn_no_location_title), dialogTitle());
	}

	@Test
	public void calculatorAsksForLocationUpdatesOnlyWithThePermissionAndEndsThemWhenClosed() {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		org.robolectric.android.controller.ActivityController<SunCalculatorActivity> controller = Robolectric
				.buildActivity(SunCalculatorActivity.class).setup();
		// One GPS request while running and none once destroyed; with the permission denied, a new
		// calculator registers none.
		assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		calculator(new Intent());
		assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void switchShowsTheStoredManualPlaceOrTheDevices() {
		setFix(51.5074, -0.1278);
		// Writes a stored manual place with its coordinates as strings, which the switch shows
		// when set to manual.
		app.getSharedPreferences("codak_lck_spsn", Context.MODE_PRIVATE).edit().putString("Manual_Set_Location", "Tokyo")
				.putString("SunCalculator_latitude", "35.6762").putString("SunCalculator_longitude", "139.6503").commit();
		Activity activity = calculator(new Intent());
		pickSolstice(activity);
		SwitchButtonView location = (SwitchButtonView) activity.findViewById(R.id.sb_set_location);
		// Child 1 selects the stored place, showing its row and times; child 0 returns to the
		// device fix and hides the row.
		location.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line_set_sun_location).getVisibility());
		assertEquals("Tokyo", text(activity, R.id.text_sun_set_location_select));
		// Tokyo's sunrise, 04:25 JST, is 20:25 BST the day before.
		assertTime(20, 25, text(activity, R.id.tv_sunrise_time));
		location.getChildAt(0).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.line_set_sun_location).getVisibility());
		// Back on the device fix, London's solstice sunrise returns.
		assertTime(4, 43, text(activity, R.id.tv_sunrise_time));
	}

	@Test
	public void manualPlaceWithoutAFixShowsTodaysTimes() {
		app.getSharedPreferences("codak_lck_spsn", Context.MODE_PRIVATE).edit().putString("Manual_Set_Location", "Paris")
				.putString("SunCalculator_latitude", "48.8566").putString("SunCalculator_longitude", "2.3522").commit();
		// This extra makes the calculator use the stored place; the second screen uses a device
		// fix at the same coordinates, so both must show the same times for today.
		Activity manual = calculator(new Intent().putExtra("FROMSETTINGTOMAP", true));
		setFix(48.8566, 2.3522);
		Activity current = calculator(new Intent());
		assertEquals(text(current, R.id.tv_sunrise_time), text(manual, R.id.tv_sunrise_time));
		assertEquals(text(current, R.id.tv_sunset_time), text(manual, R.id.tv_sunset_time));
	}

	@Test
	public void settingsKeepTheClockAndZoneThatTheCalculatorFollows() {
		setFix(51.5074, -0.1278);
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		SwitchButtonView hours = (SwitchButtonView) settings.findViewById(R.id.bt_set_hour);
		// The hour switch starts on 1; choosing child 0 is then saved along with the zone.
		assertEquals(1, hours.getSelected());
		hours.getChildAt(0).performClick();
		settings.findViewById(R.id.iv_click_set_automatically).performClick();
		settings.findViewById(R.id.btn_edt_wheel_show).performClick();
		idle(100);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		String[] zones = settings.getResources().getStringArray(R.array.txt_wet_zoom);
		// JST is found by its label in the zone array, so the test does not depend on where it
		// sits in the list.
		int tokyo = java.util.Arrays.asList(zones).indexOf("JST - Asia/Tokyo");
		((WheelView) popup.getContentView().findViewById(R.id.wheel_view)).setCurrentItem(tokyo, true);
		idle(5000);
		settings.findViewById(R.id.icon_retail_lab_data_ok).performClick();
		assertEquals("JST", text(settings, R.id.btn_edt_wheel_show));

		// A new settings screen reads the saved choices back: hour switch 0, zone button shown
		// with JST.
		Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(0, ((SwitchButtonView) again.findViewById(R.id.bt_set_hour)).getSelected());
		assertEquals(View.VISIBLE, again.findViewById(R.id.btn_edt_wheel_show).getVisibility());
		assertEquals("JST", text(again, R.id.btn_edt_wheel_show));

		Activity activity = calculator(new Intent());
		// The calculator follows the saved zone in its label and in its times.
		assertEquals("Based on JST time zone", text(activity, R.id.tv_test));
		pickSolstice(activity);
		// London's sunrise, 03:43 GMT, on the 24-hour clock in Tokyo's zone.
		assertEquals(5, text(activity, R.id.tv_sunrise_time).length());
		// 03:43 GMT plus nine hours is 12:43 in Tokyo's zone.
		assertTime(12, 43, text(activity, R.id.tv_sunrise_time));
	}

	@Test
	public void manualLocationStoresAKnownPlaceAndShowsItsTimes() throws InterruptedException {
		setFix(51.5074, -0.1278);
		final Activity entry = Robolectric.buildActivity(LocationEntySelectActivity.class).setup().get();
		// With the field empty the search gives the error dialog, which is dismissed before the
		// next try.
		entry.findViewById(R.id.sear_go).performClick();
		assertEquals(entry.getString(R.string.warn_error_title), dialogTitle());
		ShadowDialog.getLatestDialog().dismiss();

		final EditText place = (EditText) entry.findViewById(R.id.edit_input_text);
		place.setText("Atlantis");
		entry.findViewById(R.id.sear_go).performClick();
		// The place lookup answers in the background, so the dialog is awaited instead of asserted
		// at once.
		await(new Runnable() {
			public void run() {
				assertEquals(entry.getString(R.string.warn_no_location_entry_title), dialogTitle());
			}
		});
		place.setText("Paris");
		// 3 is EditorInfo.IME_ACTION_SEARCH, the same search as the go button.
		place.onEditorAction(3);
		await(new Runnable() {
			public void run() {
				assertEquals(SettingToMapActivity.class.getName(),
						shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
			}
		});
		// A known place is stored as the calculator's latitude string before the map screen
		// starts.
		assertEquals("48.8566", app.getSharedPreferences("codak_lck_spsn", Context.MODE_PRIVATE).getString("SunCalculator_latitude", ""));

		SettingToMapActivity map = Robolectric.buildActivity(SettingToMapActivity.class).setup().get();
		final SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_setting);
		// The map screen centres its camera on the stored place once the map is ready, and its
		// view then holds one child.
		await(new Runnable() {
			public void run() {
				assertEquals(48.8566, fragment.getMap().getCameraPosition().target.latitude, 1e-4);
			}
		});
		assertEquals(1, ((android.view.ViewGroup) fragment.getView()).getChildCount());
		// Confirming starts the calculator; building it from that intent selects the manual place.
		map.findViewById(R.id.btn_confirm_location).performClick();
		Intent confirmed = shadowOf(map).getNextStartedActivity();
		assertEquals(SunCalculatorActivity.class.getName(), confirmed.getComponent().getClassName());
		Activity activity = calculator(confirmed);
		assertEquals(1, ((SwitchButtonView) activity.findViewById(R.id.sb_set_location)).getSelected());
		assertEquals("Paris", text(activity, R.id.text_sun_set_location_select));
		pickSolstice(activity);
		// Paris's sunrise, 05:46 CEST, is 04:46 in London.
		assertTime(4, 46, text(activity, R.id.tv_sunrise_time));
		// Cancel finishes the map screen.
		map.findViewById(R.id.btn_cancel).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void networkChangesShowTheWarningAndAFailedCheckTheDialog() throws Exception {
		// The local server answers as internet check host until it is stopped below.
		HttpServer server = StoreLocatorServer.start(0);
		System.setProperty(ConnectionNetUtil.INTERNET_CHECK_HOST_KEY, "localhost:" + server.getAddress().getPort());
		setFix(51.5074, -0.1278);
		final Activity activity = calculator(new Intent());
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device with neither mobile data nor Wi-Fi.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Both network types are unset, so the broadcast shows the no-Wi-Fi warning straight away.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(10);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn_no_wifi).getVisibility());
		// Without a network the dialog shows even though the check's host answers.
		awaitInternetChecks();
		idle(10);
		// Even though the check's host answers, the no-network dialog appears once the check's
		// result is delivered, because no network is up.
		assertEquals(activity.getString(R.string.warn_no_net_title), dialogTitle());
		ShadowDialog.getLatestDialog().dismiss();

		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(10);
		assertEquals(View.GONE, activity.findViewById(R.id.tv_warn_no_wifi).getVisibility());
		awaitInternetChecks();
		idle(10);
		assertEquals(View.GONE, activity.findViewById(R.id.tv_warn_no_wifi).getVisibility());
		assertNull(dialogTitle());

		// With nothing listening at the check's host, the check comes back false.
		server.stop(0);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(10);
		awaitInternetChecks();
		idle(10);
		// Once the server is stopped the check fails, bringing back the dialog and the warning.
		assertEquals(activity.getString(R.string.warn_no_net_title), dialogTitle());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn_no_wifi).getVisibility());
	}
}
