/*
 * Robolectric tests that drive the retail locator (MapsActivity), the where-to-process screen
 * (MapsActivity1) and ShopDetailActivity against a local HTTP store-locator server, whose URL
 * reaches the app through a system property. setUp gives every test a fresh server on a free port,
 * the fine location permission, a GPS last-known fix in midtown Manhattan, and AsyncTask work run
 * on the calling thread. The helpers type a search, idle the main looper so posted results land,
 * then read the list rows, the map's child views and the next started intent. tearDown stops the
 * server and clears both properties, because system properties outlive a single test.
 */
package com.ralrilin.mobile.film.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrilin.mobile.film.adapter.ShopSearchResultAdapter;
import com.ralrilin.mobile.film.bean.DataStoreInfo;
import com.ralrilin.mobile.film.location.ShopDetailActivity;
import com.ralrilin.mobile.film.stub.StoreLocatorServer;
import com.ralrilin.mobile.film.util.ConnectionNetUtil;
import com.ralrilin.mobile.film.util.ParseValueUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Retail locator, where to process, shop detail and the location permission, against the store-locator
 * stand-in, with the device in midtown Manhattan.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailLocatorTest {
	/**
	 * Created anew in setUp and stopped in tearDown; its port feeds the store locator URL and, in
	 * one test, the internet check host.
	 */
	private HttpServer server;
	/**
	 * The Robolectric application; its shadow grants or denies permissions and records popup
	 * windows for the tests.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, so the next line reads the real port back
		// from getAddress.
		server = StoreLocatorServer.start(0);
		// Set before any activity is built, so every search in the test goes to this server's
		// /stores path.
		System.setProperty(ParseValueUtil.STORE_LOCATOR_URL_KEY, "http://localhost:" + server.getAddress().getPort() + "/stores");
		app = RuntimeEnvironment.getApplication();
		// Granted by default so the screens register for location updates; tests of the denied
		// path call denyPermissions after this.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Every distance in the expected rows is measured from this fix, which is why Midtown
		// Silver Halide shows 0.0mi.
		setFix(app, 40.7549, -73.984);
		// The searches' AsyncTask runs at once; its result waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// A delay of 0 closes the server without waiting for open exchanges.
		server.stop(0);
		System.clearProperty(ParseValueUtil.STORE_LOCATOR_URL_KEY);
		// Only one test sets the internet check host, but clearing it here as well keeps it from
		// reaching later tests.
		System.clearProperty(ConnectionNetUtil.INTERNET_CHECK_HOST_KEY);
	}

	/**
	 * Installs a GPS last-known location on the shadow LocationManager; it only changes what later
	 * lookups return, so it must run before the screen or action that reads the fix.
	 */
	private static void setFix(Context context, double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static void idle() {
		// Runs every task queued on the main looper, which is where search results, clicks'
		// follow-ups and dialog dismissals are posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View parent, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if no
		// view under parent has it.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		// Dialog views live under the dialog's own window, not the activity's, so the search
		// starts at its decor view.
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** Types the city and radius and presses the keyboard's search key in the given field. */
	private static void search(Activity activity, String city, String radius, int field) {
		((EditText) activity.findViewById(R.id.et_get_city_name)).setText(city);
		((EditText) activity.findViewById(R.id.et_city_radius)).setText(radius);
		((EditText) activity.findViewById(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The AsyncTask ran on the spot, but its result is posted to the main looper; without this
		// idle the list and map would still show the old state.
		idle();
	}

	/** Name and distance of each row of the result list. */
	private static List<String> rows(Activity activity) {
		// Rows are built fresh from the adapter, with no recycled view, so the result does not
		// depend on how many rows the ListView has laid out.
		ListView list = (ListView) activity.findViewById(R.id.lv_store_list);
		List<String> rows = new ArrayList<>();
		// An adapter with zero rows gives an empty list, which the tests use to check that results
		// were cleared.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.tv_shop_name) + " " + text(row, R.id.tv_shop_distance));
		}
		return rows;
	}

	/** The map stand-in's view: the marker icons, then any info window. */
	private static ViewGroup mapView(Activity activity, int frame) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(frame)).getChildAt(0);
	}

	/**
	 * Each call consumes one started intent, so after two clicks the calls must follow the order
	 * of the clicks.
	 */
	private static DataStoreInfo openedStore(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Fails the test when the click started any screen other than the shop detail.
		assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
		return (DataStoreInfo) intent.getSerializableExtra("DATASTOREINFO");
	}

	@Test
	public void retailLocatorListsAndMarksFilmSellersNearestFirst() {
		MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
		// The permission was granted in setUp, so the screen must not ask for it.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		// Within 6 km of New York: Williamsburg only processes, Astoria is 8.7 km away. Distances
		// are from the device, in miles for US stores.
		search(activity, "New York", "6", R.id.et_city_radius);
		assertEquals("[Midtown Silver Halide 0.0mi, Canal Street Camera Supply 2.4mi, Hudson Film Exchange 4.0mi]",
				rows(activity).toString());

		ViewGroup map = mapView(activity, R.id.map);
		// One marker per listed store; the info window is not there until a marker is clicked.
		assertEquals(3, map.getChildCount());
		// Marker 1 is the second store in list order, Canal Street Camera Supply.
		map.getChildAt(1).performClick();
		// The info window is added after the three markers, so it is child 3.
		View window = map.getChildAt(3);
		assertEquals("Canal Street Camera Supply", text(window, R.id.infoWindow_findStore_storeName));
		// The info window joins street, city and zip in this form, unlike the detail screen's
		// comma form.
		assertEquals("88 Grand St.New York: (10013)", text(window, R.id.infoWindow_findStore_storeaddress));
		// Tapping the info window opens that store's detail.
		window.performClick();
		assertEquals("Canal Street Camera Supply", openedStore(activity).getCompanyName());

		((ListView) activity.findViewById(R.id.lv_store_list)).performItemClick(null, 2, 2);
		// Item 2 is the third row, so the started detail carries Hudson Film Exchange.
		assertEquals("Hudson Film Exchange", openedStore(activity).getCompanyName());
	}

	@Test
	public void retailLocatorRejectsAnEmptyCityABadRadiusAndAnUnknownCity() {
		MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
		TextView explain = (TextView) activity.findViewById(R.id.tv_retail_search_explain);
		// Each triple is city, radius and the expected dialog title: an empty city is an error,
		// while radius 0, radius 10000 and an unknown city each give no results.
		String[][] searches = { { "", "100", "Error" }, { "New York", "0", "No Results" },
				{ "New York", "10000", "No Results" }, { "Atlantis", "100", "No Results" } };
		for (String[] search : searches) {
			search(activity, search[0], search[1], R.id.et_get_city_name);
			// The city and radius head the failure message so a failing case can be told apart.
			assertEquals(search[0] + " " + search[1], search[2], text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
			// Each rejected search also shows the explanation text and hides the list.
			assertEquals("No results", explain.getText().toString());
			assertEquals(View.VISIBLE, explain.getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.lv_store_list).getVisibility());
		}
		// 9999 is accepted where 10000 was rejected, which pins the upper bound of the radius
		// check.
		search(activity, "New York", "9999", R.id.et_get_city_name);
		assertEquals(View.GONE, explain.getVisibility());
		// A wide radius brings in more than the three Manhattan stores of a 6 km search.
		assertTrue(rows(activity).size() > 3);

		// A search key pressed before the map has loaded.
		MapsActivity loading = Robolectric.buildActivity(MapsActivity.class).create().get();
		search(loading, "", "100", R.id.et_get_city_name);
		assertEquals("Error", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
	}

	@Test
	public void retailLocatorRadiusDropDownLocateIconMapToggleAndClear() {
		MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
		EditText radius = (EditText) activity.findViewById(R.id.et_city_radius);
		activity.findViewById(R.id.iv_drop_radius).performClick();
		// The radius drop-down is a PopupWindow, so it is read from the application shadow and not
		// from the activity's views.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView radii = (ListView) popup.getContentView().findViewById(R.id.list_radius);
		List<String> offered = new ArrayList<>();
		for (int i = 0; i < radii.getAdapter().getCount(); i++) {
			offered.add(text(radii.getAdapter().getView(i, null, radii), R.id.text_radius));
		}
		// Row labels are read through the adapter like the result rows.
		assertEquals("[50, 100, 150, 200]", offered.toString());
		// Choosing the first row fills its value into the radius field and closes the popup.
		radii.performItemClick(null, 0, 0);
		assertEquals("50", radius.getText().toString());
		assertFalse(popup.isShowing());

		// Around the device: the New York film sellers within 50 km.
		activity.findViewById(R.id.icon_retail_lab_location).performClick();
		// The locate icon searches around the device fix using the 50 chosen above; idle delivers
		// the posted result.
		idle();
		assertEquals("[Midtown Silver Halide 0.0mi, Canal Street Camera Supply 2.4mi, Astoria Photo Lab 3.1mi,"
				+ " Hudson Film Exchange 4.0mi]", rows(activity).toString());

		// The map frame switches between the full display height and a third of it; the first
		// click grows it and hides the search row.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		View map = activity.findViewById(R.id.frame_map);
		activity.findViewById(R.id.map_show).performClick();
		assertEquals(height, map.getLayoutParams().height);
		assertEquals(View.GONE, activity.findViewById(R.id.line_location_search).getVisibility());
		activity.findViewById(R.id.map_show).performClick();
		// Integer division, so an odd height loses its remainder.
		assertEquals(height / 3, map.getLayoutParams().height);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line_location_search).getVisibility());

		// This icon clears the search: the radius goes back to 100 and both the rows and the
		// markers are emptied.
		activity.findViewById(R.id.iv_search).performClick();
		assertEquals("100", radius.getText().toString());
		assertEquals(0, ((ListView) activity.findViewById(R.id.lv_store_list)).getAdapter().getCount());
		assertEquals(0, mapView(activity, R.id.map).getChildCount());
	}

	@Test
	public void whereToProcessListsLabsOfTheChosenProcessAndSearchesAgainOnANewChoice() {
		MapsActivity1 activity = Robolectric.buildActivity(MapsActivity1.class).setup().get();
		// Before any process is chosen, 10 km around New York gives two labs, each with one
		// marker.
		search(activity, "New York", "10", R.id.et_get_city_name);
		assertEquals("[Midtown Silver Halide 0.0mi, Astoria Photo Lab 3.1mi]", rows(activity).toString());
		assertEquals(2, mapView(activity, R.id.map).getChildCount());

		View blackAndWhite = activity.findViewById(R.id.btn_filter_b);
		assertTrue(blackAndWhite.isClickable());
		// Choosing a process starts a new search at once; idle lets its result replace the rows.
		blackAndWhite.performClick();
		idle();
		assertEquals("[Midtown Silver Halide 0.0mi, Williamsburg Darkroom Co-op 2.9mi]", rows(activity).toString());
		activity.findViewById(R.id.btn_filter_e).performClick();
		idle();
		assertEquals("[Astoria Photo Lab 3.1mi]", rows(activity).toString());

		((ListView) activity.findViewById(R.id.lv_store_list)).performItemClick(null, 0, 0);
		assertEquals("Astoria Photo Lab", openedStore(activity).getCompanyName());
	}

	@Test
	public void aSearchThatFindsNothingAfterResultsEmptiesTheRowsAndMarkersOnBothScreens() {
		MapsActivity locator = Robolectric.buildActivity(MapsActivity.class).setup().get();
		search(locator, "New York", "10", R.id.et_get_city_name);
		// New York within 10 km gives four stores, which the next search has to clear.
		assertEquals(4, rows(locator).size());
		// Around a device in Washington, where no store lies within 1 km.
		setFix(app, 38.9072, -77.0369);
		((EditText) locator.findViewById(R.id.et_city_radius)).setText("1");
		// The locate icon now searches around Washington within 1 km and finds nothing.
		locator.findViewById(R.id.icon_retail_lab_location).performClick();
		idle();
		assertEquals("No Results", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
		// Rows and markers from the earlier search must be emptied, not left in place beside the
		// No Results dialog.
		assertEquals(0, rows(locator).size());
		assertEquals(0, mapView(locator, R.id.map).getChildCount());
		// Location is turned off while a search that finds stores is under way.
		((EditText) locator.findViewById(R.id.et_get_city_name)).setText("New York");
		((EditText) locator.findViewById(R.id.et_city_radius)).setText("500");
		((EditText) locator.findViewById(R.id.et_city_radius)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		idle();
		// The view with id line is hidden and no rows are listed, even though this search would
		// have found stores.
		assertEquals(View.GONE, locator.findViewById(R.id.line).getVisibility());
		assertEquals(0, rows(locator).size());
		// Clearing after this state must not throw; nothing further is asserted.
		locator.findViewById(R.id.iv_search).performClick();

		MapsActivity1 labs = Robolectric.buildActivity(MapsActivity1.class).setup().get();
		// The same no-results rule is checked on the labs screen: one process choice gives two
		// Chicago labs, the other gives none.
		search(labs, "Chicago", "20", R.id.et_get_city_name);
		labs.findViewById(R.id.btn_filter_b).performClick();
		idle();
		assertEquals(2, rows(labs).size());
		labs.findViewById(R.id.btn_filter_e).performClick();
		idle();
		assertEquals("No Results", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
		assertEquals(0, rows(labs).size());
		// The empty search also removes the markers of the earlier choice.
		assertEquals(0, mapView(labs, R.id.map).getChildCount());
	}

	@Test
	public void aNetworkChangeWithTheInternetCheckAnsweringLeavesTheMapAndSearchRowShown() throws InterruptedException {
		// Pointing the internet check at the local server makes the check's connection succeed.
		System.setProperty(ConnectionNetUtil.INTERNET_CHECK_HOST_KEY, "localhost:" + server.getAddress().getPort());
		MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
		// The host's device has mobile data up.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idle runs the receiver, which starts the internet check threads; joining them and idling
		// again delivers their answers to the main looper.
		idle();
		SunCalculatorTest.awaitInternetChecks();
		idle();
		// With the check answering, the map and the search row stay shown and the location dialog
		// stays hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_map).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line_location_search).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.location_dialog).getVisibility());
	}

	@Test
	public void shopDetailShowsTheStoreAndStartsItsPhoneDirectionsAndWebsite() {
		MapsActivity locator = Robolectric.buildActivity(MapsActivity.class).setup().get();
		search(locator, "New York", "6", R.id.et_get_city_name);
		((ListView) locator.findViewById(R.id.lv_store_list)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(locator).getNextStartedActivity();
		ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
		View screen = detail.findViewById(android.R.id.content);
		assertEquals("Canal Street Camera Supply", text(screen, R.id.tv_shop_detail_name));
		assertEquals("88 Grand St , New York US", text(screen, R.id.tv_shop_adress_detail));
		// The label reflects the store's sell and process flags, here a store that only sells.
		assertEquals("Sells film", text(screen, R.id.textview_process_film));

		ListView options = (ListView) detail.findViewById(R.id.list_shop_detail);
		// Row 0 shows a call dialog with the phone number, row 1 starts ACTION_VIEW with the
		// store's coordinates as query, and row 2 opens its website.
		options.performItemClick(null, 0, 0);
		assertEquals("Call the store at +1 212 555 0177",
				text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_content));
		options.performItemClick(null, 1, 1);
		Intent directions = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertTrue(directions.getDataString().endsWith("q=40.7233,-74.003"));
		options.performItemClick(null, 2, 2);
		assertEquals("http://canalcamera.example", shadowOf(detail).getNextStartedActivity().getDataString());

		View zoom = detail.findViewById(R.id.iv_map_details_zoom);
		// Each zoom tap switches between the info container and the name shown over the map; two
		// taps restore the first state.
		zoom.performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.info_container).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_shop_detail_name_map).getVisibility());
		zoom.performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.info_container).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tv_shop_detail_name_map).getVisibility());

		ViewGroup map = mapView(detail, R.id.map_detail_shop);
		// The detail map holds a single marker for the store; clicking it adds the info window as
		// child 1.
		assertEquals(1, map.getChildCount());
		map.getChildAt(0).performClick();
		assertEquals("Canal Street Camera Supply", text(map.getChildAt(1), R.id.infoWindow_findStore_storeName));
	}

	@Test
	public void distancesAreRoundedToATenthInKmOrMilesForUsStoresAndATapSwitchesTheUnit() {
		// One degree along the equator: 111.19 km, 69.09 miles from the rounded 111.2 km.
		setFix(app, 0, 0);
		// Each row is country, sells, processes, distance shown first, distance after one tap and
		// the film label; both "United States" and "US" count as US and so start in miles.
		String[][] stores = { { "France", "yes", "no", "111.2km", "69.1mi", "Sells film" },
				{ "United States", "no", "yes", "69.1mi", "111.2km", "Processes film" },
				{ "US", "yes", "yes", "69.1mi", "111.2km", "Sells and processes film" } };
		List<DataStoreInfo> list = new ArrayList<>();
		for (String[] store : stores) {
			DataStoreInfo info = new DataStoreInfo();
			info.setCompanyName("Equator Film");
			info.setLatitude(0);
			info.setLongitude(1);
			info.setCountryName(store[0]);
			info.setSellFilm(store[1]);
			info.setProcessFilm(store[2]);
			// Each store gets its own detail screen built from an intent carrying it as the
			// serializable extra.
			ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
					new Intent(app, ShopDetailActivity.class).putExtra("DATASTOREINFO", info)).setup().get();
			View screen = detail.findViewById(android.R.id.content);
			TextView distance = (TextView) screen.findViewById(R.id.tv_km);
			assertEquals(store[3], distance.getText().toString());
			// A tap switches the unit and a second tap switches it back.
			distance.performClick();
			assertEquals(store[4], distance.getText().toString());
			distance.performClick();
			assertEquals(store[3], distance.getText().toString());
			assertEquals(store[5], text(screen, R.id.textview_process_film));
			// A site without a scheme, which no app opens.
			info.setWebSite("equatorfilm.example");
			// With activity checking on, Robolectric throws when no activity resolves a started
			// intent, so this click passes only if the screen keeps that failure from reaching the
			// test.
			shadowOf(app).checkActivities(true);
			((ListView) detail.findViewById(R.id.list_shop_detail)).performItemClick(null, 2, 2);
			// The adapter reads the stored distance, 111.2, and must show the same unit as the
			// detail screen did.
			info.setDistanceToShop(111.2);
			list.add(info);
		}
		// The result list shows the same units.
		ListAdapter rows = new ShopSearchResultAdapter(app, list);
		for (int i = 0; i < stores.length; i++) {
			// No parent view is passed, so each row is inflated on its own.
			assertEquals(stores[i][3], text(rows.getView(i, null, null), R.id.tv_shop_distance));
		}
	}

	@Test
	public void bothScreensAskForLocationUpdatesOnlyWithThePermissionAndEndThemWhenClosed() {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Each screen registers one GPS request when set up and must remove it once destroyed,
		// before the next screen is checked.
		for (Class<? extends Activity> screen : Arrays.asList(MapsActivity.class, MapsActivity1.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
			controller.pause().stop().destroy();
			assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		}
		// After the denial, neither screen registers any request, even when a search is run on the
		// labs screen.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Robolectric.buildActivity(MapsActivity.class).setup();
		search(Robolectric.buildActivity(MapsActivity1.class).setup().get(), "New York", "10", R.id.et_get_city_name);
		assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void missingLocationPermissionIsAskedForAndADenialShowsTheDialogOnce() {
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
		MapsActivity activity = controller.get();
		// With the permission denied, setup makes the screen ask for fine location.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

		// The denial is delivered by hand, since Robolectric does not answer permission requests
		// itself.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		// Two pause and resume rounds must still leave only one denial dialog.
		controller.pause().resume().pause().resume();
		List<PermissionUtils.PermissionDeniedDialog> shown = new ArrayList<>();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof PermissionUtils.PermissionDeniedDialog) {
				shown.add((PermissionUtils.PermissionDeniedDialog) fragment);
			}
		}
		assertEquals(1, shown.size());
		assertEquals(activity.getString(R.string.location_permission_denied),
				text(shown.get(0).getDialog(), android.R.id.message));
		shown.get(0).dismiss();
		// Dismissing the dialog finishes the activity; idle runs the posted dismissal first.
		idle();
		assertTrue(activity.isFinishing());
	}
}
