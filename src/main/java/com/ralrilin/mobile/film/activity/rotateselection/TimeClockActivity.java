/*
 * Full-screen countdown for one processing step. The StepInfo from the launching intent is handed
 * to the countdown text view, and the cancel button closes the screen.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.StepInfo;
import com.ralrilin.mobile.film.view.MCountDownTimerTextView;

public class TimeClockActivity extends Activity implements OnClickListener {
	private MCountDownTimerTextView tv_count_down_timer;
	private StepInfo stepInfo;
	private Button iv_time_clock_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_clock);
		initView();
		initData();
		setEvent();
	}

	private void initView() {
		iv_time_clock_cancel = (Button) findViewById(R.id.iv_time_clock_cancel);
		tv_count_down_timer = (MCountDownTimerTextView) this
				.findViewById(R.id.tv_count_down_timer);

	}

	private void initData() {
		Intent intent = this.getIntent();
		// The launching intent must carry extras; the caller puts the StepInfo under this key.
		stepInfo = (StepInfo) intent.getExtras().get(
				"STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES");
		Log.i("stepInfo", stepInfo + "");
		if (stepInfo != null) {
			// When the extra is absent, the view receives no step info and the screen just shows
			// the layout.
			tv_count_down_timer.setStepInfo(stepInfo);
		}
	}

	private void setEvent() {
		iv_time_clock_cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Cancelling only finishes this activity, which returns to the screen that started it.
		if (v.getId() == R.id.iv_time_clock_cancel)
			finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
