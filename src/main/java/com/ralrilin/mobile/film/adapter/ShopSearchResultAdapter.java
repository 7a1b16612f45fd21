/*
 * Shows store search results, one row per DataStoreInfo, with company name, address, a
 * city/country/postcode line, phone and a distance. updateStores swaps in a new list and
 * refreshSelectedPosition records a selected index. Both call notifyDataSetChanged so the list
 * view rebinds its rows. Rows reuse the shop-item layout with the buy icon hidden, caching their
 * views in a ViewHolder stored as the tag.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.DataStoreInfo;
import com.ralrilin.mobile.film.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchResultAdapter extends BaseAdapter {

    private ArrayList<DataStoreInfo> data;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * -1 until refreshSelectedPosition sets a real row index.
     */
    private int selectedPosition = -1;

    public ShopSearchResultAdapter(Context context, List<DataStoreInfo> list) {
	mInflater = LayoutInflater.from(context);
	// The cast needs the caller to pass an ArrayList; any other List type throws
	// ClassCastException here and in updateStores.
	data = (ArrayList<DataStoreInfo>) list;
	this.context = context;
    }

    public void updateStores(List<DataStoreInfo> list) {
	data = (ArrayList<DataStoreInfo>) list;
	notifyDataSetChanged();
    }

    public void refreshSelectedPosition(int position) {
	this.selectedPosition = position;
	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
	// A null list reports zero rows, so getView is never asked to index into it.
	return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
	// Returns the position itself as a boxed Integer, not the store at that position.
	return position;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	ViewHolder holder = null;
	if (convertView == null) {
	    holder = new ViewHolder();
	    convertView = mInflater.inflate(R.layout.lab_locator_shop_item, null);
	    holder.iconCart = (ImageView) convertView
		    .findViewById(R.id.iv_shop_item_buy_icon);
	    holder.iconCart.setVisibility(View.GONE);
	    holder.tvShopName = (TextView) convertView
		    .findViewById(R.id.tv_shop_name);
	    holder.tvShopAddressName = (TextView) convertView
		    .findViewById(R.id.tv_shop_address);
	    holder.tv_city_search = (TextView) convertView
		    .findViewById(R.id.tv_city_search);
	    holder.tv_phone = (TextView) convertView
		    .findViewById(R.id.tv_phone);
	    holder.tv_shop_distance = (TextView) convertView
		    .findViewById(R.id.tv_shop_distance);

	    convertView.setTag(holder);

	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	DataStoreInfo item = data.get(position);
	String distance = "";
	// Stores whose country name is "US" or "United States", in any letter case, get miles; every
	// other store keeps kilometres.
	if (item.getCountryName().equalsIgnoreCase("US") || item.getCountryName().equalsIgnoreCase("United States")) {
	    // Converts kilometres to miles and rounds to one decimal: 5 km × 0.6213712 = 3.106856, ×
	    // 10 = 31.07, rounded to 31, ÷ 10 = 3.1, shown as "3.1mi".
	    double arroundTen = Math.round((item.getDistanceToShop() * 0.6213712) * 10.0)/10.0;
	    distance = arroundTen + "mi";// km to miles, one decimal
	}else{
	    distance = item.getDistanceToShop() + "km";
	}
	String companyName = item.getCompanyName();
	Log.i("name////","" +item.getCountryName());
	String address = item.getAddress();
	// Builds the second address line, for example city "Paris", country "France", postcode "75001"
	// gives "Paris,France,  75001".
	String city = item.getCityName() + "," + item.getCountryName() + ",  "
		+ item.getPostCode();
	String phone = item.getBusinessPhone();
	holder.tvShopName.setText(companyName);
	FontUtils.setFontSize(holder.tvShopName);
	holder.tvShopAddressName.setText(address);
	holder.tv_city_search.setText(city);
	holder.tv_phone.setText(phone);
	holder.tv_shop_distance.setText(distance);
	return convertView;
    }

    static class ViewHolder {
	public ImageView iconCart;
	public TextView tvShopName;
	public TextView tvShopAddressName;
	public TextView tv_city_search;
	public TextView tv_phone;
	public TextView tv_shop_distance;
    }

}
