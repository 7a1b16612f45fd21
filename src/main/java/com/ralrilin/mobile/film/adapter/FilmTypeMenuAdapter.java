/*
 * Shows film types grouped into three sticky-header sections, with one list row per section and a
 * grid of film box images in each row. The constructor loads the fixed section starts and their
 * titles from string resources. getView fills the row's grid through addGridViewTypeData and
 * attaches a click listener that maps the row and the tapped grid cell to a detail activity.
 * getHeaderId, getHeaderView and the SectionIndexer methods all derive the section from
 * mSectionIndices, so with starts 0, 1 and 2 each row is its own section.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmMAXHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTMAXFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTRIFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTACHROMEHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTARHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAEightHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAHundredActivity;
import com.ralrilin.mobile.film.gadget.TypeFilmGridView;
import com.ralrilin.mobile.film.util.FontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 胶卷类型列表适配器
 *
 */
public class  FilmTypeMenuAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
	private final Context mContext;
	/**
	 * Starting list position of each section, in ascending order. getSectionForPosition relies on
	 * that order, and mSectionLetters is sized from this array's length.
	 */
	private int[] mSectionIndices;
	/**
	 * Section titles, indexed the same way as mSectionIndices.
	 */
	private String[] mSectionLetters;
	private LayoutInflater mInflater;
	/**
	 * 每种胶卷类型的图片
	 */
	private int imagesTypeFilm[][] ={
		{R.drawable.fd_filmbox_e100_e6_2x},
		{R.drawable.fd_100_tmax_2x, R.drawable.fd_filmbox_320_trix_2x, R.drawable.fd_400_tmax_2x, 
		R.drawable.fd_filmbox_400_trix_2x, R.drawable.fd_filmbox_p3200_bw_2x},
		{R.drawable.fd_ektar_100_x, R.drawable.fd_filmbox_portra_160_2x, R.drawable.fd_filmbox_portra_400_2x, R.drawable.fd_filmbox_portra_800_2x}
	};

	public FilmTypeMenuAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// mSectionIndices must be set before getSectionLetters runs, because that method sizes its
		// array from it.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	//定义头部分组
	private int[] getSectionIndices() {
		int[] sectionIndices = new int[3];
		sectionIndices[0] = 0;
		sectionIndices[1] =  1;
		sectionIndices[2] = 2;
		return sectionIndices;
	}

	//定义分组标题
	private String[] getSectionLetters() {
		String[] letters = new String[mSectionIndices.length];
		letters[0] = mContext.getResources().getString(R.string.txt_color_reversal_film);
		letters[1] = mContext.getResources().getString(R.string.txt_back_white_film);
		letters[2] = mContext.getResources().getString(R.string.txt_color_negative_film);
		return letters;
	}

	@Override
	public int getCount() {
		// There is one list row per film category, not per film, so the count is the number of
		// inner arrays.
		return imagesTypeFilm.length;
	}

	@Override
	public Object getItem(int position) {
		return imagesTypeFilm[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int listPosition, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.film_type_list_item_layout, parent, false);
			holder.gridviewTypeFilm=(TypeFilmGridView) convertView.findViewById(R.id.gridview_color_negative_film);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The grid adapter is rebuilt on every bind because a recycled row may still show another
		// category's images.
		addGridViewTypeData(imagesTypeFilm[listPosition], R.layout.girdview_type_film_item,R.id.film_type_infor, R.id.film_type_infor_name, holder.gridviewTypeFilm);
		// A fresh listener is set on each bind so that it captures this row's listPosition;
		// otherwise a recycled row would keep the routing of the row it last showed.
		holder.gridviewTypeFilm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView,
					int position, long id) {
				// The outer switch picks the category by list row and the inner switch picks the
				// film by grid cell; cells with no matching case do nothing.
				switch (listPosition) {
				case 0:
					switch (position) {
					case 0:
						//彩色反转片-100
						Intent intent0=new Intent(mContext, TypeFilmColorFilmEKTACHROMEHundredActivity.class);
						mContext.startActivity(intent0);
						break;

					default:
						break;
					}
					break;
				case 1:
					switch (position) {
					case 0:
						
						//黑白胶卷 – TMAX 100
						Intent intent1=new Intent(mContext, TypeFilmBalckFilmMAXHundredActivity.class);
						mContext.startActivity(intent1);
						
						break;
					case 1:
						
						//黑白胶卷 – Tri-X 320
						Intent intent2=new Intent(mContext, TypeFilmBalckFilmTRIFourHundredActivity.class);
						mContext.startActivity(intent2);
						
						break;
					case 2:
						
						//黑白胶卷 – TMAX 400
						Intent intent3=new Intent(mContext, TypeFilmBalckFilmTMAXFourHundredActivity.class);
						mContext.startActivity(intent3);
						
						break;
					case 3:
					
						//黑白胶卷 -  Tri-X 400
						Intent intent4=new Intent(mContext, TypeFilmBalckFilmTRIFourHundredActivity.class);
						mContext.startActivity(intent4);
						
						break;
						
					case 4:
						
						//黑白胶卷 – TMAX P3200
						Intent intent5=new Intent(mContext, TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity.class);
						mContext.startActivity(intent5);
						
						break;

					default:
						break;
					}
					break;
					
				case 2:
					switch (position) {
					case 0:
						
						//彩色负片--Ektar 100
						Intent intent6=new Intent(mContext, TypeFilmColorFilmEKTARHundredActivity.class);
						mContext.startActivity(intent6);
						
						break;
					case 1:
						
						//彩色负片--Portra 160
						Intent intent7=new Intent(mContext, TypeFilmColorFilmPORTRAHundredActivity.class);
						mContext.startActivity(intent7);
						
						break;
					case 2:
						
						//彩色负片--Professional Portra 400
						Intent intent8=new Intent(mContext, TypeFilmColorFilmPORTRAFourHundredActivity.class);
						mContext.startActivity(intent8);
						
						break;
					case 3:
						
						//彩色负片--Professional Portra 800
						Intent intent9=new Intent(mContext, TypeFilmColorFilmPORTRAEightHundredActivity.class);
						mContext.startActivity(intent9);
						
						break;

					default:
						break;
					}
					
					
					break;

				default:
					break;
				}
				
				
			}
			
		});
		return convertView;
		
	}
	
	

	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		// With one row per section, the section equals the position here; for example, position 2
		// gives section 2.
		final int sectionPosition = getSectionForPosition(position);
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.header_film_type, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.tv_header_name);
			
			holder.layout=(FrameLayout) convertView.findViewById(R.id.layout_type_film);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// Font and fake bold are applied on every bind, not only on inflate, so recycled headers
		// are styled too.
		FontUtils.setFontStyle(mContext, holder.text, "WhitneyK-Bold.otf");
		//header text is the section title
		String headerText = mSectionLetters[sectionPosition];
		holder.text.getPaint().setFakeBoldText(true);
		holder.text.setText(headerText);
		
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows that share an id share one sticky header; here every row gets its own.
		return getSectionForPosition(position);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range section numbers are clamped to the first or last section instead of
		// throwing.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the section before the first start that is greater than position. For position
		// 1, i=0 fails (1<0) and i=1 fails (1<1), then i=2 passes (1<2), so the result is section
		// 1. Positions at or past the last start fall through to the last section.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}
	
	class HeaderViewHolder {
		TextView text;
		FrameLayout layout;
		
	}

	/**
	 * Caches the row's grid so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		RelativeLayout layout;
		TypeFilmGridView gridviewTypeFilm;
	}
	
	/**
	 * 添加数据到GerdView
	 * @param ms 
	 * @param gridviewLayoutId
	 * @param imageViewId
	 * @param textViewId
	 * @param gridview
	 */
		private void addGridViewTypeData(int[] ms,int gridviewLayoutId,int imageViewId,int textViewId,TypeFilmGridView gridview){
			// Each map becomes one grid cell. SimpleAdapter binds the itemImage value to
			// imageViewId and the itemText value to textViewId, pairing keys and view ids in the
			// order of the from and to arrays.
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < ms.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("itemImage", ms[i]);
				map.put("itemText", "");
				items.add(map);  
			}
			SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, items,  
					gridviewLayoutId, new String[] { "itemImage" ,"itemText"},  
					new int[] {imageViewId,textViewId });  
			gridview.setAdapter(simpleAdapter);
		}
}
