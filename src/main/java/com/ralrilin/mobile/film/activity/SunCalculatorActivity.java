/*
 * Shows sunrise and sunset times for a chosen date at either the device's last known location or a
 * manually chosen one stored in shared preferences. onCreate registers a receiver for connectivity
 * and location-provider changes, then initView finds the views, initData reads the location, date
 * and intent flags, and setEvent wires the clicks and the date popup. The fields latitude,
 * longitude, year, month and day are shared state: calculateSunrise, the date popup and the
 * location switch write them, and setSunRiseAndSetData reads them to format the times in the
 * device zone or a user-chosen zone. onResume recomputes the times, so returning from the settings
 * or location screens refreshes them.
 */
package com.ralrilin.mobile.film.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ralrilin.mobile.film.activity.rotateselection.LocationEntySelectActivity;
import com.ralrilin.mobile.film.activity.rotateselection.SettingActivity;
import com.ralrilin.mobile.film.interfac.ConnectionChangeBroadcastReceiver;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.interfac.WifiConnectNetInterfaceListener;
import com.ralrilin.mobile.film.thread.GetConnectedInternetTask;
import com.ralrilin.mobile.film.thread.SingleThreadPool;
import com.ralrilin.mobile.film.util.ConnectionNetUtil;
import com.ralrilin.mobile.film.util.DataUtil;
import com.ralrilin.mobile.film.util.ImageUtil;
import com.ralrilin.mobile.film.util.LocationUtil;
import com.ralrilin.mobile.film.util.SettingHelperUtil;
import com.ralrilin.mobile.film.util.SharedPreferrenceUtil;
import com.ralrilin.mobile.film.util.SunCalculatorUtils;
import com.ralrilin.mobile.film.util.WarnUtil;
import com.ralrilin.mobile.film.view.SetSunCalculatorPopuWindow;
import com.ralrilin.mobile.film.view.SwitchButtonView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * calculate sun rise and sun set
 * <dd>provide the sun rise and set time through some user data
 */
