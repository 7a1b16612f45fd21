/*
 * Tests WheelView with the app's adapter on a view measured 300 pixels wide and laid out by hand,
 * turned by real touch events and by setCurrentItem. The test class is itself the changing and
 * scrolling listener, so every event lands in one log as start, old>new or finish. The asserts
 * check both the final item and the order of events. After each drag or animated move the looper
 * clock runs two seconds, so the scroll comes to rest before anything is read.
 */
package com.ralrilin.mobile.film.view.wheelview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wheel with the app's ArrayWheelAdapter, whose last argument is the item shown as current. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest implements OnWheelChangedListener, OnWheelScrollListener {
	private static final String[] ITEMS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * One log for all events of a test; it is cleared before each further part.
	 */
	private final List<String> log = new ArrayList<String>();

	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		log.add(oldValue + ">" + newValue);
	}

	public void onScrollingStarted(WheelView wheel) {
		log.add("start");
	}

	public void onScrollingFinished(WheelView wheel) {
		log.add("finish");
	}

	/**
	 * Three visible items make each item a third of the laid-out height, which dragUp relies on;
	 * the listeners are added after setCurrentItem, so the starting item is not logged.
	 */
	private WheelView wheel(int current, boolean cyclic) {
		WheelView wheel = new WheelView(context);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(context, ITEMS, current));
		wheel.setVisibleItems(3);
		wheel.setCyclic(cyclic);
		wheel.setCurrentItem(current);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
		wheel.addChangingListener(this);
		wheel.addScrollingListener(this);
		return wheel;
	}

	/**
	 * The event time is downTime plus time, so the wheel sees how fast the finger moved; x stays
	 * at 150.
	 */
	private static void touch(View view, long downTime, long time, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + time, action, 150, y, 0));
	}

	/** Drags up by each count of items in turn, slowly enough that no fling follows, then lets go. */
	private static void dragUp(WheelView wheel, float... items) {
		long down = SystemClock.uptimeMillis();
		float y = wheel.getHeight() - 10;
		float h = wheel.getHeight() / 3;
		touch(wheel, down, 0, MotionEvent.ACTION_DOWN, y);
		for (int i = 0; i < items.length; i++) {
			touch(wheel, down, 100 * (i + 1), MotionEvent.ACTION_MOVE, y - items[i] * h);
		}
		float end = y - items[items.length - 1] * h;
		// Holding the last point until 100 ms before release leaves the finger still, so letting
		// go has no speed to fling with.
		touch(wheel, down, 1900, MotionEvent.ACTION_MOVE, end);
		touch(wheel, down, 2000, MotionEvent.ACTION_UP, end);
		// Two seconds of looper clock let the settle animation finish before the item is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void dragTurnsItemByItemAndComesToRestOnTheNearestItem() {
		WheelView wheel = wheel(2, false);
		// let go three quarters of the way to the third item: the wheel settles on it
		dragUp(wheel, 1, 2, 2.75f);
		assertEquals(5, wheel.getCurrentItem());
		// Each item crossed reports its own change, in order, between start and finish.
		assertEquals(Arrays.asList("start", "2>3", "3>4", "4>5", "finish"), log);

		// a third of an item the other way springs back
		log.clear();
		dragUp(wheel, -1 / 3f);
		assertEquals(5, wheel.getCurrentItem());
		assertEquals(Arrays.asList("start", "finish"), log);
	}

	@Test
	public void cyclicWheelWrapsPastTheLastItemAndOtherWheelsStopThere() {
		WheelView cyclic = wheel(8, true);
		dragUp(cyclic, 1, 2, 3);
		assertEquals(1, cyclic.getCurrentItem());
		// From 8, three items up pass 9, then wrap to 0 and 1.
		assertEquals(Arrays.asList("start", "8>9", "9>0", "0>1", "finish"), log);

		log.clear();
		WheelView plain = wheel(8, false);
		dragUp(plain, 1, 2, 3);
		assertEquals(9, plain.getCurrentItem());
		// The plain wheel stops at 9, the last of the ten items, so only 8>9 is reported.
		assertEquals(Arrays.asList("start", "8>9", "finish"), log);
	}

	@Test
	public void setCurrentItemJumpsOrScrollsThroughTheItemsBetween() {
		WheelView wheel = wheel(2, false);
		wheel.setCurrentItem(4);
		assertEquals(4, wheel.getCurrentItem());
		// Without animation the jump is one change, straight from 2 to 4.
		assertEquals(Arrays.asList("2>4"), log);

		log.clear();
		wheel.setCurrentItem(1, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, wheel.getCurrentItem());
		// With animation each item passed is reported, inside start and finish.
		assertEquals(Arrays.asList("start", "4>3", "3>2", "2>1", "finish"), log);
	}

	@Test
	public void currentItemStandsOutInTheAdaptersViews() {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, ITEMS, 3);
		// setTextColor takes a color resource id, which the adapter resolves for the items that
		// are not current.
		adapter.setTextColor(R.color.black);
		TextView current = (TextView) adapter.getItem(3, null, null);
		TextView other = (TextView) adapter.getItem(4, null, null);
		assertEquals("3", current.getText().toString());
		assertEquals(context.getResources().getColor(R.color.black), other.getCurrentTextColor());
		assertNotEquals(other.getCurrentTextColor(), current.getCurrentTextColor());
		assertTrue((current.getTypeface().getStyle() & Typeface.BOLD) != 0);
		assertFalse(other.getTypeface().isBold());
	}
}
