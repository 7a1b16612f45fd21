package com.ralrilin.mobile.film.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A ListAdapter that also supplies a header view and header ID per position. Positions with equal
 * header IDs belong to the same header group.
 */
public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {

    /**
     * Get a View that displays the header data at the specified position in the
     * data set.
     * 
     * @param position
     *            The position of the item within the adapter's data set whose
     *            header view we want.
     * @param convertView
     *            The old view to reuse, if possible. Note: You should check
     *            that this view is non-null and of an appropriate type before
     *            using. If it is not possible to convert this view to display
     *            the correct data, this method can create a new view.
     * @param parent
     *            The parent that this view will eventually be attached to
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Get the header ID for the group at position. This ID must be unique
     * among headers and not change.
     * 
     * @param position
     *            The position for which we want the header ID.
     * 
     * @return The current underlying headerId for the given position.
     */
    long getHeaderId(int position);
}
