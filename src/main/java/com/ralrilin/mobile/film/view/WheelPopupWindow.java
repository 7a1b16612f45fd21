/*
 * Shows a list of strings on a three-row wheel in a popup and hands the picked string to a
 * callback when the done text is tapped. The constructor inflates the layout, sets full width, a
 * background drawable and the bottom animation, then wires a touch listener, two change listeners
 * and a scroll listener on the wheel. The scrolling flag, set and cleared by the scroll listener,
 * decides whether the first change listener calls updateCities. The pick is read back as the
 * wheel's current item, used as an index into the same list.
 */
package com.ralrilin.mobile.film.view;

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
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.adapter.ArrayWheelAdapter;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.view.wheelview.OnWheelChangedListener;
import com.ralrilin.mobile.film.view.wheelview.OnWheelScrollListener;
import com.ralrilin.mobile.film.view.wheelview.WheelView;

import java.util.List;

public class WheelPopupWindow extends PopupWindow {
    private TextView txtProcessDone;
    private View mMenuView;
    private WheelView wheel_view;
    /**
     * True from onScrollingStarted until onScrollingFinished; while true, the first change
     * listener skips updateCities.
     */
    private boolean scrolling = false;
    private TextView tv_wheel_txt;
    /**
     * Kept so updateCities can build adapters after the constructor returns.
     */
    private Context context;
    private List<String> datas;
    private ProcessSelectCallback callback;

    /**
     * The list is indexed by the wheel's current item when done is tapped, so that item must be a
     * valid index into it.
     */
    public WheelPopupWindow(final Activity context, OnClickListener itemsOnClick, final List<String> datas, final ProcessSelectCallback callback) {
        super(context);
        this.context = context;
        this.datas = datas;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.wheel_process_item, null);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.AnimBottom);
        this.callback = callback;
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#B0000000"));
        this.setBackgroundDrawable(dw);
        // Touching above the popup content dismisses it
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the content layout, in the same coordinates as the touch, splits the
                // area above the content (dismiss) from the content itself.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, not only the
                // ones that dismiss.
                return true;
            }
        });

        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        wheelView.setVisibleItems(3);
        // The third argument gets the same index as the initial selection set further down.
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, datas, 1));
        wheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {
                    updateCities(wheelView, datas, newValue);
                }
            }
        });
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
            }
        });
        // Not gated by scrolling, so every change, mid-scroll included, replaces the adapter with
        // one built from getCurrentItem and default styling.
        wheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, datas, wheelView.getCurrentItem()));

            }
        });

        // Starts on the second entry, index 1.
        wheelView.setCurrentItem(1);
        txtProcessDone = (TextView) mMenuView.findViewById(R.id.txt_process_done);
        txtProcessDone.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Reads the index at tap time, so a wheel still settling yields whatever item is
                // current at that moment.
                int currentItem = wheelView.getCurrentItem();
                callback.callback(datas.get(currentItem));
                dismiss();
            }
        });


    }

    /**
     * Rebuilds the adapter with larger black text and keeps the wheel on the given item.
     */
    private void updateCities(WheelView wheel, List<String> datas, int index) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, datas, index);
        adapter.setTextSize(18);
        adapter.setTextColor(R.color.black);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(index);
    }
}
