/*
 * A popup that slides up from the bottom with three wheels in the time layout: month names, day
 * numbers 1–31, and years 0–9999. All three start at today's date in GMT. The shared calendar
 * field holds the selected date. updateDays copies the wheels into it and clamps the day to the
 * chosen month's length. Whenever a wheel stops scrolling, the day wheel snaps back into range and
 * the calendar goes to the OnSelectedTimeListener if one is set. The constructor must call
 * initView first, because initDate and setEvent both use the wheel fields it fills.
 */
package com.ralrilin.mobile.film.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.adapter.ArrayWheelAdapter;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.view.wheelview.OnWheelChangedListener;
import com.ralrilin.mobile.film.view.wheelview.OnWheelScrollListener;
import com.ralrilin.mobile.film.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SetSunCalculatorPopuWindow extends PopupWindow {
    private View mMenuView;
    private WheelView month;
    private WheelView day;
    private WheelView year;
    private Context context;
    private ProcessSelectCallback callback;
    private boolean scrolling = false;
    private TextView txtProcessDone;
    private String[] months;
    private String[] years;
    private SimpleDateFormat sdf;
    private Calendar calendar;
    private Date sunRiseDate;
    private Date sunSetDate;

    public SetSunCalculatorPopuWindow(Context context, View.OnClickListener itemsOnClick,
                                      ProcessSelectCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.wheel_custom_process_item_time, null);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        initView();
        initDate();
        setEvent();
    }


    /**
     * The layout's minute, second and data wheels serve as month, day and year here. The year
     * wheel is made visible because only this popup uses it.
     */
    private void initView() {
        month = (WheelView) mMenuView.findViewById(R.id.wheel_view_min);
        day = (WheelView) mMenuView.findViewById(R.id.wheel_view_second);
        year = (WheelView) mMenuView.findViewById(R.id.wheel_view_data);
        year.setVisibility(View.VISIBLE);
    }

    private void initDate() {
        calendar = Calendar.getInstance();
        // Today's year, month and day are read in GMT, so near midnight the starting date can
        // differ from the local date.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The month and day wheels wrap from end to start. The year wheel does not.
        month.setCyclic(true);
        day.setCyclic(true);

        years = new String[10000];
        months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        // DAY_OF_MONTH is 1-based but the wheel index is 0-based, so the 15th becomes index 14.
        // MONTH is already 0-based, so index 0 matches months[0], "January".
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        initYearData(currentYear);
        initMonthData(currentMonth);
        initDayData(currentDay);
        // Brings the shared calendar in line with the wheels' starting positions.
        updateDays(year, month, day);
    }

    private void initYearData(int currentYear) {
        // Index i holds the string of i, so setCurrentItem(currentYear) lands on that year's
        // label. All 10000 entries and a new adapter are rebuilt on every call, and the change
        // listener makes that call on every wheel change.
        for (int i = 0; i < years.length; i++) {
            years[i] = (i) + "";
        }
        DateArrayAdapter yearAdapter = new DateArrayAdapter(context, years, currentYear);
        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(currentYear);
    }

    private void initMonthData(int currentmonth) {
        DateArrayAdapter monthAdapter = new DateArrayAdapter(context, months, currentmonth);
        month.setViewAdapter(monthAdapter);
        month.setCurrentItem(currentmonth);
    }

    private void initDayData(int currentDay) {
        // The list always has 31 days, whatever the month. Shorter months are handled by clamping
        // in updateDays and in the scroll-finished listener, not by shortening this list.
        int numDays = 31;
        String month_days[] = new String[numDays];

        for (int i = 0; i < month_days.length; i++) {
            month_days[i] = (i + 1) + "";
        }
        DateArrayAdapter dayAdapter = new DateArrayAdapter(context, month_days, currentDay);
        day.setViewAdapter(dayAdapter);
        day.setCurrentItem(currentDay);
    }

    public void setEvent() {
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout_2).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // One listener serves all three wheels, so a finished scroll on any of them re-validates
        // the day.
        year.addScrollingListener(scrollListener);
        month.addScrollingListener(scrollListener);
        day.addScrollingListener(scrollListener);

        year.addChangingListener(onWheelChangedListener);
        month.addChangingListener(onWheelChangedListener);
        day.addChangingListener(onWheelChangedListener);
    }

    OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Runs on any change of any wheel. It rebuilds all three adapters so each one's
            // current value follows the selection.
            initYearData(year.getCurrentItem());
            initMonthData(month.getCurrentItem());
            initDayData(day.getCurrentItem());
        }
    };

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            // Refreshes the calendar from the wheels before its month length is checked below.
            updateDays(year, month, day);
            Log.e("DEVTEST", day.getCurrentItem() + 1 + "::" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // clamp the day wheel to the length of the selected month
            if (day.getCurrentItem() + 1 > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                // In a 28-day month, picking the 31st gives 31 > 28, so the wheel animates to
                // index 27, which is the 28th.
                day.setCurrentItem(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1, true);
            }
            if (onSelectedTimeListener != null) {
                // The listener receives the shared calendar instance itself, so later wheel moves
                // change the same object it holds.
                onSelectedTimeListener.onSelectedTime(calendar);
            }
        }
    };

    /**
     * A scratch Calendar in the default zone finds the chosen month's length. The clamped day, the
     * year and the month are then written into the shared GMT calendar. Example: month index 3
     * (April, 30 days) with day index 30 gives 31 > 30, so the day is set to 30.
     */
    public void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar instance = Calendar.getInstance();
        // Setting day 1 keeps the scratch date inside the chosen month before its maximum is read.
        instance.set(year.getCurrentItem(), month.getCurrentItem(), 1);
        if (day.getCurrentItem() + 1 > instance.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            calendar.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
        }
        calendar.set(Calendar.YEAR, year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Draws wheel items in gray sans-serif. currentValue keeps the index given at construction,
     * and currentItem records the last index passed to getItem.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items, current);
            this.currentValue = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextColor(Color.GRAY);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * Optional. While it is null, selections are kept only in the calendar field.
     */
    private OnSelectedTimeListener onSelectedTimeListener;

    public void setOnSelectedTimeListener(OnSelectedTimeListener onSelectedTimeListener) {
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    public interface OnSelectedTimeListener {
        void onSelectedTime(Calendar calendar);
    }


}
