/*
 * Shows a string array, used for time zones, on a three-row wheel in a popup with the done button
 * hidden. The constructor sets window properties, then runs initView, initData and setEvent in
 * that order: views must be found before data is bound, and the adapter field exists before the
 * change listener starts replacing it. The starting item is a saved integer preference. During a
 * scroll each change copies the current entry into a static button on SettingActivity; when the
 * scroll finishes, a registered OnSelectedTimeZoneListener receives the entry and then its index.
 */
package com.ralrilin.mobile.film.view.wheelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.rotateselection.SettingActivity;
import com.ralrilin.mobile.film.adapter.ArrayWheelAdapter;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.util.SharedPreferrenceUtil;

public class SettingWheelPopupWindow extends PopupWindow {

	private View mMenuView;
	private WheelView mWheelTimeZone;
	private String[] timeZones;
	/**
	 * Replaced with a fresh adapter on every wheel change.
	 */
	private ArrayWheelAdapter wheelTextAdapter;
	/**
	 * Shared by the scroll and change listeners: true only between scroll start and finish.
	 */
	private boolean scrolling = false;
	private RelativeLayout mRelativeLyProcessDone;
	/**
	 * Optional; when null, finishing a scroll only clears the scrolling flag.
	 */
	private OnSelectedTimeZoneListener onSelectedTimeZoneListener;
	public interface OnSelectedTimeZoneListener{
        public void onSelectedTimeZone(String timeZone);
    	 public void onSelectedTimeZoneIndex(int index);}
	private Context context;
	private ProcessSelectCallback callback;
	/**
	 * The array is kept by reference and indexed by the wheel's current item everywhere below.
	 */
	public SettingWheelPopupWindow(Activity context, OnClickListener itemsOnClick, final String[] timeZones,
								   final ProcessSelectCallback callback) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.wheel_process_item, null);
		this.context = context;
		this.timeZones = timeZones;
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.AnimBottom);
		this.callback = callback;
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#B0000000"));
		this.setBackgroundDrawable(dw);
		// initData reads the views initView found, so swapping these calls would hit null fields.
		initView();
		initData();
		setEvent();
	}
	private void initView() {
		mWheelTimeZone = (WheelView) mMenuView.findViewById(R.id.wheel_view);
		mRelativeLyProcessDone = (RelativeLayout) mMenuView.findViewById(R.id.line_txt_process_done);
	}

	private void initData() {
		//not show process complete btn
		mRelativeLyProcessDone.setVisibility(View.GONE);
		mWheelTimeZone.setVisibleItems(3);

		// The saved index must lie within timeZones, since it is used to select the wheel's
		// starting item.
		int index = SharedPreferrenceUtil.getInt(context, "Setting_Custom_Zone_Index",0);
		wheelTextAdapter = new ArrayWheelAdapter(context, timeZones,index);
		mWheelTimeZone.setViewAdapter(wheelTextAdapter);
		// This runs before setEvent adds the change listener, so the initial selection triggers
		// neither the adapter rebuild nor the SettingActivity update.
		mWheelTimeZone.setCurrentItem(index);
	}

	private void setEvent() {
		// Touching above the popup content dismisses it
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches released above the top edge of the content layout dismiss the popup;
				// returning true consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		mWheelTimeZone.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Both callbacks fire in order, name first and index second, for the same current
				// item.
				if (onSelectedTimeZoneListener != null) {	
					// getCurrentItem indexes timeZones directly, so the wheel and this array must
					// stay in step.
					String timeZone = timeZones[mWheelTimeZone.getCurrentItem()];
					onSelectedTimeZoneListener.onSelectedTimeZone(timeZone);
					onSelectedTimeZoneListener.onSelectedTimeZoneIndex(wheel.getCurrentItem());
				}
				// Cleared only after the listener returns, so changes fired during the callbacks
				// still count as scrolling.
				scrolling = false;
			}
		});
		mWheelTimeZone.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Rebuilt from getCurrentItem on every change, whether or not a scroll is in
				// progress.
				wheelTextAdapter = new ArrayWheelAdapter(context, timeZones,mWheelTimeZone.getCurrentItem());
				mWheelTimeZone.setViewAdapter(wheelTextAdapter);
				// Only changes during a scroll update the activity's button; changes outside a
				// scroll just rebuild the adapter.
				if (scrolling) {
					int currentItem = mWheelTimeZone.getCurrentItem();
					// Writes to a static field of SettingActivity, so that view must be set before
					// the user scrolls.
					SettingActivity.btn_edt_wheel_show.setText(timeZones[currentItem]);
				}
            
			}
        });
    }
	/**
	 * Replaces any earlier listener; passing null stops notifications, as the null check on scroll
	 * finish allows.
	 */
	public void setOnSelectedTimeZoonListener(OnSelectedTimeZoneListener onSelectedTimeZoneListener) {
		this.onSelectedTimeZoneListener = onSelectedTimeZoneListener;
	}
}
