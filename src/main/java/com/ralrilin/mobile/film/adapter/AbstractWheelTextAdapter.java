package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.view.wheelview.WheelViewAdapter;

/**
 * Wheel adapter whose items are text. An item is a TextView made in code, or a layout holding a
 * TextView. The item at currentItem, given by the subclass, is drawn bold in CURRENT_TEXT_COLOR;
 * callers build a new adapter when the wheel's current item changes.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** Item resource meaning a TextView made in code */
	private static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	private static final int DEFAULT_TEXT_SIZE = 20;
	private static final int ITEM_PADDING_DP = 8;

	protected Context context;
	protected LayoutInflater inflater;
	private int itemResourceId;
	private int itemTextResourceId;
	private int currentItem;
	private int textColor = DEFAULT_TEXT_COLOR;
	private int textSize = DEFAULT_TEXT_SIZE;
	private DataSetObservable dataSetObservable = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context, int currentItem) {
		this(context, TEXT_VIEW_ITEM_RESOURCE, 0, currentItem);
	}

	/**
	 * itemTextResource 0 means the layout's root view is the TextView.
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.currentItem = currentItem;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * colorResId is a colour resource, such as R.color.black.
	 */
	public void setTextColor(int colorResId) {
		this.textColor = ContextCompat.getColor(context, colorResId);
	}

	/**
	 * Size in sp.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		textView.setText(getItemText(index));
		configureTextView(textView);
		if (index == currentItem) {
			textView.setTextColor(ContextCompat.getColor(context, R.color.contents_text_color));
			textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new View(context);
		}
		return convertView;
	}

	/**
	 * Styles every item; subclasses may add to it. The current item's colour and weight are set
	 * after this.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setTextSize(textSize);
		view.setTypeface(Typeface.DEFAULT);
		view.setGravity(Gravity.CENTER);
		view.setLines(1);
	}

	private View getView(int resource, ViewGroup parent) {
		if (resource == TEXT_VIEW_ITEM_RESOURCE) {
			TextView view = new TextView(context);
			int padding = (int) (ITEM_PADDING_DP * context.getResources().getDisplayMetrics().density);
			view.setPadding(0, padding, 0, padding);
			return view;
		}
		return inflater.inflate(resource, parent, false);
	}

	private TextView getTextView(View view, int textResource) {
		if (textResource == 0) {
			return (TextView) view;
		}
		return (TextView) view.findViewById(textResource);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}
}
