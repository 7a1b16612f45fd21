package com.ralrilin.mobile.film.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: a drag or fling turns it item by item, and it comes to rest with one item
 * centred between two lines. scrollingOffset is how far the items are moved down from that rest
 * position, so a positive offset brings earlier items towards the centre.
 */
public class WheelView extends View {

	private static final int SCROLL_MESSAGE = 0;
	private static final int FRAME_DELAY = 10;
	private static final int JUSTIFY_DURATION = 200;
	private static final int ANIMATION_DURATION = 400;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean isCyclic;

	private int itemHeight;
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private int lastScrollY;

	// Rows around the current item, built from the adapter when the current item or adapter
	// changes and drawn by onDraw; firstItem is the index of its first row.
	private LinearLayout itemsLayout;
	private int firstItem;
	private boolean itemsInvalid = true;

	private Scroller scroller;
	private GestureDetector gestureDetector;
	private Paint linePaint;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			itemsInvalid = true;
			requestLayout();
			invalidate();
		}
	};

	// Moves the scroller on a frame at a time; once it stops, the wheel is brought to rest.
	private Handler scrollHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = currY - lastScrollY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (!scroller.isFinished()) {
				sendEmptyMessageDelayed(SCROLL_MESSAGE, FRAME_DELAY);
			} else {
				justify();
			}
		}
	};

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			stopScroller();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrollingIfNeeded();
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			int min = -Integer.MAX_VALUE / 2;
			int max = Integer.MAX_VALUE / 2;
			if (!isCyclic) {
				min = -(viewAdapter.getItemsCount() - 1 - currentItem) * itemHeight - scrollingOffset;
				max = currentItem * itemHeight - scrollingOffset;
			}
			lastScrollY = 0;
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, min, max);
			startScroller();
			return true;
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		viewAdapter.registerDataSetObserver(dataObserver);
		itemsInvalid = true;
		requestLayout();
		invalidate();
	}

	/**
	 * Rows the wheel asks for when its height is not fixed by its layout.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/**
	 * A cyclic wheel goes on from the last item to the first; otherwise it stops at either end.
	 */
	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		itemsInvalid = true;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * An index outside the adapter's items is ignored. Animated, the wheel scrolls to the item
	 * (reporting each item it passes), unless it has not been measured yet.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		if (animated && itemHeight > 0) {
			int distance = (currentItem - index) * itemHeight - scrollingOffset;
			if (distance != 0) {
				lastScrollY = 0;
				scroller.startScroll(0, 0, 0, distance, ANIMATION_DURATION);
				startScroller();
			}
		} else if (index != currentItem) {
			scrollingOffset = 0;
			changeCurrentItem(index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeCurrentItem(int index) {
		int old = currentItem;
		currentItem = index;
		itemsInvalid = true;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	/**
	 * Moves the items by delta pixels; each whole item passed makes the next one current. A wheel
	 * that is not cyclic stops with its first or last item in the centre.
	 */
	private void doScroll(int delta) {
		int count = viewAdapter.getItemsCount();
		scrollingOffset += delta;
		int pos = currentItem - scrollingOffset / itemHeight;
		int offset = scrollingOffset % itemHeight;
		if (isCyclic) {
			pos = (pos % count + count) % count;
		} else if (pos < 0 || pos == 0 && offset > 0) {
			pos = 0;
			offset = 0;
		} else if (pos > count - 1 || pos == count - 1 && offset < 0) {
			pos = count - 1;
			offset = 0;
		}
		if (pos != currentItem) {
			changeCurrentItem(pos);
		}
		scrollingOffset = offset;
		invalidate();
	}

	/**
	 * Scrolls to the item nearest the centre, or ends the scroll when one is there already.
	 */
	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		int distance = -scrollingOffset;
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			distance += scrollingOffset > 0 ? itemHeight : -itemHeight;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		startScroller();
	}

	private void startScroller() {
		scrollHandler.removeMessages(SCROLL_MESSAGE);
		scrollHandler.sendEmptyMessage(SCROLL_MESSAGE);
		startScrollingIfNeeded();
	}

	private void stopScroller() {
		scroller.forceFinished(true);
		scrollHandler.removeMessages(SCROLL_MESSAGE);
	}

	private void startScrollingIfNeeded() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (itemHeight == 0) {
			return super.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		if (!gestureDetector.onTouchEvent(event)
				&& (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemHeight = 0;
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			View sample = viewAdapter.getItem(0, null, itemsLayout);
			sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = sample.getMeasuredHeight();
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		itemsInvalid = true;
	}

	private void buildItems() {
		itemsLayout.removeAllViews();
		int count = viewAdapter.getItemsCount();
		// one row more than half the height on each side, as the items may stand off centre
		int rows = getHeight() / itemHeight / 2 + 2;
		firstItem = currentItem - rows;
		for (int i = firstItem; i <= currentItem + rows; i++) {
			int index = isCyclic ? (i % count + count) % count : i;
			View view = index >= 0 && index < count ? viewAdapter.getItem(index, null, itemsLayout)
					: viewAdapter.getEmptyItem(null, itemsLayout);
			itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		itemsInvalid = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemHeight == 0) {
			return;
		}
		if (itemsInvalid) {
			buildItems();
		}
		int centerTop = (getHeight() - itemHeight) / 2;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		canvas.translate(0, centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
	}
}
