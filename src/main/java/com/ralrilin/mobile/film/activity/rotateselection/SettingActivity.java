/*
 * Settings screen for the 12- or 24-hour clock format and for the time zone, both saved to
 * preferences as they change. onCreate reads the hour format, builds the views, resolves the
 * stored or default zone in initData and attaches the click handlers. onResume then restores
 * whether the zone is automatic or custom. Tapping the zone label opens a wheel popup whose
 * listener records the chosen entry and its index in fields. The confirm icon saves those fields
 * and shows the part of the entry before the first dash.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.util.SettingHelperUtil;
import com.ralrilin.mobile.film.util.SharedPreferrenceUtil;
import com.ralrilin.mobile.film.view.SwitchButtonView;
import com.ralrilin.mobile.film.view.SwitchButtonView.ISwitchButtonListener;
import com.ralrilin.mobile.film.view.wheelview.SettingWheelPopupWindow;
import com.ralrilin.mobile.film.view.wheelview.SettingWheelPopupWindow.OnSelectedTimeZoneListener;

import java.util.TimeZone;

public class SettingActivity extends Activity implements OnClickListener {

	private TextView menuToSuperiorContents;
	private TextView txtTopBarName;
	private SwitchButtonView bt_set_hour;
	/**
	 * Loaded before initView because setSwitchButtonInit reads it to choose the selected tab.
	 */
	private boolean isHours24;
	/**
	 * Full time zone entry in the array's format. Only the text before the first dash is
	 * displayed, but the whole entry is saved.
	 */
	private String customTimeZoneStr;
	private SettingWheelPopupWindow menuWindow = null;
	public static TextView btn_edt_wheel_show;
	private ImageView ivClickSetAutomatically;
	private ImageView icon_retail_lab_data_ok;
	private String[] timeZones = null;
	/**
	 * Set in onResume from the stored flag, and flipped by the automatic switch.
	 */
	private boolean isAutomaticZone;

	private String defaultTimeZoneStr = "";
	/**
	 * Stays 0 until the wheel reports a selection.
	 */
	private int customTimeZoneIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		isHours24 = SettingHelperUtil.getInstance(SettingActivity.this)
				.getHoursSwitch();
		initView();
		initData();
		setEvent();
	}

	private void initView() {
		txtTopBarName = (TextView) this.findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.action_settings);
		menuToSuperiorContents = (TextView) this
				.findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);

		ivClickSetAutomatically = (ImageView) findViewById(R.id.iv_click_set_automatically);
		bt_set_hour = (SwitchButtonView) findViewById(R.id.bt_set_hour);
		setSwitchButtonInit();
		btn_edt_wheel_show = (TextView) findViewById(R.id.btn_edt_wheel_show);
		icon_retail_lab_data_ok = (ImageView) findViewById(R.id.icon_retail_lab_data_ok);

	}

	private void initData() {
		timeZones = getResources().getStringArray(R.array.txt_wet_zoom);

		TimeZone tz = TimeZone.getDefault();
		if (tz != null) {
			defaultTimeZoneStr = tz.getID();
		} else {
			// Fallback entry used if there is no default zone.
			defaultTimeZoneStr = "EDT-America/New_York";
		}

		// A stored custom zone wins. Otherwise the array entry that contains the device zone ID is
		// used, for example one containing America/New_York.
		customTimeZoneStr = SharedPreferrenceUtil.getString(
				SettingActivity.this, "Setting_Custom_Zone",
				matchForTimeZone(timeZones, defaultTimeZoneStr));
		// An entry such as EDT-America/New_York is shown as EDT.
		btn_edt_wheel_show.setText(customTimeZoneStr.split("-")[0].trim());
	}

	/**
	 * Returns the first entry that contains the ID as a substring. If no entry matches, the ID
	 * itself is returned, and an empty array yields an empty string.
	 */
	private String matchForTimeZone(String[] datas, String timeZoneStr) {
		String result = "";
		for (int i = 0; i < datas.length; i++) {
			if (datas[i].contains(timeZoneStr)) {
				result = datas[i];
				break;
			} else {
				result = timeZoneStr;
			}
		}
		return result;
	}

	/**
	 * 初始化按钮组件的样式
	 */
	private void setSwitchButtonInit() {
		int[] textID = { R.string.txt_setting_time_format_hour_24,
				R.string.txt_setting_time_format_hour_12 };
		bt_set_hour.setText(textID);

		bt_set_hour.setTabTextSize(0, 16);
		bt_set_hour.setTabTextSize(1, 16);
		// The selected tab stands for 12-hour, so the 24-hour format leaves it unselected.
		if (isHours24)
			bt_set_hour.setSelected(false);
		else
			bt_set_hour.setSelected(true);
		bt_set_hour.setListener(new ISwitchButtonListener() {

			@Override
			public void onClickCallBack(int type) {

				// Type 1 is the 12-hour tab and saves false; any other type saves the 24-hour
				// format.
				if (1 == type) {

					SettingHelperUtil.getInstance(SettingActivity.this)
							.setHoursSwitch(false);
				} else {

					SettingHelperUtil.getInstance(SettingActivity.this)
							.setHoursSwitch(true);
				}
			}
		});
	}

	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		ivClickSetAutomatically.setOnClickListener(this);
		btn_edt_wheel_show.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			onBackPressed();
			break;
		/**
		 * setAutomatic action
		 */
		case R.id.iv_click_set_automatically:
			// In automatic mode the switch shows on and the zone picker is hidden. The preference
			// below stores the inverse.
			if (isAutomaticZone) {
				ivClickSetAutomatically.setImageResource(R.drawable.switch_off);
				btn_edt_wheel_show.setVisibility(View.VISIBLE);
				isAutomaticZone = false;

				// Leaving automatic mode re-reads the stored custom zone, falling back to the
				// device zone ID, and writes it back so that the key holds a value from then on.
				customTimeZoneStr = SharedPreferrenceUtil.getString(
						SettingActivity.this, "Setting_Custom_Zone",
						defaultTimeZoneStr);

				SharedPreferrenceUtil.saveString(SettingActivity.this,
						"Setting_Custom_Zone", customTimeZoneStr);
			} else {
				ivClickSetAutomatically.setImageResource(R.drawable.switch_on);
				btn_edt_wheel_show.setVisibility(View.INVISIBLE);
				isAutomaticZone = true;
			}
			// Written on every toggle, in either direction.
			SharedPreferrenceUtil.saveBoolean(SettingActivity.this,
					"Setting_Is_Custom_Zone", !isAutomaticZone);
			break;
		case R.id.btn_edt_wheel_show:
			// The callback is null; the selection reaches this activity through the listener set
			// in initPopoWindown.
			initPopoWindown(timeZones, null);
			for (int i = 0; i < timeZones.length; i++) {

				Log.i("item///" + i, timeZones[i]);
			}

			icon_retail_lab_data_ok.setVisibility(View.VISIBLE);
			break;
		}
		// The confirm listener is attached again on every click handled here, including the back
		// label. It dismisses menuWindow, and the icon is made visible only when the popup is
		// opened.
		icon_retail_lab_data_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				menuWindow.dismiss();
				btn_edt_wheel_show.setText(customTimeZoneStr.split("-")[0]
						.trim());

				Log.i("customTimeZoneStr////", customTimeZoneStr + "");
				SharedPreferrenceUtil.saveString(SettingActivity.this,
						"Setting_Custom_Zone", customTimeZoneStr);

				SharedPreferrenceUtil.saveInt(SettingActivity.this,
						"Setting_Custom_Zone_Index", customTimeZoneIndex);

				icon_retail_lab_data_ok.setVisibility(View.GONE);
			}
		});
	}

	private void initPopoWindown(String[] timeZones, ProcessSelectCallback callback) {
		menuWindow = new SettingWheelPopupWindow(this, this, timeZones, callback);

		// Anchored at the bottom centre over line_setting; touches outside the popup do not
		// dismiss it.
		menuWindow.showAtLocation((View) findViewById(R.id.line_setting),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOutsideTouchable(false);
		menuWindow
				.setOnSelectedTimeZoonListener(new OnSelectedTimeZoneListener() {

					@Override
					public void onSelectedTimeZone(String type) {
						// These callbacks only update the fields; nothing is saved until the
						// confirm icon is tapped.
						customTimeZoneStr = type;
					}

					@Override
					public void onSelectedTimeZoneIndex(int currentTimeZoneIndex) {

						customTimeZoneIndex = currentTimeZoneIndex;
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to the screen, so the switch always matches the
		// stored flag rather than an earlier field value.
		if (SharedPreferrenceUtil.getBoolean(SettingActivity.this,
				"Setting_Is_Custom_Zone")) {
			ivClickSetAutomatically.setImageResource(R.drawable.switch_off);
			btn_edt_wheel_show.setVisibility(View.VISIBLE);
			isAutomaticZone = false;
		} else {
			ivClickSetAutomatically.setImageResource(R.drawable.switch_on);
			btn_edt_wheel_show.setVisibility(View.INVISIBLE);
			isAutomaticZone = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (menuWindow != null)
			menuWindow.dismiss();
		menuWindow = null;
		// The static view is let go unless a newer settings screen has already taken it.
		if (btn_edt_wheel_show != null && btn_edt_wheel_show.getContext() == this)
			btn_edt_wheel_show = null;

	}
}