public class SunCalculatorActivity extends Activity
		implements View.OnClickListener, LocationListener {
	/**
	 * Date used for the calculation, with month 1-based (January = 1); written by calculateSunrise
	 * and the date popup, read by setSunRiseAndSetData.
	 */
	private int year, month, day;// get current date

	private TextView menuToSuperiorContents;
	/** swap location mode */
	private SwitchButtonView sbSetLocation;
	private ImageView sunCalculatorSetting;
	private ImageView sunIcon;
	private TextView textSunSetLocationSelect;
	private SetSunCalculatorPopuWindow menuWindow = null;
	private ImageView iconRetailLabDataOk;
	/** the view while click setting */
	private View viewNopeUi;
	/** current tiem zone */
	private TimeZone currentTimeZone;
	/**
	 * Taken from the "FROMSETTINGTOMAP" extra; when true the switch starts on the manual tab and
	 * the coordinates are loaded from preferences.
	 */
	private boolean isFromSettingToMap;
	/** warn view */
	private TextView tv_warn_no_location, txtTopBarName;
	/** current location */
	private Location currentLocation;
	private LocationManager locationManager;
	/** to judge whether location is from setting or menu */
	private boolean isFromMain;
	/**
	 * -1 in both coordinates means no location; every place that shows times checks this and falls
	 * back to the default text.
	 */
	private double latitude = -1, longitude = -1;
	/**
	 * Selected date, first set to now in GMT by initData and then replaced by whatever the date
	 * popup returns.
	 */
	private Calendar mCalendar;
	private TextView etGetDatetimeNow;
	/**
	 * Rebuilt by hourType before each formatting so it follows the current 12/24 hour setting.
	 */
	private SimpleDateFormat sdf;
	/** from 24 to 12 hours */
	private boolean isHours24;
	private TextView tvSunriseTime;
	private TextView tvSunsetTime;
	private TextView tv_warn_no_wifi;
	private ConnectionChangeBroadcastReceiver myReceiver;
	/** net to judge */
	private boolean isNETEnabled;
	private boolean isGPSEnabled;
	private TextView mTvTimeZoneName;
	/** judge whether connected to internet */
	Handler mHander = new Handler() {
		// Receives the result of GetConnectedInternetTask; msg.obj must be a Boolean, because the
		// cast unboxes it.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			boolean isConnected = (boolean) msg.obj;
			Log.i("isConnectedInternet//", isConnected + "");
			// Warns if either the internet check failed or the last connectivity broadcast found
			// neither mobile nor wifi connected.
			if (!isConnected || !isNETEnabled) {
				WarnUtil.showNoNetDialog(SunCalculatorActivity.this);
				tv_warn_no_wifi.setVisibility(View.VISIBLE);
			} else {
				tv_warn_no_wifi.setVisibility(View.GONE);
			}
		}

	};
	/**
	 * Fallback label for the manual location; stays empty when there is no device fix.
	 */
	private String locationPlaceStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sun_calculator);
		tv_warn_no_location = (TextView) findViewById(R.id.tv_warn_no_location);
		// Found before the receiver is registered because the receiver's listener writes to this
		// view.
		tv_warn_no_wifi = (TextView) findViewById(R.id.tv_warn_no_wifi);
		myReceiver = new ConnectionChangeBroadcastReceiver();
		/** register a turning wifi or not */
		registerReceiver(SunCalculatorActivity.this, myReceiver);
		// Order matters: initData needs the views found by initView, and setEvent needs the
		// menuWindow that initData creates.
		initView();
		initData();
		setEvent();

	}

	/**
	 * register turning wifi step
	 * 
	 * @param context
	 * @param myReceiver
	 */
	public void registerReceiver(Context context,
			ConnectionChangeBroadcastReceiver myReceiver) {

		// Connectivity changes and location provider changes both go to the same receiver.
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("android.location.PROVIDERS_CHANGED");
		context.registerReceiver(myReceiver, filter);
		myReceiver
				.setNetworkListener(new WifiConnectNetInterfaceListener() {

					@Override
					public void onWifiNetToListener(ConnectivityManager manager) {
						// Either is null on a device without it. Either one being connected counts as
						// network enabled.
						NetworkInfo dataInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						isNETEnabled = (dataInfo != null && dataInfo
								.isConnected())
								|| (wifiInfo != null && wifiInfo.isConnected());
						if (!isNETEnabled) {
							tv_warn_no_wifi.setVisibility(View.VISIBLE);
						} else {
							tv_warn_no_wifi.setVisibility(View.GONE);
						}
						// After the local connection check, a task is started with mHander, whose
						// handleMessage expects the internet check result as a Boolean.
						new GetConnectedInternetTask(
								SunCalculatorActivity.this,
								mHander).start();
					}
				});

	}

	public void initView() {
		sunIcon = (ImageView) findViewById(R.id.sun_icon);
		// Decoded at a requested 100x100 size instead of loading the full resource.
		sunIcon.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(
				getResources(), R.drawable.sunrise_sun_iphone, 100, 100));

		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.str_contents_sun_calculator);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_menu);
		// Runs after initView because it writes to the location and time views.
		sunCalculatorSetting = (ImageView) findViewById(R.id.icon_sun_calculator_setting);
		sunCalculatorSetting.setVisibility(View.VISIBLE);

		viewNopeUi = findViewById(R.id.view_nope_ui);
		etGetDatetimeNow = (TextView) findViewById(R.id.et_get_datetime);
		tvSunriseTime = (TextView) findViewById(R.id.tv_sunrise_time);
		tvSunsetTime = (TextView) findViewById(R.id.tv_sunset_time);
		sbSetLocation = (SwitchButtonView) findViewById(R.id.sb_set_location);
		textSunSetLocationSelect = (TextView) findViewById(R.id.text_sun_set_location_select);
		iconRetailLabDataOk = (ImageView) findViewById(R.id.icon_retail_lab_data_ok);
		// Filled in onResume with the name of the time zone the times are shown in.
		mTvTimeZoneName = (TextView) findViewById(R.id.tv_test);

	}

	/**
	 * inilize the data
	 */
	public void initData() {
		Intent intent = getIntent();

		/** set thread pool */
		pool = new SingleThreadPool();
		// Runs before setSwitchButtonInit, so when the screen opens in manual mode the stored
		// coordinates replace the device ones.
		getLocationLongitudeLatitude();
		menuWindow = new SetSunCalculatorPopuWindow(
				SunCalculatorActivity.this, SunCalculatorActivity.this,
				null);
		/** get current time zone */
		currentTimeZone = TimeZone.getDefault();
		mCalendar = Calendar.getInstance();
		// Kept in GMT, the same zone setSunRiseAndSetData uses for its midnight base.
		mCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		etGetDatetimeNow.setText(DataUtil.getLocationDataNowDefault(mCalendar));
		/** get goings */
		isFromSettingToMap = intent.getBooleanExtra("FROMSETTINGTOMAP", false);
		// Needs isFromSettingToMap, read on the previous line, to pick the starting tab.
		this.setSwitchButtonInit();
		// Read after the switch is set up; onResume uses it to decide whether to show the overlay
		// view.
		isFromMain = intent.getBooleanExtra("From_Menu", false);
		isHours24 = SettingHelperUtil.getInstance(this).getHoursSwitch();
		// Built here and connected in onStart, which runs after onCreate.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	/**
	 * get.location longitude and latitude
	 */
	private void getLocationLongitudeLatitude() {
		// 1,获取系统位置管理服务
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Without the location permission these calls throw, so the screen goes on without a fix.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			// 4,要求位置管理服务 按照 指定的时间间隔,指定的位置变化,来接受新的位置信息
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					1000, 5, this);

			// 5,也可以通过 位置管理获取最后一个位置数据
			currentLocation = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// GPS is tried first; the network provider's last fix is used only when GPS has none.
			if (currentLocation == null)
				currentLocation = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// Only a real fix sets the coordinates and the country name; otherwise they stay at -1 and
		// the label stays empty.
		if (currentLocation != null) {
			latitude = currentLocation.getLatitude();
			longitude = currentLocation.getLongitude();
			locationPlaceStr = LocationUtil.getCountryName(this, latitude,
					longitude);
		}
		// The manually chosen place name wins; the country name of the fix is only the fallback.
		textSunSetLocationSelect.setText(SharedPreferrenceUtil.getString(this,
				"Manual_Set_Location", locationPlaceStr));
		// Either branch only stores today's year, month and day; the times themselves are drawn
		// later by onResume.
		if (latitude != -1 && longitude != -1) {

			Date sample_date = new Date(System.currentTimeMillis());
			/** get sunrise and calculate */
			calculateSunrise(latitude, longitude, sample_date);
		} else {
			tvSunriseTime.setText(R.string.txt_film_sun_calculator_sun_default);
			tvSunsetTime.setText(R.string.txt_film_sun_calculator_sun_default);
			WarnUtil.showNoLocationDialogSunCalculator(this);
			// Today's date still applies to a manual location.
			calculateSunrise(latitude, longitude, new Date(System.currentTimeMillis()));
		}
	}

	/**
	 * set events
	 */
	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		sunCalculatorSetting.setOnClickListener(this);
		viewNopeUi.setOnClickListener(this);
		textSunSetLocationSelect.setOnClickListener(this);
		sunCalculatorSetting.setOnClickListener(this);
		etGetDatetimeNow.setOnClickListener(this);
		// The popup's Calendar replaces mCalendar, and its fields are copied into year, month and
		// day for the calculation.
		menuWindow.setOnSelectedTimeListener(new SetSunCalculatorPopuWindow.OnSelectedTimeListener() {

			@Override
			public void onSelectedTime(Calendar selectedTime) {
				mCalendar = selectedTime;
				etGetDatetimeNow.setText(DataUtil
						.getLocationDataNowDefault(mCalendar));
				year = selectedTime.get(Calendar.YEAR);
				// Calendar months are 0-based, so January (0) becomes 1 to match the 1-based month
				// used elsewhere.
				month = selectedTime.get(Calendar.MONTH) + 1;
				day = selectedTime.get(Calendar.DAY_OF_MONTH);
				// Recalculated at once so the times match the new date without waiting for
				// onResume.
				setSunRiseAndSetData(latitude, longitude, year, month, day);
			}
		});

	}

	/**
	 * Set sunrise and sunset data
	 * 
	 * @param latitude
	 * @param longitude
	 * @param year
	 * @param month
	 * @param day
	 */
	private void setSunRiseAndSetData(double latitude, double longitude,
			int year, int month, int day) {
		// When true, the zone comes from the "Setting_Custom_Zone" preference; otherwise the
		// device zone read in initData is used.
		boolean isCustom = SharedPreferrenceUtil.getBoolean(this,
				"Setting_Is_Custom_Zone");
		TimeZone timeZone = currentTimeZone;
		if (isCustom) {
			String zoneString = SharedPreferrenceUtil.getString(this,
					"Setting_Custom_Zone", "EDT - America/New_York");
			// A custom zone is stored as "abbreviation - zone ID", e.g. "EDT - America/New_York",
			// and only the ID after the first dash is kept. TimeZone.getTimeZone returns GMT for
			// an ID it does not know.
			if (zoneString.contains("-")) {
				String[] arr = zoneString.split("-", 2);
				zoneString = arr[1].trim();
			}
			
			timeZone = TimeZone.getTimeZone(zoneString);
		}
		// The result is used as a number of seconds after midnight GMT of the given date, which
		// getFormattedTime adds to its base calendar.
		long sunriseTime = SunCalculatorUtils.getSunRiseTime(latitude,
				longitude, year, month, day);
		long sunsetTime = SunCalculatorUtils.getSunSetTime(latitude,
				longitude, year, month, day);

		// clear() resets all fields, including milliseconds, so the base is exactly midnight GMT
		// of the chosen date.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// Refreshes sdf so a change to the 12/24 hour setting shows up the next time the times are
		// drawn.
		hourType();
		// Example: a sunrise of 21600 seconds is 06:00 GMT, which shows as 01:00 in a zone five
		// hours behind GMT.
		String sunriseString = getFormattedTime(calendar, (int) sunriseTime,
				timeZone, sdf);
		String sunsetString = getFormattedTime(calendar, (int) sunsetTime,
				timeZone, sdf);
		// Both strings are computed even without a location, but only shown when the coordinates
		// are not the -1 value.
		if (latitude != -1 && longitude != -1) {
			tvSunriseTime.setText(sunriseString);
			tvSunsetTime.setText(sunsetString);
		} else {
			tvSunriseTime
					.setText(R.string.txt_film_sun_calculator_sun_default);
			tvSunsetTime.setText(R.string.txt_film_sun_calculator_sun_default);
		}
	}

	private String getFormattedTime(Calendar calendar, int time,
			TimeZone timeZone, DateFormat format) {
		// The calendar and the format are cloned so the shared midnight base and sdf are not
		// changed by adding seconds or switching zones.
		calendar = (Calendar) calendar.clone();
		calendar.add(Calendar.SECOND, time);
		format = (DateFormat) format.clone();
		calendar.setTimeZone(timeZone);
		// The format's zone decides the displayed hour; the calendar only supplies the instant.
		format.setTimeZone(timeZone);
		return format.format(calendar.getTime());
	}

	/**
	 * custom Switch Button {@link SwitchButtonView}
	 */
	private void setSwitchButtonInit() {
		// Tab 0 is the current location and tab 1 the manual location; the click callback uses the
		// same indexes.
		sbSetLocation
				.setText(new int[] {
						R.string.txt_film_sun_calculator_location_current,
						R.string.txt_film_sun_calculator_location_manual });
		sbSetLocation
				.setTabTextSize(0, 16);
		sbSetLocation
				.setTabTextSize(1, 16);
		if (!isFromSettingToMap) {
			sbSetLocation.setSelected(false);
		} else {
			sbSetLocation.setSelected(true);
			findViewById(R.id.line_set_sun_location).setVisibility(View.VISIBLE);
			textSunSetLocationSelect
					.setText(getSharedPreferences(
							"codak_lck_spsn", MODE_PRIVATE)
							.getString("Manual_Set_Location",
									locationPlaceStr));
			// Coordinates are stored as strings; the default is the current value, so missing keys
			// leave the coordinates unchanged.
			latitude = Double.valueOf(SharedPreferrenceUtil.getString(this,
					"SunCalculator_latitude",
					"" + latitude));
			longitude = Double.valueOf(SharedPreferrenceUtil.getString(this,
					"SunCalculator_longitude",
					"" + longitude));
		}
		/** according to position set data */
		sbSetLocation
				.setListener(new SwitchButtonView.ISwitchButtonListener() {

					@Override
					public void onClickCallBack(int index) {
						// Saves the chosen mode, with true meaning manual.
						SettingHelperUtil.getInstance(SunCalculatorActivity.this)
								.setLocationSwitch(1 == index);
						if (1 == index) {
							findViewById(R.id.line_set_sun_location).setVisibility(View.VISIBLE);
							
							textSunSetLocationSelect.setText(getSharedPreferences(
									"codak_lck_spsn", MODE_PRIVATE)
									.getString("Manual_Set_Location",
											locationPlaceStr));
							latitude = Double.valueOf(SharedPreferrenceUtil.getString(SunCalculatorActivity.this,
									"SunCalculator_latitude",
									"" + latitude));
							longitude = Double.valueOf(SharedPreferrenceUtil.getString(SunCalculatorActivity.this,
									"SunCalculator_longitude",
									"" + longitude));
							// Uses the year, month and day already stored, so the chosen date is
							// kept when switching tabs.
							setSunRiseAndSetData(latitude, longitude, year, month, day);
						} else {
							findViewById(R.id.line_set_sun_location).setVisibility(View.INVISIBLE);
							
							// Without a device fix the default text is shown and the coordinates
							// are left as they were.
							if (currentLocation == null) {
								tvSunriseTime
										.setText(R.string.txt_film_sun_calculator_sun_default);
								tvSunsetTime
										.setText(R.string.txt_film_sun_calculator_sun_default);
								return;
							}
							latitude = currentLocation.getLatitude();
							longitude = currentLocation.getLongitude();
							setSunRiseAndSetData(latitude, longitude, year, month, day);
						}
											}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Goes back to the main screen without finishing this one.
		case R.id.menu_to_superior_contents:

			startActivity(new Intent(this, FimMainActivity.class));
			break;
		case R.id.icon_sun_calculator_setting:
			startActivity(new Intent(this, SettingActivity.class));
			this.overridePendingTransition(R.anim.layout_activity_right_to_left,
					R.anim.layout_activity_left_to_right);
			break;
		case R.id.view_nope_ui:
			// Hides the overlay and clears isFromMain so onResume does not show it again.
			viewNopeUi.setVisibility(View.GONE);
			isFromMain = false;
			break;
		case R.id.text_sun_set_location_select:
			// The location picker opens only when ConnectionNetUtil reports a connection;
			// otherwise the no-network dialog is shown.
			if (!ConnectionNetUtil.isConnected(this)) {
				WarnUtil.showNoNetDialog(SunCalculatorActivity.this);
			} else {
				startActivity(new Intent(this, LocationEntySelectActivity.class));
				this.overridePendingTransition(
						R.anim.layout_activity_right_to_left,
						R.anim.layout_activity_left_to_right);
			}
			break;
		case R.id.et_get_datetime:
			// The popup opens only if it is not already showing; the setting icon is swapped for a
			// confirm icon, whose click closes the popup and swaps them back.
			if (menuWindow == null || !menuWindow.isShowing()) {
				initPopoWindown(null);

				iconRetailLabDataOk.setVisibility(View.VISIBLE);
				sunCalculatorSetting.setVisibility(View.GONE);
				iconRetailLabDataOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuWindow.dismiss();
						sunCalculatorSetting.setVisibility(View.VISIBLE);
						iconRetailLabDataOk.setVisibility(View.GONE);
					}
				});

			}
			break;
		default:
			break;
		}
	}

	private void initPopoWindown(ProcessSelectCallback callback) {
		// Anchored at the bottom centre of the date area.
		menuWindow.showAtLocation(
				(View) findViewById(R.id.sun_calculator_set_data),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
		menuWindow.setOutsideTouchable(false);

	}

	// sunrise & sunset
	public void calculateSunrise(double latitude, double longitude, Date date) {

		// Despite its name, this only splits the date into year, 1-based month and day in the
		// default zone; setSunRiseAndSetData computes the times.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);

	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onResume() {
		super.onResume();
		boolean isCustom = SharedPreferrenceUtil.getBoolean(this,
				"Setting_Is_Custom_Zone");
		String zoneString = SharedPreferrenceUtil.getString(this,
				"Setting_Custom_Zone", "EDT - America/New_York");
		if (isCustom) {
			// Shows the abbreviation before the first dash, e.g. "EDT - America/New_York" gives
			// "Based on EDT time zone".
			mTvTimeZoneName.setText("Based on " + zoneString.split("-")[0].trim() + " time zone");
		} else {
			mTvTimeZoneName.setText("(Based on your current time zone)");
		}
		// The overlay shows only when the setting flag is on and the screen was opened from the
		// menu.
		if (SettingHelperUtil.isShowUI && isFromMain) {
			viewNopeUi.setVisibility(View.VISIBLE);
		} else {
			viewNopeUi.setVisibility(View.GONE);
		}
		/** set Sun rise and sun set data */
		setSunRiseAndSetData(latitude, longitude, year, month, day);
	}

	/**
	 * Client for the App Indexing API.
	 */
	private GoogleApiClient client;
	/**
	 * Created in initData and shut down in onDestroy.
	 */
	private SingleThreadPool pool;

	@Override
	public void onStart() {
		super.onStart();

		// report the page view to the App Indexing API
		client.connect();
		// Reports this screen as viewed; onStop ends the same action before disconnecting.
		Action viewAction = Action
				.newAction(
						Action.TYPE_VIEW,
						"SunCalculator Page",
						Uri.parse("http://host/path"),
						Uri.parse("android-app://com.ralrilin.mobile.film.activity/http/host/path")
				);
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();

		// end the page view in the App Indexing API
		Action viewAction = Action
				.newAction(
						Action.TYPE_VIEW,
						"SunCalculator Page",
						Uri.parse("http://host/path"),
						Uri.parse("android-app://com.ralrilin.mobile.film.activity/http/host/path")
				);
		// The view is ended while the client is still connected, before disconnect on the next
		// line.
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}

	/**
	 * Updates requested in getLocationLongitudeLatitude arrive here but change nothing; the
	 * coordinates come only from the last known fix.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the pool created in initData and the location updates.
		pool.shutdown();
		locationManager.removeUpdates(this);
		menuWindow = null;
		System.gc();
		// Unregisters the receiver registered in onCreate.
		ConnectionNetUtil.unregisterReceiver(SunCalculatorActivity.this,
				myReceiver);
	}

	/**
	 * judge whether it can to return
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the main screen is opened.
		startActivity(new Intent(this, FimMainActivity.class));

	}

	/** 12or 24hours to swap(12 and 24 hours) */
	private void hourType() {
		// Re-reads the setting on each call; e.g. 18:30 shows as "18:30" with "HH:mm" and "06:30
		// PM" with "hh:mm aa".
		isHours24 = SettingHelperUtil.getInstance(this).getHoursSwitch();
		if (isHours24) {// 24
			sdf = new SimpleDateFormat("HH:mm");
		} else {
			sdf = new SimpleDateFormat("hh:mm aa");
		}

	}
}
