/*
 * Supplies a sticky-header list of film-use names read from a string-array resource and grouped
 * into seven titled sections with hard-coded start rows. getSectionForPosition maps a row to its
 * section index, which getHeaderId returns and getHeaderView uses to pick the section title.
 * getPositionForSection maps back from a section to its first row. getView binds names in a medium
 * font, and headers use a book font over a translucent black background.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.util.FontUtils;

public class UseFilmMenuAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {

	private final Context mContext;
	private String[] mCountries;
	private int[] mSectionIndices;
	private String[] mSectionLetters;
	private LayoutInflater mInflater;

	public UseFilmMenuAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mCountries = context.getResources()
				.getStringArray(R.array.films_use_name_style);
		// Must run before getSectionLetters, which sizes its array from mSectionIndices.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	private int[] getSectionIndices() {
		// Each value is the first row of a section: rows 0–4 are section 0, 5–8 section 1, 9–12
		// section 2, 13 section 3, 14–17 section 4, 18–20 section 5, and 21 to the end section 6.
		return new int[] { 0, 5, 9, 13, 14, 18, 21 };
	}

	private String[] getSectionLetters() {
		
		// Titles are stored in the same order as the start rows, so mSectionLetters[i] names the
		// section beginning at mSectionIndices[i].
		String[] letters = new String[mSectionIndices.length];
		letters[0] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_commercial);
		letters[1] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_fast_action);
		letters[2] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_fine_art);
		letters[3] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_long_lenses);
		letters[4] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_nature);
		letters[5] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_portrait);
		letters[6] = mContext.getResources().getString(
				R.string.txt_film_to_use_menu_item_name_product);
		
		return letters;
	}

	@Override
	public int getCount() {
		return mCountries.length;
	}

	@Override
	public Object getItem(int position) {
		return mCountries[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.test_list_item_layout,
					parent, false);
			// The text view is looked up by the support library's R.id.text id, which the item
			// layout must therefore use.
			holder.text = (TextView) convertView.findViewById(android.support.v4.R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FontUtils.setFontStyle(mContext, holder.text, "WhitneyK-Medium.otf");
		holder.text.setText(mCountries[position]);

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		int p = getSectionForPosition(position);
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.header_film_use, parent,
					false);
			holder.text = (TextView) convertView.findViewById(R.id.text111);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.layout.setBackgroundResource(R.color.black);
		// Alpha 80 out of 255 leaves the black background about a third opaque.
		holder.layout.getBackground().setAlpha(80);
		FontUtils.setFontStyle(mContext, holder.text, "WhitneyK-Book.otf");
		holder.text.setTextSize(22);
		// header text is the section title
		String headerText = mSectionLetters[p];
		holder.text.setText(headerText);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// the section index serves as the header ID
		return getSectionForPosition(position);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped rather than rejected: 9 becomes 6 and returns row 21,
		// and -1 becomes 0 and returns row 0.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Finds the first start row beyond the position and steps back one section: position 10 is
		// not below 0, 5 or 9 but is below 13 at i = 3, so it returns 2. Positions past the last
		// start, such as 25, fall through to section 6.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		// The section titles double as the section objects that SectionIndexer hands to
		// fast-scroll.
		return mSectionLetters;
	}

	class HeaderViewHolder {
		TextView text;
		RelativeLayout layout;
	}

	class ViewHolder {
		TextView text;
		RelativeLayout layout;
	}

}
