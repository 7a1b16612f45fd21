/*
 * Lists film format names from a string-array resource under four sticky headers whose titles come
 * from string resources. Section starts are fixed positions in mSectionIndices, so they must match
 * the layout of the resource array. getSectionForPosition maps a row to its section for
 * getHeaderId, getHeaderView and the SectionIndexer. Each header gets a background per section and
 * a warning icon whose click opens FormatWarnIconActivity with an extra naming the section.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.thirdlevel.FormatWarnIconActivity;
import com.ralrilin.mobile.film.util.FontUtils;

/**
 * 胶卷Formats说明的适配器
 *
 */
public class  FormatsFilmMenuAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
	private final Context mContext;
	private int[] mSectionIndices;
	private String[] mSectionLetters;
	private LayoutInflater mInflater;
	/**
	 * Display names of the formats, one per list row; the order of the resource array decides
	 * which section each row falls in.
	 */
	private String[] mCountries;
	/**
	 * Scans the rows in order and returns the index of the first name ending in an asterisk, or -1
	 * if no name does.
	 */
	public int getFirstIncicatesItemPosition(){
		for (int i = 0; i < mCountries.length; i++) {
			String item=mCountries[i];
			if(item.endsWith("*")){
				return i;
			}
		}
		return -1;
	}

	public FormatsFilmMenuAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mCountries = context.getResources().getStringArray(R.array.formats_films_use_name);
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	private int[] getSectionIndices() {
		// Section starts: rows 0 to 8, 9 to 16, 17 to 23, and 24 onward. For position 12, the
		// tests 12<0 and 12<9 fail but 12<17 passes, so it lands in section 1.
		int[] sectionIndices = new int[4];
		sectionIndices[0] = 0;
		sectionIndices[1] = 9;
		sectionIndices[2] = 17;
		sectionIndices[3] = 24;
		return sectionIndices;
	}

	private String[] getSectionLetters() {
		String[] letters = new String[mSectionIndices.length];
		letters[0] = mContext.getResources().getString(R.string.txt_film_formats_menu_item_name_35);
		letters[1] = mContext.getResources().getString(R.string.txt_film_formats_menu_item_name_120_size);
		letters[2] = mContext.getResources().getString(R.string.txt_film_formats_menu_item_name_sheet_film);
		letters[3] = mContext.getResources().getString(R.string.txt_film_formats_menu_item_name_special_order);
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
			convertView = mInflater.inflate(R.layout.test_list_item_layout, parent, false);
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
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		final int sectionPosition = getSectionForPosition(position);
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text11);
			
			holder.ivWarnIcon=(ImageView) convertView.findViewById(R.id.iv_warn_icon);
			// Visibility is set only on inflate, and no bind path hides the icon, so every header
			// shows it.
			holder.ivWarnIcon.setVisibility(View.VISIBLE);
			holder.layout=(RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		FontUtils.setFontStyle(mContext, holder.text, "WhitneyK-Bold.otf");
		// Sections 0 to 2 each get their own picture, while section 3 takes the default branch.
		switch (sectionPosition) {
		case 0:
			holder.layout.setBackgroundResource(R.drawable.mm_35_film);
			break;
			
		case 1:
			holder.layout.setBackgroundResource(R.drawable.medium_format_film_2x);
			break;
		case 2:
			holder.layout.setBackgroundResource(R.drawable.sheetfilm_transparent_2x);
			break;

		default:
			// Special order has no picture; a recycled header must not keep another one's.
			holder.layout.setBackgroundResource(R.color.black);
			break;
		}
		// The listener is replaced on each bind so that it captures this header's sectionPosition.
		holder.ivWarnIcon.setOnClickListener(new View.OnClickListener(){

			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// The extra tells FormatWarnIconActivity which format page to show. For section 3
				// no extra is added, but the activity is still started.
				switch (sectionPosition) {
				case 0:
					intent.putExtra("TO_WARN_PAGE", "FILM_FORMATS_35");
					break;
				case 1:
					intent.putExtra("TO_WARN_PAGE", "FILM_FORMATS_SIZE_120");
					break;
				case 2:
					intent.putExtra("TO_WARN_PAGE", "SHEET_FILM");
					break;

				default:
					break;
				}
				
				intent.setClass(mContext, FormatWarnIconActivity.class);
				mContext.startActivity(intent);
			}
			
		});
		
		//header text is the section title
		String headerText = mSectionLetters[sectionPosition];
		holder.text.getPaint().setFakeBoldText(true);
		holder.text.setText(headerText);
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Returning the section index groups all rows of one section under a single sticky header.
		return getSectionForPosition(position);
	}

	@Override
	public int getPositionForSection(int section) {
		// Section numbers are clamped to the range 0 to 3; for example, 7 yields position 24.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		// Any position at or past 24 belongs to the last section.
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}
	
	class HeaderViewHolder {
		TextView text;
		ImageView ivWarnIcon;
		RelativeLayout layout;
		
	}

	class ViewHolder {
		TextView text;
		ImageView ivWarnIcon;
		RelativeLayout layout;
	}
}
