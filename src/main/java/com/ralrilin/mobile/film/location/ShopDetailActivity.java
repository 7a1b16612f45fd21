/*
 * Shows one retail store, read from the launching Intent under "DATASTOREINFO": its name, address,
 * distance, which film services it offers, a list of contact options and an embedded map with one
 * marker. onCreate builds the views, fills them from the store and then wires the listeners. The
 * map arrives later through onMapReady, which centers on the store and adds the marker. The click
 * handlers share state set during setup: dataStoreInfo, distance and distance_state drive the unit
 * toggle, and zoomState drives switching the map between an inset and a full-screen layout.
 */
package com.ralrilin.mobile.film.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.adapter.LocationDetailsMoreOptionsAdapter;
import com.ralrilin.mobile.film.bean.DataStoreInfo;
import com.ralrilin.mobile.film.util.FontUtils;
import com.ralrilin.mobile.film.view.ShowDialog;

import java.util.List;

public class ShopDetailActivity extends FragmentActivity implements View.OnClickListener, OnMapReadyCallback,
		GoogleMap.OnMarkerClickListener {

	private TextView menuToSuperiorContents;
	private TextView txtTopBarName;
	private TextView tv_shop_detail_name;
	private TextView tv_shop_detail_name_map;
	private TextView textview_process_film;
	private TextView tvKilometer;
	private TextView tvShopAdressDetail;
	private ListView listShopDetail;
	private SupportMapFragment vMapFragment;
	private GoogleMap googleMap;
	private DataStoreInfo dataStoreInfo;
	private RelativeLayout relalyMapContainer;
	private FrameLayout map_detail_shop;
	private RelativeLayout relalyInfoContainer;
	private ImageView ivMapDetailZoom;
	private View view;
	/**
	 * Stays null if initData returns early; neither branch of the zoom button handler then
	 * matches, so taps do nothing.
	 */
	private ZoomState zoomState;
	/**
	 * Distance to the store rounded to one decimal and shown with a "km" suffix; it stays 0 when
	 * initData returns early.
	 */
	private double distance = 0;
	private final int DISTANCE_KM = 1;
	private final int DISTANCE_MILE = 2;
	/**
	 * Unit that tvKilometer currently shows; tapping the text flips it.
	 */
	private int distance_state = DISTANCE_KM;
	private LatLng locationLatlng;
	List<DataStoreInfo> stores;

	enum ZoomState {
		ZOOMOUT, ZOOMIN
	}

	/**
	 * initView must run before initData, which writes into the views it looks up, and setEvent
	 * runs last, once the state its handlers read is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		initView();
		initData();
		setEvent();
	}

	private void initView() {

		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.str_contents_retail_locator_detail);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);

		tv_shop_detail_name = (TextView) findViewById(R.id.tv_shop_detail_name);
		tv_shop_detail_name_map = (TextView) findViewById(R.id.tv_shop_detail_name_map);
		tvKilometer = (TextView) findViewById(R.id.tv_km);
		tvShopAdressDetail = (TextView) findViewById(R.id.tv_shop_adress_detail);
		listShopDetail = (ListView) findViewById(R.id.list_shop_detail);
		listShopDetail.setDividerHeight(0);
		// The map fragment is added in code into the map_detail_shop frame; the GoogleMap itself
		// only becomes usable in onMapReady.
		vMapFragment = new SupportMapFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.map_detail_shop, vMapFragment).commit();

		ivMapDetailZoom = (ImageView) findViewById(R.id.iv_map_details_zoom);
		relalyMapContainer = (RelativeLayout) findViewById(R.id.map_cotainer);
		relalyInfoContainer = (RelativeLayout) findViewById(R.id.info_container);
		map_detail_shop = (FrameLayout) findViewById(R.id.map_detail_shop);
		initMap();
		textview_process_film = (TextView) findViewById(R.id.textview_process_film);
	}

	private void initMap() {
		vMapFragment.getMapAsync(this);
	}

	/**
	 * If the store or the current location is missing, this returns before any view is filled, the
	 * list gets no adapter and zoomState stays null.
	 */
	private void initData() {

		dataStoreInfo = (DataStoreInfo) getIntent().getSerializableExtra(
				"DATASTOREINFO");
		LatLng currentLatLng = MarkersToMapUtil.getLocation(this);
		if (dataStoreInfo == null || currentLatLng == null) {
			Log.e("locationLatlng", "locationLatlng ids null");
			return;
		}
		distance = MarkersToMapUtil.getDistanceFromMap(currentLatLng, new LatLng(dataStoreInfo.getLatitude(),
				dataStoreInfo.getLongitude()));
		// Rounds to one decimal, e.g. 3.456 becomes Math.round(34.56) = 35, then 35 / 10.0 = 3.5.
		distance = Math.round(distance * 10) / 10.0;
		String address = dataStoreInfo.getAddress() + " , "
				+ dataStoreInfo.getCityName() + " "
				+ dataStoreInfo.getCountryName();
		distance = Math.round(distance * 10) / 10.0;
		// US stores show miles by default, all others kilometers
		if (dataStoreInfo.getCountryName().equalsIgnoreCase("US") ||
				dataStoreInfo.getCountryName().equalsIgnoreCase("United States")) {
			// Converts kilometers to miles with the same one-decimal rounding: 3.5 * 0.6213712 =
			// 2.17, Math.round(21.75) = 22, giving "2.2mi".
			String mil = (Math.round(distance * 0.6213712 * 10) / 10.0) + "mi";
			tvKilometer.setText(mil);
			distance_state = DISTANCE_MILE;
		} else {
			tvKilometer.setText(distance + "km");
			distance_state = DISTANCE_KM;
		}
		tvShopAdressDetail.setText(address);
		tv_shop_detail_name.setText(dataStoreInfo.getCompanyName());
		FontUtils.setFontSize(tv_shop_detail_name);

		tv_shop_detail_name_map.setText(dataStoreInfo.getCompanyName());
		initMoreOptions();
		// The button starts in ZOOMIN, so the first tap expands the map to full screen.
		zoomState = ZoomState.ZOOMIN;
		// Both services give the process-and-sell text, selling alone gives the sells text,
		// processing alone gives the process text, and neither leaves the text as the layout set
		// it.
		if (dataStoreInfo.getSellFilm().equalsIgnoreCase("yes")) {
			if (dataStoreInfo.getProcessFilm().equalsIgnoreCase("yes")) {
				textview_process_film
						.setText(R.string.txt_shop_detail_textview_process_film_process_sells);
			} else {
				textview_process_film
						.setText(R.string.txt_shop_detail_textview_sells_film);
			}
		} else {
			if (dataStoreInfo.getProcessFilm().equalsIgnoreCase("yes")) {
				textview_process_film
						.setText(R.string.txt_shop_detail_textview_process_film_process);
			}
		}

	}

	/**
	 * Reads the store from the Intent again instead of using the field set in initData, then
	 * animates to the store at zoom level 12 before adding its marker.
	 */
	@Override
	public void onMapReady(GoogleMap map) {

		googleMap = map;
		dataStoreInfo = (DataStoreInfo) getIntent().getSerializableExtra(
				"DATASTOREINFO");
		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(dataStoreInfo.getLatitude(), dataStoreInfo
						.getLongitude()), 12));
		addMarkersToMap();
	}

	/**
	 * The adapter receives the whole store; its row positions 0 to 2 match the cases in the item
	 * click listener in setEvent.
	 */
	private void initMoreOptions() {
		LocationDetailsMoreOptionsAdapter moreOptionsAdapter = new LocationDetailsMoreOptionsAdapter(
				this, dataStoreInfo);
		listShopDetail.setAdapter(moreOptionsAdapter);
	}

	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		// distance always holds kilometers, so the miles text is recomputed on each toggle rather
		// than stored.
		tvKilometer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (distance_state == DISTANCE_MILE) {
					tvKilometer.setText(distance + "km");
					distance_state = DISTANCE_KM;
				} else if (distance_state == DISTANCE_KM) {
					String mil = (Math.round(distance * 0.6213712 * 10) / 10.0) + "mi";

					tvKilometer.setText(mil);
					distance_state = DISTANCE_MILE;
				}
			}
		});
		listShopDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Uri uri;
				// Row 0 shows the phone number, row 1 opens the store coordinates in a maps URL,
				// row 2 opens the store's website, and any other row is ignored.
				switch (position) {
				case 0:
					// The dialog only displays the number with an OK button; it does not start a
					// call.
					ShowDialog dialog = new ShowDialog(ShopDetailActivity.this, getResources().getString(R.string.more_options_phone_num),
					                                   getResources().getString(R.string.more_options_phone_num_context) + " "
							                                   + dataStoreInfo.getBusinessPhone()
							, getResources().getString(R.string.txt_processing_ok));
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					break;
				case 1:
					// The query part is the store's "latitude,longitude", so the viewer drops a
					// pin at the same point as the marker here.
					uri = Uri
							.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
									+ dataStoreInfo.getLatitude() + ","
									+ dataStoreInfo.getLongitude());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				case 2:
					uri = Uri.parse(dataStoreInfo.getWebSite());
					Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
					// An empty site or one without a scheme has no app to open it.
					try {
						startActivity(webIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		});

		// ZOOMIN expands the map: it hides the info block, shows the store name over the map and
		// lets the container fill its parent. ZOOMOUT restores the info block, the fixed height
		// and the side margins from the dimension resources.
		ivMapDetailZoom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (zoomState == ZoomState.ZOOMIN) {
					zoomState = ZoomState.ZOOMOUT;
					ivMapDetailZoom
							.setImageResource(R.drawable.mapzoomoutbtnlarge);
					relalyInfoContainer.setVisibility(View.GONE);
					tv_shop_detail_name_map.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					relalyMapContainer.setLayoutParams(layoutParams);
				} else if (zoomState == ZoomState.ZOOMOUT) {
					zoomState = ZoomState.ZOOMIN;
					ivMapDetailZoom
							.setImageResource(R.drawable.mapzoominbtnlarge);
					relalyInfoContainer.setVisibility(View.VISIBLE);
					tv_shop_detail_name_map.setVisibility(View.GONE);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							(int) getResources().getDimension(
									R.dimen.map_detail_shop_height));
					layoutParams.setMargins(
							(int) getResources().getDimension(
									R.dimen.map_detail_shop_margin_left),
							0,
							(int) getResources().getDimension(
									R.dimen.map_detail_shop_margin_right), 0);
					relalyMapContainer.setLayoutParams(layoutParams);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Runs the back handling and also finishes, so the activity closes even if back handling
		// would not.
		case R.id.menu_to_superior_contents:
			onBackPressed();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing until onMapReady has set googleMap. The info window adapter is installed before
	 * the marker is added, and any exception from building the marker is printed and leaves the
	 * map without a marker.
	 */
	public void addMarkersToMap() {
		MarkerOptions markerOpt = null;
		if (googleMap != null) {
			setInfoWindow();
			try {
				markerOpt = createMapMaker(dataStoreInfo);
				googleMap.addMarker(markerOpt);
				googleMap.getUiSettings().setMapToolbarEnabled(false);
				googleMap.setOnMarkerClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returning null from getInfoWindow keeps the default window frame and fills it with
	 * getInfoContents. That method inflates a fresh view per call, hides the address field and
	 * shows only the company name at size 14.
	 */
	public void setInfoWindow() {
		GoogleMap.InfoWindowAdapter iwa = new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				Log.e("test", "getInfoContents" + marker);

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.location_find_store, null);
				TextView storeName = (TextView) view
						.findViewById(R.id.infoWindow_findStore_storeName);

				TextView storeAddress = (TextView) view
						.findViewById(R.id.infoWindow_findStore_storeaddress);
				storeAddress.setVisibility(View.GONE);
				if (googleMap != null) {
					storeName.setText(dataStoreInfo.getCompanyName());
					storeName.setTextSize(14);
				}
				return view;
			}
		};
		if (googleMap != null) {
			googleMap.setInfoWindowAdapter(iwa);
		}

	}

	/**
	 * Static and independent of the activity's fields: it places a flat marker with the location
	 * icon at the given store's coordinates.
	 */
	public static MarkerOptions createMapMaker(DataStoreInfo storeInfo)
			throws Exception {
		LatLng latlng = new LatLng(storeInfo.getLatitude(),
				storeInfo.getLongitude());
		Log.e("LatLng/", "latitude=" + latlng.latitude
				+ ",longitude=" + latlng.longitude);
		return new MarkerOptions()
				.position(latlng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_location)).flat(true);
	}

	/**
	 * First jumps the camera to the store, then animates to the point getMoveLatLngToCenter
	 * computes from the map frame and the map. Returning true consumes the click, so the map's
	 * default centering and info window handling do not also run, and the window is opened
	 * explicitly instead.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		googleMap
				.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
						dataStoreInfo.getLatitude(), dataStoreInfo
								.getLongitude())));
		googleMap.animateCamera(CameraUpdateFactory
				.newLatLng(MarkersToMapUtil.getMoveLatLngToCenter(
						map_detail_shop, googleMap)));

		marker.showInfoWindow();
		return true;
	}

}
