/*
 * Lets the user type a place name, looks it up off the UI thread and, on success, stores the
 * coordinates and the typed text in shared preferences before opening the map settings screen. The
 * search button and the keyboard search action run the same steps: trim the text, hide the
 * keyboard, warn on empty input, and otherwise queue a GetLatLngFromStrTask on the single-thread
 * pool together with mHander. mHander then reads the result from the message, and either saves the
 * values and navigates or shows a no-location dialog.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.location.SettingToMapActivity;
import com.ralrilin.mobile.film.thread.GetLatLngFromStrTask;
import com.ralrilin.mobile.film.thread.SingleThreadPool;
import com.ralrilin.mobile.film.util.SettingHelperUtil;
import com.ralrilin.mobile.film.util.SharedPreferrenceUtil;
import com.ralrilin.mobile.film.util.WarnUtil;

/**
 * 位置信息输入界面
 */
public class LocationEntySelectActivity extends Activity implements
		View.OnClickListener {

	private Button btnSearGo;
	private EditText etInputText;
	/** The last text submitted for lookup. */
	private String locatioInputStr;
	private LatLng mLatlng;
	private SingleThreadPool pool;
	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_enty_select);
		initView();
		initData();
		setEvent();
	}

	private void initView() {
		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.title_location_entry);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);

		btnSearGo = (Button) findViewById(R.id.sear_go);
		etInputText = (EditText) findViewById(R.id.edit_input_text);
		menuToSuperiorContents.setText(R.string.txt_bar_back);
	}

	private void initData() {
		// Created before setEvent, so the click and editor listeners always have a pool to queue
		// onto.
		pool = new SingleThreadPool();
	}

	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		btnSearGo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				locatioInputStr = etInputText.getText().toString().trim();
				SettingHelperUtil.hideKey(clickedView, LocationEntySelectActivity.this);//隐藏软键盘
				// Trimming first means input made only of spaces counts as empty and gets the
				// error dialog instead of a lookup.
				if (TextUtils.isEmpty(locatioInputStr)) {
					WarnUtil.showErrorDialog(LocationEntySelectActivity.this);
				} else {
					// Queued as high priority. The task receives mHander so that its result can
					// come back as a message.
					pool.addHighPriorityTask(new GetLatLngFromStrTask(
							LocationEntySelectActivity.this, mHander,
							locatioInputStr));
				}
			}
		});
		etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes the search action, and any other key action falls
				// through to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SettingHelperUtil.hideKey(v, LocationEntySelectActivity.this);//隐藏软键盘
					locatioInputStr = etInputText.getText().toString()
							.trim();
					if (TextUtils.isEmpty(locatioInputStr)) {
						WarnUtil.showErrorDialog(LocationEntySelectActivity.this);
					} else {
						pool.addHighPriorityTask(new GetLatLngFromStrTask(
								LocationEntySelectActivity.this, mHander,
								locatioInputStr));
					}
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may show
	 * dialogs and start activities. It expects msg.obj to be a LatLng; null leads to the
	 * no-location dialog.
	 */
	Handler mHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLatlng = (LatLng) msg.obj;
			if (mLatlng != null) {

				// Coordinates are stored as strings by concatenation, so a latitude of 35.5 is
				// saved as "35.5".
				SharedPreferrenceUtil.saveString(
						LocationEntySelectActivity.this,
						"SunCalculator_latitude", mLatlng.latitude + "");
				SharedPreferrenceUtil.saveString(
						LocationEntySelectActivity.this,
						"SunCalculator_longitude", mLatlng.longitude + "");
				// The text that was submitted, not the field as it is when the reply arrives.
				String manule_location = locatioInputStr;
				// If a second lookup is submitted before the first reply arrives, locatioInputStr
				// already holds the newer text, and that is what gets saved.
				SharedPreferrenceUtil.saveString(getApplicationContext(), "Manual_Set_Location", manule_location);
				Intent intent = new Intent(LocationEntySelectActivity.this,
						SettingToMapActivity.class);
				startActivity(intent);
			} else {
				WarnUtil.showNoLocationEntryDialog(LocationEntySelectActivity.this);
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			// Only the top-bar label is routed here, and it behaves like the hardware back key.
			LocationEntySelectActivity.this.onBackPressed();
			break;
		}
	}
}
