/*
 * Each screen listener is wrapped in the library's listener type, so callbacks hand the screen
 * this subclass rather than the library's base class. A null listener is passed on as null, which
 * clears the library's listener instead of wrapping nothing.
 */
package com.ralrilin.mobile.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * StickyListHeaders' list, with listener interfaces that hand this view to the screens.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

	/**
	 * Same arguments as the library's offset callback, with the list typed as this subclass.
	 */
	public interface OnStickyHeaderOffsetChangedListener {
		void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
	}

	public interface OnStickyHeaderChangedListener {
		void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
	}

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A new wrapper is made on each call, replacing any earlier one.
	 */
	public void setOnStickyHeaderOffsetChangedListener(final OnStickyHeaderOffsetChangedListener listener) {
		super.setOnStickyHeaderOffsetChangedListener(listener == null ? null
				: new se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderOffsetChangedListener() {
					@Override
					public void onStickyHeaderOffsetChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView l,
							View header, int offset) {
						// The outer instance is passed instead of l, which is the same list but
						// typed as the base class.
						listener.onStickyHeaderOffsetChanged(StickyListHeadersListView.this, header, offset);
					}
				});
	}

	/**
	 * Works like the offset setter, forwarding item position and header id unchanged.
	 */
	public void setOnStickyHeaderChangedListener(final OnStickyHeaderChangedListener listener) {
		super.setOnStickyHeaderChangedListener(listener == null ? null
				: new se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderChangedListener() {
					@Override
					public void onStickyHeaderChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView l,
							View header, int itemPosition, long headerId) {
						listener.onStickyHeaderChanged(StickyListHeadersListView.this, header, itemPosition, headerId);
					}
				});
	}
}
