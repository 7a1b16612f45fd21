/*
 * Feeds a list with three fixed rows for one store: a phone row showing the store's business
 * phone, a directions row and a website row. Every row reads from the single DataStoreInfo given
 * to the constructor, and getItem returns that same object for any position. getView reuses the
 * shop-item layout, hides its city and phone fields, and caches the remaining views in a
 * ViewHolder stored as the row's tag.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.DataStoreInfo;

public class LocationDetailsMoreOptionsAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound at that moment.
	 */
	ViewHolder holder;
	public static class ViewHolder {
		ImageView imgIcon;
		TextView tvName;
		TextView tvContent;
		ImageView imgArrows;
	}
	
	private Context mContext;
	private DataStoreInfo dataStoreInfo;
	
	public LocationDetailsMoreOptionsAdapter(Context context, DataStoreInfo dataStoreInfo) {
		mContext = context;
		this.dataStoreInfo = dataStoreInfo;
	}

	@Override
	public int getCount() {
		// The fixed count matches the three cases (0, 1, 2) handled by the switch in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return dataStoreInfo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.lab_locator_shop_item, null);
			holder = new ViewHolder();
			// The shared shop-item layout has city and phone lines that these option rows do not
			// use, so they are hidden once when the row is first inflated.
			convertView.findViewById(R.id.tv_city_search).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_phone).setVisibility(View.GONE);
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.iv_shop_item_buy_icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_shop_address);
			// The single-argument setTextSize takes scaled pixels, so the content line is 12sp.
			holder.tvContent.setTextSize(12);
			holder.imgArrows = (ImageView) convertView.findViewById(R.id.iv_arrows);
			convertView.setTag(holder);
			
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The position alone decides the row: 0 binds the store's phone number, 1 and 2 bind fixed
		// title and content strings and show the arrow.
		switch (position) {
		case 0:
			holder.imgIcon.setImageResource(R.drawable.caricon_phone);
			holder.tvName.setText(R.string.more_options_phone_num_title);
			holder.tvContent.setText(dataStoreInfo.getBusinessPhone());
			break;

		case 1:
			holder.imgIcon.setImageResource(R.drawable.caricon_car);
			holder.tvName.setText(R.string.more_options_get_direction_title);
			holder.tvContent.setText(R.string.more_options_get_direction_content);
			holder.imgArrows.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.imgIcon.setImageResource(R.drawable.caricon_location);
			holder.tvName.setText(R.string.more_options_view_website_title);
			holder.tvContent.setText(R.string.more_options_view_website_content);
			holder.imgArrows.setVisibility(View.VISIBLE);
		default:
			break;
		}
		return convertView;
	}
	
}
