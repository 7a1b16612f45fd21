/*
 * A popup that slides up from the bottom with two wheel pickers, one over the caller's minute
 * strings and one over the caller's second strings. Pressing the done label turns the current
 * picks into a zero-padded minute string and a second string starting with ":", passes both to the
 * ProcessSelectCallback, and dismisses the popup. A touch that ends above the inner layout closes
 * it without calling the callback. The adapters and the done handler read the two arrays passed
 * in. Minute entries must parse as integers, and so must second entries that contain a colon once
 * it is removed.
 */
package com.ralrilin.mobile.film.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class SetCustomProcessPopupWindow extends PopupWindow {
    private View mMenuView;
    private WheelView mins;
    private WheelView sconds;
    private String[] min;
    private String[] second;
    private Context context;
    private ProcessSelectCallback callback;
    private boolean scrolling = false;
    private TextView txtProcessDone;

    public SetCustomProcessPopupWindow(final Activity context, View.OnClickListener itemsOnClick,
                                       ProcessSelectCallback callback, final String[] min, final String[] second) {
        super(context);
        this.context = context;
        this.min = min;
        this.second = second;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.wheel_custom_process_item_time, null);
        mMenuView.findViewById(R.id.line_txt_process_done).setVisibility(View.VISIBLE);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.AnimBottom);
        // 0xb0000000 is ARGB black at alpha 0xb0 (176 of 255), so the backdrop dims what lies
        // behind the popup by about 69%.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // This is the top edge of pop_layout_2 inside the content view. An ACTION_UP at
                // y=120 against a top of 300 lands on the dimmed strip and dismisses. Returning
                // true consumes every touch on the content view, including touches below that
                // edge.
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
        mins = (WheelView) mMenuView.findViewById(R.id.wheel_view_min);
        mins.setVisibleItems(60);
        // The third argument is the wheel's index at this moment. The change listeners below
        // rebuild the adapter with the new index whenever the selection moves.
        mins.setViewAdapter(new ArrayWheelAdapter<String>(context, min, mins.getCurrentItem()));
        sconds = (WheelView) mMenuView.findViewById(R.id.wheel_view_second);
        sconds.setVisibleItems(60);
        sconds.setViewAdapter(new ArrayWheelAdapter<String>(context, second, sconds.getCurrentItem()));
        mins.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
        sconds.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each change of the second wheel installs a fresh adapter built from the wheel's
                // current index.
                sconds.setViewAdapter(new ArrayWheelAdapter<String>(context, second, sconds.getCurrentItem()));
            }
        });
        mins.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The second minute listener does the rebuilding for the minute wheel. The
                // listener above it has an empty body.
                mins.setViewAdapter(new ArrayWheelAdapter<String>(context, min, mins.getCurrentItem()));
            }
        });
        mins.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                // The scrolling field tracks only the minute wheel.
                scrolling = true;

            }

            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;

            }
        });
        // Both wheels start at index 1, the second entry of each array, not at index 0.
        mins.setCurrentItem(1);
        sconds.setCurrentItem(1);
        txtProcessDone = (TextView) mMenuView.findViewById(R.id.txt_process_done_time);
        txtProcessDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int mins_item = mins.getCurrentItem();
                int second_item = sconds.getCurrentItem();

                String mins_info = "";
                String second_info = "";
                // Integer.parseInt throws NumberFormatException if the minute entry is not a plain
                // integer. For example, "5" becomes "05" and "12" stays "12".
                int minuteValue = Integer.parseInt(min[mins_item]);
                if (minuteValue < 10)
                    mins_info = "0" + minuteValue;
                else
                    mins_info = minuteValue + "";

                // An entry without a colon gives an empty second part, so the callback gets only
                // the minutes. With a colon, ":5" is stripped to 5 and gives ":05", and ":30"
                // gives ":30".
                if (second[second_item].contains(":")) {
                    int secondValue = Integer.parseInt(second[second_item].replaceAll(":", ""));
                    if (secondValue < 10) {
                        // a total of 00:00 is bumped to 00:01
                        if (secondValue == 0 && minuteValue == 0) {
                            second_info = ":0" + (secondValue + 1);
                        } else {
                            second_info = ":0" + secondValue;
                        }
                    } else
                        second_info = ":" + secondValue;
                } else {
                    second_info = "";
                }

                // The callback runs before dismiss, so it runs while the popup is still showing.
                callback.callbackTime(mins_info, second_info);
                dismiss();
            }
        });

    }

}
