/*
 * Lets the user find stores within a radius of a typed place name or of the device's last known
 * location, and shows them as map markers and as a list sorted by distance. A search handler sets
 * the shared query fields (latitudeEdit, longitudeEdit, radius, inputCountry) and then starts
 * GetDataTask, which fetches stores off the UI thread. On completion, setOrderSortList keeps
 * stores flagged for processing that support the process chosen in the radio group, and sorts them
 * by distance from MarkersToMapUtil's location. A broadcast receiver and the mHander callback show
 * or hide the map and search views as connectivity changes. The map arrives asynchronously in
 * onMapReady, and location permission is requested from there.
 */
package com.ralrilin.mobile.film.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ralrilin.mobile.film.adapter.ShopSearchResultAdapter;
import com.ralrilin.mobile.film.bean.DataStoreInfo;
import com.ralrilin.mobile.film.interfac.ConnectionChangeBroadcastReceiver;
import com.ralrilin.mobile.film.interfac.WifiConnectNetInterfaceListener;
import com.ralrilin.mobile.film.location.MarkersToMapUtil;
import com.ralrilin.mobile.film.location.ShopDetailActivity;
import com.ralrilin.mobile.film.thread.GetConnectedInternetTask;
import com.ralrilin.mobile.film.util.AnimationUtil;
import com.ralrilin.mobile.film.util.ConnectionNetUtil;
import com.ralrilin.mobile.film.util.LocationUtil;
import com.ralrilin.mobile.film.util.ParseValueUtil;
import com.ralrilin.mobile.film.util.SettingHelperUtil;
import com.ralrilin.mobile.film.util.WarnUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The LocationListener callbacks at the end of the class do nothing. The position used for a
 * search is therefore only what getLastKnownLocation returns when initLocation or reInitLocation
 * runs.
 */
public class MapsActivity1 extends FragmentActivity implements GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback , ActivityCompat.OnRequestPermissionsResultCallback,View.OnClickListener,GoogleMap.OnInfoWindowClickListener,GoogleMap.OnMarkerClickListener,LocationListener {

    /**
     * Request code for location permission request.
     *
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Flag indicating whether a requested permission has been denied.
     */
    private boolean mPermissionDenied = false;
    /**
     * Null until onMapReady runs. Several handlers check for null before using it.
     */
    private GoogleMap mMap;
    private ImageView map_show;
    private View layoutRight;
    private PopupWindow popRight;
    /**
     * Radius choices for the drop-down popup, built once by initParam. Each entry is a map with
     * the single key "item", which the popup's SimpleAdapter reads.
     */
    private List<Map<String, String>> listRight;
    private ListView menulistRight;
    private EditText etCityRadius;
    private EditText etGetCityName;
    private ImageView iv_drop_radius;
    private LinearLayout line_1;
    /**
     * Search radius read from etCityRadius, or 100 when that field is empty. Searches accept only
     * 1 to 9999. For example, 10000 and 0 are both rejected with the not-found dialog.
     */
    private int radius;

    /* set of toggle map */
    private boolean isMapShowAll = false;
    /**
     * Replaced by the fetched list in GetDataTask.onPostExecute and then filtered and sorted in
     * place. Row positions in shopListView match indexes in this list.
     */
    public List<DataStoreInfo> dataList = new ArrayList<>();
    /**
     * Index into dataList of the store to open. It is set by an info-window click or a list-row
     * click just before intentToDetailActivity reads it.
     */
    private int selectedStoreIndex = 0;
    /**
     * set of map fragment to show all data.
     */
    private SupportMapFragment mapFragment;

    /**
     * Last known fix from GPS, or from the network provider when GPS has none. It stays null when
     * neither provider has a fix or when fine location permission is missing.
     */
    private Location currentLocation = null;
    /* set of current network status. */
    private boolean isNETEnabled;

    private RadioGroup line_filter_radio_group;

    private ShopSearchResultAdapter adapter;

    /* set of ui*/
    private TextView txtTopBarName;
    private TextView menuToSuperiorContents;
    private FrameLayout vFrameLyMap;
    private FrameLayout mapFrameLayout;
    private ListView shopListView;
    private LinearLayout vLineLocationSearch;
    private ImageView ivSearch;
    private TextView tv_retail_search_explain;
    private WindowManager wm;
    private ProgressBar progressBar;
    private int width;
    private int screenHeight;
    private ImageView iconRetailLabLocation;
    private ConnectionChangeBroadcastReceiver myReceiver;
    private RelativeLayout processBarLine;

    private double getDistance = 0;
    private RadioButton btn_filter_c;
    private RadioButton btn_filter_b;
    private RadioButton btn_filter_e;
    private Geocoder mGeocoder = null;
    /**
     * Process label that setOrderSortList filters on, compared case-insensitively. The default
     * matches the C-41 button that ivSearch re-checks. Any value other than C-41 or B&W selects
     * the E-6 flag.
     */
    private String strSelected = "C-41";

    private List<Address> listAddress;

    private LocationManager locationManager;
    /**
     * Geocoded point of the searched name. It is passed to MarkersToMapUtil and to the detail
     * screen under "LOCATIONLATLNG".
     */
    private LatLng inputCountry;
    /**
     * Together with longitudeEdit, this is the query centre that GetDataTask.doInBackground reads.
     * Every search path assigns both before executing the task.
     */
    private Double latitudeEdit ;
    private Double longitudeEdit;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// registerReceiver runs before initView, but the receiver's listener uses views that
		// initView assigns. Receiver callbacks are delivered on the main thread, which stays busy
		// in onCreate until both calls finish.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retail_locator_fragmenet);
		myReceiver=new ConnectionChangeBroadcastReceiver();
		registerReceiver(this,myReceiver);
		initView();
		setEvent();
	}

	private void registerReceiver(Context context,ConnectionChangeBroadcastReceiver receiver) {
		// One filter covers both connectivity changes and location provider changes, so both kinds
		// of broadcast reach the same listener.
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		context.registerReceiver(receiver,mFilter);
		receiver.setNetworkListener(
				new WifiConnectNetInterfaceListener() {

                    @Override
                    public void onWifiNetToListener(ConnectivityManager connectivity) {
                        NetworkInfo mobNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // The device counts as connected when either the mobile or the Wi-Fi
                        // network is connected. For example, Wi-Fi connected with no mobile
                        // network info gives true.
                        isNETEnabled=(mobNetInfo!=null&&mobNetInfo.isConnected())||(wifiNetInfo!=null&&wifiNetInfo.isConnected());
                        if (!isNETEnabled){
                            vFrameLyMap.setVisibility(View.GONE);
                            vLineLocationSearch.setVisibility(View.GONE);
                            iconRetailLabLocation.setVisibility(View.GONE);
                            findViewById(R.id.location_dialog).setVisibility(View.VISIBLE);
                        }else {
                            Log.i("net", "wifi connect.");
                            vFrameLyMap.setVisibility(View.VISIBLE);
                            vLineLocationSearch.setVisibility(View.VISIBLE);
                            iconRetailLabLocation.setVisibility(View.VISIBLE);
                            findViewById(R.id.location_dialog).setVisibility(View.GONE);
                        }
                        // The link state above only sets a first visibility.
                        // GetConnectedInternetTask then reports through mHander, whose
                        // handleMessage sets the same four views again, so the last shown state
                        // follows that check.
                        new GetConnectedInternetTask(MapsActivity1.this,mHander).start();
                    }


				});
	}

	private void unregisterReceiver(){
		// Called from onDestroy. Unregistering a receiver that is not registered throws, so this
		// must run once per registration.
		MapsActivity1.this.unregisterReceiver(myReceiver);
	}

    private void initView() {
        wm = this.getWindowManager();
        // Display size is read once here. screenHeight sets the map heights in the map_show
        // toggle.
        width = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
        txtTopBarName.setText(R.string.title_where_to_process);
        menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
        menuToSuperiorContents.setText(R.string.txt_bar_menu);
        mapFrameLayout = (FrameLayout) findViewById(R.id.map);
        processBarLine = (RelativeLayout) findViewById(R.id.line);
        tv_retail_search_explain = (TextView) findViewById(R.id.tv_retail_search_explain);

        // The map fragment is added in code and loaded asynchronously, so mMap stays null until
        // onMapReady is called back.
        mapFragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);

        iconRetailLabLocation = (ImageView) findViewById(R.id.icon_retail_lab_location);
        iconRetailLabLocation.setVisibility(View.VISIBLE);

        map_show = (ImageView) findViewById(R.id.map_show);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        etGetCityName = (EditText) findViewById(R.id.et_get_city_name);
        etCityRadius = (EditText) findViewById(R.id.et_city_radius);
        shopListView = (ListView) findViewById(R.id.lv_store_list);
        shopListView.setDividerHeight(0);
        vLineLocationSearch = (LinearLayout) findViewById(R.id.line_location_search);
        ifConnectionNet();
        vFrameLyMap = (FrameLayout) findViewById(R.id.frame_map);
        progressBar = (ProgressBar) findViewById(R.id.process_bar);
        if(mapFragment!=null){
			// mapFragment was assigned just above, so initLocation runs on every create, which
			// also assigns locationManager for onDestroy.
			initLocation();
		}
        initParam();
        // The filter group must be wired after initParam, because its listener can start
        // GetDataTask.
        selectedRadioButtonFilter();

        TextView linkText = (TextView) this.findViewById(R.id.tou_link);
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void selectedRadioButtonFilter() {
        btn_filter_c = (RadioButton) findViewById(R.id.btn_filter_c);
        btn_filter_b = (RadioButton) findViewById(R.id.btn_filter_b);
        btn_filter_e = (RadioButton) findViewById(R.id.btn_filter_e);
        line_filter_radio_group = (RadioGroup) findViewById(R.id.line_filter_radio_group);
        line_filter_radio_group.setVisibility(View.VISIBLE);
        line_filter_radio_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While there are no results, touches that reach the group itself are consumed
                // (returning true). Once results exist they pass through (false).
                if (dataList != null && dataList.isEmpty()) {
                    return true;
                }
                return false;
            }
        });
        line_filter_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unknown ids leave strSelected unchanged.
                switch (checkedId) {
                    case R.id.btn_filter_c:
                        strSelected = "C-41";
                        break;
                    case R.id.btn_filter_b:
                        strSelected = "B&W";
                        break;
                    case R.id.btn_filter_e:
                        strSelected = "E-6";
                        break;
                    default:
                        break;
                }
                // Filtering removes non-matching stores from dataList in place, so switching the
                // process needs a fresh fetch with the same centre and radius rather than a
                // re-filter. No fetch is started while the list is empty or offline.
                if (dataList != null && !dataList.isEmpty() && ConnectionNetUtil.isConnected(MapsActivity1.this)) {
                    new GetDataTask().execute();
                }
            }
        });
    }

    private void initParam() {
        iv_drop_radius = (ImageView) findViewById(R.id.iv_drop_radius);
        line_1 = (LinearLayout) findViewById(R.id.line_1);
        iv_drop_radius.setOnClickListener(this);
        //fill the list
        listRight = new ArrayList<Map<String, String>>();
        // i runs from 1 to 4, giving the choices "50", "100", "150" and "200".
        for (int i = 1; i < 5; i++) {
            Map<String, String> itemRight = new HashMap<String, String>();
            itemRight.put("item", "" + i * 50);
            listRight.add(itemRight);
        }
    }

    private void reInitLocation() {
        // Same lookup as initLocation but without the no-location dialog. Every search path calls
        // it, so currentLocation is refreshed right before use.
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // Without the permission the requests below throw; enableMyLocation asks for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, currentLocation keeps whatever value it already had.
            return;
        }
        // find the latest location in memory
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 5, this);
        currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (currentLocation != null)
            return;
        // May leave currentLocation null. Callers check it before searching by device location.
        currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private void initLocation() {
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // Without the permission the requests below throw; enableMyLocation asks for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns silently. enableMyLocation, reached from onMapReady, asks for the
            // permission, and nothing calls initLocation again afterwards.
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 5, this);
        currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (currentLocation != null)
            return;
        // Get location from network provider if it's available
        currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (currentLocation == null) {
            // Shown only when both providers lack a fix, not when permission is missing.
            WarnUtil.showNoLocationDialogSunCalculator(this);
        }
    }

    private void intentToDetailActivity(){

        Intent intent = new Intent(this, ShopDetailActivity.class);
        // selectedStoreIndex must be a valid index into the current dataList. Both callers set it
        // from a marker or a list row just before this call.
        DataStoreInfo item = dataList.get(selectedStoreIndex);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATASTOREINFO", item);
        // Passes the geocoded search point, which may be null when geocoding of the
        // reverse-looked-up name failed in the device-location path.
        bundle.putParcelable("LOCATIONLATLNG", inputCountry);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void setEvent() {
        menuToSuperiorContents.setOnClickListener(this);
        iconRetailLabLocation.setOnClickListener(this);
        map_show.setOnClickListener(this);

        etCityRadius.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The location refresh and the clearing of results and markers happen for every
                // editor action, before the action id is checked. So even a non-search action
                // empties the list.
                reInitLocation();
                if(dataList != null){
                    dataList.clear();
                    if (mMap != null) mMap.clear();
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SettingHelperUtil.hideKey(view, MapsActivity1.this);
                    etCityRadius.setText(etCityRadius.getText());
                    // A search needs a non-blank place name and a connection. Otherwise the
                    // no-result text and the error dialog replace the list.
                    if (!TextUtils.isEmpty(etGetCityName.getText().toString().trim()) && ConnectionNetUtil.isConnected(MapsActivity1.this)) {

                        if (!TextUtils.isEmpty(etCityRadius.getText().toString())) {
                            radius = Integer.parseInt(etCityRadius.getText().toString());
                        } else {
                            radius = 100;
                        }
                        tv_retail_search_explain.setVisibility(View.GONE);
                        shopListView.setVisibility(View.VISIBLE);
                        inputCountry = getLatlng(etGetCityName.getText().toString());
                        // Rejects radii outside 1 to 9999 and names the Geocoder cannot resolve.
                        // Returning false leaves the editor action unhandled.
                        if (radius > 9999 || radius <= 0 || inputCountry == null) {
                            tv_retail_search_explain.setText(R.string.txt_no_result);
                            tv_retail_search_explain.setVisibility(View.VISIBLE);
                            shopListView.setVisibility(View.GONE);
                            WarnUtil.showNotFoundLocationDialog(MapsActivity1.this);
                            Log.i("sa", "///" + radius);
                            return false;
                        } else {
                            // The query centre is the geocoded point of the typed name, not the
                            // device location.
                            latitudeEdit = inputCountry.latitude;
                            longitudeEdit = inputCountry.longitude;
                            new GetDataTask().execute();
                        }
                    } else {
                        tv_retail_search_explain.setText(R.string.txt_no_result);
                        tv_retail_search_explain.setVisibility(View.VISIBLE);
                        shopListView.setVisibility(View.GONE);
                        WarnUtil.showErrorDialog(MapsActivity1.this);
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
        // Same search flow as the radius field, with the empty-or-offline check written first.
        etGetCityName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                reInitLocation();
                if(dataList != null){
                    dataList.clear();
                    if (mMap != null) mMap.clear();
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SettingHelperUtil.hideKey(textView, MapsActivity1.this);
                    etGetCityName.setText(etGetCityName.getText());
                    // A name of only spaces counts as empty because of the trim.
                    if (TextUtils.isEmpty(etGetCityName.getText().toString().trim()) || !ConnectionNetUtil.isConnected(MapsActivity1.this)) {
                        tv_retail_search_explain.setText(R.string.txt_no_result);
                        tv_retail_search_explain.setVisibility(View.VISIBLE);
                        shopListView.setVisibility(View.GONE);
                        WarnUtil.showErrorDialog(MapsActivity1.this);
                    } else {
                        if (!TextUtils.isEmpty(etCityRadius.getText().toString())) {
                            radius = Integer.parseInt(etCityRadius.getText().toString());
                        } else {
                            radius = 100;
                        }
                        tv_retail_search_explain.setVisibility(View.GONE);
                        shopListView.setVisibility(View.VISIBLE);
                        inputCountry = getLatlng(etGetCityName.getText().toString());
                        if (radius > 9999 || radius <= 0 || inputCountry == null) {
                            tv_retail_search_explain.setText(R.string.txt_no_result);
                            tv_retail_search_explain.setVisibility(View.VISIBLE);
                            shopListView.setVisibility(View.GONE);
                            WarnUtil.showNotFoundLocationDialog(MapsActivity1.this);
                            Log.i("sa", "///" + String.valueOf(inputCountry));
                            return false;
                        } else {
                            latitudeEdit = inputCountry.latitude;
                            longitudeEdit = inputCountry.longitude;
                            new GetDataTask().execute();
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Resets the form to an empty name and the default radius text before reopening
                // the keyboard on the name field.
                etGetCityName.setText("");
                etCityRadius.setText(R.string.txt_radius_100);
                // dataList only becomes non-empty in GetDataTask.onPostExecute, which also creates
                // adapter, so adapter is set whenever this branch runs.
                if (dataList.size() > 0) {
                    dataList.clear();
                    mMap.clear();
                    adapter.notifyDataSetChanged();
                }
                btn_filter_c.setClickable(true);
                btn_filter_b.setClickable(true);
                btn_filter_e.setClickable(true);
                // Checking C-41 fires onCheckedChanged. dataList was emptied above, so that
                // listener starts no fetch.
                btn_filter_c.setChecked(true);
                AnimationUtil.setShowKeyBroad(etGetCityName);

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.menu_to_superior_contents) {
            // Runs the default back handling, then finish ends this activity even if that handling
            // did not.
            onBackPressed();
            finish();
        } else if (i == R.id.icon_retail_lab_location) {
            etGetCityName.setText("");
            SettingHelperUtil.CloseKey(v, this);
            reInitLocation();

            // No map yet or no fix from either provider gives the not-found dialog and no search.
            if (mMap == null || currentLocation == null) {
                // show error dialog
                WarnUtil.showNotFoundLocationDialog(this);
            } else {
                if (!TextUtils.isEmpty(etCityRadius.getText().toString())) {
                    radius = Integer.parseInt(etCityRadius.getText().toString());
                } else {
                    radius = 100;
                }
                latitudeEdit = currentLocation.getLatitude();
                longitudeEdit = currentLocation.getLongitude();
                String city = LocationUtil.getLocationCountryNameFromLatlng(this, latitudeEdit,longitudeEdit);
                // A null place name from the reverse lookup is rejected like an out-of-range
                // radius.
                if (radius > 9999 || radius <= 0 || city == null) {
                    tv_retail_search_explain.setText(R.string.txt_no_result);
                    tv_retail_search_explain.setVisibility(View.VISIBLE);
                    shopListView.setVisibility(View.GONE);
                    WarnUtil.showNotFoundLocationDialog(this);
                } else {
                    inputCountry = getLatlng(city);
                    tv_retail_search_explain.setVisibility(View.GONE);
                    shopListView.setVisibility(View.VISIBLE);
                    // do search
                    new GetDataTask().execute();
                }
            }
        } else if (i == R.id.map_show) {
            // Switches between a full-height map and one at screenHeight / 3.2 with the search
            // views hidden or shown. For example, a 1920 px height gives (int) 600.0 = 600 px for
            // the small map.
            if (!isMapShowAll) {
                map_show.setImageResource(R.drawable.map_show_btn);
                vLineLocationSearch.setVisibility(View.GONE);
                findViewById(R.id.map).getLayoutParams().height = screenHeight;
                vFrameLyMap.getLayoutParams().height = screenHeight;
                isMapShowAll = true;

            } else {
                map_show.setImageResource(R.drawable.map_hide_btn);
                vLineLocationSearch.setVisibility(View.VISIBLE);
                findViewById(R.id.map).getLayoutParams().height = (int) (screenHeight / 3.2);
                vFrameLyMap.getLayoutParams().height = (int) (screenHeight / 3.2);
                isMapShowAll = false;
            }
            AnimationUtil.setCloseKeyBroad(etGetCityName, this);

        } else if (i == R.id.iv_drop_radius) {
            // A second tap on the arrow closes the open popup instead of building a new one.
            if (popRight != null && popRight.isShowing()) {
                popRight.dismiss();
            } else {
                AnimationUtil.setCloseKeyBroad(etGetCityName, this);
                layoutRight = getLayoutInflater().inflate(R.layout.activity_map_raduis_popuwindow, null);
                menulistRight = (ListView) layoutRight.findViewById(R.id.list_radius);
                SimpleAdapter adapterRight = new SimpleAdapter(this, listRight, R.layout.activity_map_raduis_item,
                        new String[]{"item"}, new int[]{R.id.text_radius});
                menulistRight.setAdapter(adapterRight);
                menulistRight.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a radius only writes it into the field. The search runs when the
                        // user submits the field.
                        String item = listRight.get(position).get("item");
                        etCityRadius.setText(item);
                        if (popRight != null && popRight.isShowing()) {
                            popRight.dismiss();
                        }
                    }
                });

                // The popup is as wide as line_1 and drops below the radius field.
                popRight = new PopupWindow(layoutRight, line_1.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                //The following two lines of code to achieve the popwindow outside of the click off the effect.
                ColorDrawable cd = new ColorDrawable(-1);
                popRight.setBackgroundDrawable(cd);
                popRight.setAnimationStyle(R.style.PopupAnimation);
                popRight.update();
                popRight.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popRight.setTouchable(true);
                popRight.setOutsideTouchable(true);
                popRight.setFocusable(true);
                popRight.showAsDropDown(etCityRadius);
                // A touch outside the popup dismisses it and is consumed, so it does not reach the
                // views underneath.
                popRight.setTouchInterceptor(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popRight.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Checked again here because currentLocation may have been set by initLocation after the
        // check in initView.
        ifConnectionNet();
        mMap = googleMap;

        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnInfoWindowClickListener(this);
        // Centres on the last known fix at zoom 12 when one exists. Otherwise the camera keeps its
        // default position.
        if (currentLocation != null)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()) , 12));
        // Runs after mMap is assigned, because the granted branch of enableMyLocation needs a map.
        enableMyLocation();
    }


    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // 1. Check if permission is granted
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // 2. Otherwise, request permission
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);

        } else if (mMap != null) {
            // Access to the location has been granted to the app.
            mMap.setMyLocationEnabled(true);
            // The blue location dot is enabled, but the map's own location button and toolbar are
            // hidden.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            // Marker clicks are wired only in this granted branch, so onMarkerClick is not called
            // until permission is granted.
            mMap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default behaviour for the location button.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // On grant, only the map layer is enabled. currentLocation stays as it was until a search
        // calls reInitLocation.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            // Display the missing permission error dialog when the fragments resume.
            mPermissionDenied = true;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The dialog is deferred to this point because showing a DialogFragment from the
        // permission callback may happen before the fragment state is restored.
        if (mPermissionDenied) {
            // Permission was not granted, display error dialog.
            showMissingPermissionError();
            // Cleared so the dialog appears once per denial.
            mPermissionDenied = false;

        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // MarkersToMapUtil maps the marker back to its index in the list the markers were built
        // from.
        selectedStoreIndex = MarkersToMapUtil.getPositionByMarker(marker);
        intentToDetailActivity();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int position = MarkersToMapUtil.getPositionByMarker(marker);
        // The index from the marker is used directly on dataList, which holds the same filtered,
        // sorted list the markers were added from.
        DataStoreInfo item = dataList.get(position);
        if (!isMapShowAll) { // 地图页面缩小时
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(item.getLatitude(), item.getLongitude())));
            // With the small map, the camera first jumps to the store, then animates to the point
            // that MarkersToMapUtil computes from mapFrameLayout and the map.
            LatLng centerLatlng = MarkersToMapUtil.getMoveLatLngToCenter(mapFrameLayout, mMap);
            mMap.animateCamera(CameraUpdateFactory.newLatLng(centerLatlng));
        } else {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(item.getLatitude(), item.getLongitude())));
        }
        marker.showInfoWindow();
        // Returning true suppresses the map's default marker handling, so the info window is
        // opened explicitly above.
        return true;
    }

    /**
     * Geocodes a place name synchronously with the device's language and country and keeps only
     * the first match. It returns null when the lookup throws IOException or finds nothing. The
     * callers in this class run it on the UI thread.
     */
    public LatLng getLatlng(String cityName) {
        List<Address> listAddr = null;
        LatLng mLat = null;
        Locale currentlocale = new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
        Geocoder fwdGeocoder = new Geocoder(this, currentlocale);
        try {
            listAddr = fwdGeocoder.getFromLocationName(cityName, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listAddr != null && listAddr.size() > 0) {
            mLat = new LatLng(listAddr.get(0).getLatitude(), listAddr.get(0)
                    .getLongitude());
        }
        return mLat;
    }

    /**
     * The fetch runs off the UI thread and disables the three filter buttons until it completes.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Object> {
        /**
         * Assigned only on the success path with a known location. The list-row listener set in
         * onPostExecute uses it.
         */
        MarkersToMapUtil markersToMapUtil ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The filter buttons are locked while a fetch runs, so a filter change cannot start an
            // overlapping task.
            processBarLine.setVisibility(View.VISIBLE);
            btn_filter_b.setClickable(false);
            btn_filter_c.setClickable(false);
            btn_filter_e.setClickable(false);
        }

        @Override
        protected Object doInBackground(Void... params) {
            // An exception is returned as the result instead of thrown, so onPostExecute can tell
            // failure from a store list through the Object type.
            try {
                return ParseValueUtil.getDataStoreInfo(latitudeEdit, longitudeEdit, radius);
            } catch (Exception e) {
                e.printStackTrace();
                return e;
            }

        }

        @Override
        protected void onPostExecute(Object result) {
            // Skips all UI work when the activity is already closing.
            if (isFinishing()) {
                return;
            }
            btn_filter_b.setClickable(true);
            btn_filter_c.setClickable(true);
            btn_filter_e.setClickable(true);
            if (result instanceof Exception) {
                Log.e("AsycTaskException1", "can't get result after search");
                WarnUtil.showNotFoundLocationDialog(MapsActivity1.this);

                // On failure, dataList becomes a new empty list, so the list shows no rows and no
                // markers are added.
                dataList = new ArrayList<DataStoreInfo>();
                etGetCityName.setText("");
                // Moves the camera to the query centre at zoom 12, but only when a device fix
                // exists.
                if (currentLocation != null)
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latitudeEdit, longitudeEdit) , 12));
            } else {
                // Without a device fix, the fetched result is discarded and dataList keeps its
                // previous contents.
                if (currentLocation!= null) {
                    dataList = (List<DataStoreInfo>) result;
                    Log.i("ta//12",""+dataList.size());
                    markersToMapUtil = new MarkersToMapUtil(MapsActivity1.this, mapFragment.getMap(), dataList,inputCountry);
                    // Filters and sorts dataList in place. The null store argument is not used by
                    // that method.
                    setOrderSortList(dataList,null);
                    // When nothing passes the process filter, the dialog is shown and the empty
                    // list below replaces the old rows and markers.
                    if (dataList.size() == 0) {
                        WarnUtil.showNotFoundLocationDialog(MapsActivity1.this);
                    }
                    markersToMapUtil.setStores(dataList);
                    markersToMapUtil.addMarkersToMap(dataList);
                    markersToMapUtil.moveLocation(0);
                } else {
                    WarnUtil.showNotFoundLocationDialog(MapsActivity1.this);
                }
            }
            // The adapter is rebuilt on every completion from whichever list dataList now refers
            // to.
            adapter = new ShopSearchResultAdapter(MapsActivity1.this, dataList);
            shopListView.setAdapter(adapter);
            shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i is also index i in dataList, so the camera move and the detail screen
                    // refer to the same store.
                    markersToMapUtil.moveLocation(i);
                    selectedStoreIndex = i;

                    intentToDetailActivity();
                }
            });
            // Hidden on every completion path, including failure.
            processBarLine.setVisibility(View.GONE);
        }
    }


    private void ifConnectionNet() {
        // Hides the map and search views only when there is no connection and a fix is already
        // known. With no fix, nothing changes here.
        if (!ConnectionNetUtil.isConnected(this)){
            if (currentLocation != null) {
                vFrameLyMap.setVisibility(View.GONE);
                vLineLocationSearch.setVisibility(View.GONE);
                iconRetailLabLocation.setVisibility(View.GONE);
                findViewById(R.id.location_dialog).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows or hides the map and search views depending on the result of the internet check.
     *
     */
    Handler mHander = new Handler() {

        // The Handler is created on the main thread with that thread's looper, so this callback
        // runs there and may update views.
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // msg.obj must carry a Boolean from GetConnectedInternetTask. It is unboxed directly.
            boolean isConnectedInternet = (boolean) msg.obj;
            Log.i("isConnectedInternet//", "" + isConnectedInternet);
            if (!isConnectedInternet) {
                vFrameLyMap.setVisibility(View.GONE);
                vLineLocationSearch.setVisibility(View.GONE);
                iconRetailLabLocation.setVisibility(View.GONE);
                findViewById(R.id.location_dialog).setVisibility(View.VISIBLE);

            } else {
                Log.i("net", "wifi connect.");
                vFrameLyMap.setVisibility(View.VISIBLE);
                vLineLocationSearch.setVisibility(View.VISIBLE);
                iconRetailLabLocation.setVisibility(View.VISIBLE);
                findViewById(R.id.location_dialog).setVisibility(View.GONE);
            }
        }

    };




    /**
     * Sort the list of view to store、 that is in accordance with the radius from near to far of the list.
     *
     */
    public void setOrderSortList(List<DataStoreInfo> dataList, DataStoreInfo store) {
            // The dataList parameter shadows the field. The one caller passes the field, and the
            // list is changed in place so that reference sees the result. First step: keep stores
            // whose process flag equals "yes", ignoring case.
            List<DataStoreInfo> processFilm = new ArrayList<>();
            for (int i =0 ;i<dataList.size();i++){
                DataStoreInfo info = dataList.get(i);
                if (info.getProcessFilm().equalsIgnoreCase("yes")){
                    processFilm.add(info);
                }
            }

            List<DataStoreInfo> storeInfoList = new ArrayList<>();
            for (int i=0; i<processFilm.size(); i++) {
                DataStoreInfo dataStoreInfo = processFilm.get(i);
                // Blank flags are rewritten to "no" on the store objects themselves, so the change
                // persists in the list.
                if(dataStoreInfo.getcFour().equalsIgnoreCase("")) dataStoreInfo.setcFour("no");
                if(dataStoreInfo.getbW().equalsIgnoreCase("")) dataStoreInfo.setbW("no");
                if(dataStoreInfo.geteSix().equalsIgnoreCase("")) dataStoreInfo.seteSix("no");
                // For example, a store with flag "Yes", cFour "" and bW "yes" is kept under B&W.
                // Under C-41 its cFour becomes "no" and it is dropped.
                if ( strSelected.equalsIgnoreCase("c-41")) {
                    if (dataStoreInfo.getcFour().equalsIgnoreCase("yes")) {
                        storeInfoList.add(dataStoreInfo);
                    }
                } else if (strSelected.equalsIgnoreCase("b&w")) {
                    if (dataStoreInfo.getbW().equalsIgnoreCase("yes")) {
                        storeInfoList.add(dataStoreInfo);
                    }
                } else if (dataStoreInfo.geteSix().equalsIgnoreCase("yes")) storeInfoList.add(dataStoreInfo);
            }

            // Replaces the contents rather than the list object, so every holder of the same list
            // reference sees the filtered stores.
            dataList.clear();
            dataList.addAll(storeInfoList);
            Log.i("ta//13",""+dataList.size());

            // 　set distance from current location
            for (int i = 0; i < dataList.size(); i++) {
                DataStoreInfo dataStoreInfo = dataList.get(i);
                LatLng storeLatLng = new LatLng(dataStoreInfo.getLatitude(),dataStoreInfo.getLongitude());
                // The reference point comes from MarkersToMapUtil, not from currentLocation. It is
                // looked up again for each store.
                LatLng locationLatlng = MarkersToMapUtil.getLocation(MapsActivity1.this);
                if (locationLatlng == null) {
                    Log.e("locationLatlng", "locationLatlng ids null");
                    // Returning here leaves the list filtered but unsorted, with distances set
                    // only on the earlier stores.
                    return;
                }
                double distance = MarkersToMapUtil.getDistanceFromMap(locationLatlng, storeLatLng);
                // For example, 3.14159 becomes Math.round(31.4159) = 31, then 3.1. A value of 2.25
                // becomes Math.round(22.5) = 23, then 2.3.
                distance = Math.round(distance*10d)/10d; //保留一位小数
                dataStoreInfo.setDistanceToShop(distance);
                Log.i("ta//store.getbW();",""+dataStoreInfo.getbW());
                Log.i("ta//store.getcFour;",""+dataStoreInfo.getcFour());
                Log.i("aaa", "" + distance);
            }


            // sort the list of store  from near to far.
            Collections.sort(dataList, new Comparator<DataStoreInfo>() {
                @Override
                public int compare(DataStoreInfo store1, DataStoreInfo store2) {
                    // Ascending by rounded distance. Collections.sort is stable, so stores at
                    // equal distance keep their filtered order.
                    if (store1.getDistanceToShop() > store2.getDistanceToShop())
                        return 1;
                    else if (store1.getDistanceToShop() < store2.getDistanceToShop())
                        return -1;
                    else
                        return 0;
                }
            });
        }

    /**
     * Updates are ignored. currentLocation changes only through initLocation and reInitLocation.
     */
    @Override
    public void onLocationChanged(Location location) {


    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate and the location updates requested in
        // initLocation and reInitLocation. The receiver is registered once per instance.
        this.unregisterReceiver();
        // locationManager is assigned at the start of initLocation, which initView reaches on
        // every create, so it is set here even when the permission was never granted.
        locationManager.removeUpdates(this);
        super.onDestroy();

    }
}
