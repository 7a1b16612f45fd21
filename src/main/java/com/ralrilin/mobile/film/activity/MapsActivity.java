/*
 * Shows a map and a list of stores near a typed place or the device position, within a radius the
 * user types or picks from a drop-down. A search starts from a keyboard search action on either
 * text field or from the location icon. It sets the center in latitudeEdit and longitudeEdit and
 * starts GetDataTask. That task fetches stores off the main thread, keeps those whose sell-film
 * value is yes, sets and sorts their distances, places markers and rebuilds the list adapter.
 * dataList is the shared index space, so marker positions, list row positions and
 * selectedStoreIndex all refer to it. A broadcast receiver and a background connectivity check
 * swap the map and search views for the offline location_dialog panel, and location permission is
 * requested once the map is ready.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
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
 * Implements the map, marker, info window, permission, click and location listener callbacks
 * itself, so each registration below passes this.
 */
public class MapsActivity extends FragmentActivity implements GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, LocationListener {

    private static final int INITIAL_REQUEST = 1337;
    /**
     * Request code for location permission request.
     *
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Flag indicating whether a requested permission has been denied after requesting it.
     */
    private boolean mPermissionDenied = false;
    /**
     * Null until onMapReady runs; code that can run earlier, such as the search handlers clearing
     * markers, checks it first.
     */
    private GoogleMap mMap;
    private boolean isNETEnabled;
    private ProgressBar progressBar;
    private TextView txtTopBarName;
    private TextView menuToSuperiorContents;
    private WindowManager wm;
    private int width;
    /**
     * Display size in pixels, read once in initView; screenHeight sizes the map in the map_show
     * toggle.
     */
    private int screenHeight;
    private View layoutRight;
    private ListView menulistRight;
    /**
     * Radius choices for the drop-down, filled by initParam with the strings 50, 100, 150 and 200
     * under the key item.
     */
    private List<Map<String, String>> listRight;
    private ImageView iconRetailLabLocation;
    private ImageView map_show;
    private ImageView ivSearch;
    private EditText etGetCityName;
    private EditText etCityRadius;
    private ImageView iv_drop_radius;
    private ListView shopListView;
    private ShopSearchResultAdapter adapter;
    private static final String[] INITIAL_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Geocoded search center handed to MarkersToMapUtil and to the detail screen; null when
     * geocoding finds no match.
     */
    private LatLng inputCountry;
    private LinearLayout vLineLocationSearch;
    private FrameLayout vFrameLyMap;
    private RelativeLayout processBarLine;
    /**
     * True while the map fills the screen; onMarkerClick uses it to choose how to center a tapped
     * marker.
     */
    private boolean isMapShowAll = false;
    /**
     * Current results; list rows, markers and the detail screen all index into it, and GetDataTask
     * replaces it with the filtered, sorted list.
     */
    public List<DataStoreInfo> dataList = new ArrayList<DataStoreInfo>();
    private PopupWindow popRight;
    /**
     * Index into dataList of the store to open in the detail screen; info window clicks and list
     * row clicks set it.
     */
    private int selectedStoreIndex = 0;
    private double getDistance = 0d;
    /**
     * Last known fix from GPS, else from the network provider; only initLocation and
     * reInitLocation refresh it, because onLocationChanged is empty.
     */
    private Location currentLocation;
    private LocationManager locationManager;
    private ConnectionChangeBroadcastReceiver myReceiver;
    private Geocoder mGeocoder = null;
    private List<Address> listAddress;
    /**
     * Center used by the store query, taken either from the geocoded place or from
     * currentLocation.
     */
    private Double latitudeEdit;
    private Double longitudeEdit;
    /**
     * Search radius read from etCityRadius, 100 when the field is empty; searches accept only 1 to
     * 9999.
     */
    private int radius;
    private TextView tv_retail_search_explain;
    private LinearLayout line_1;
    private FrameLayout mapFrameLayout;
    private SupportMapFragment mapFragment;
    private GoogleApiClient client;

    /**
     * Receives GetConnectedInternetTask's answer on the main thread. msg.obj carries a Boolean,
     * and the views switch between the map and location_dialog the same way the receiver listener
     * switches them.
     */
    Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean isConnectedInternet = (boolean) msg.obj;
            Log.i("isConnectedInternet//", isConnectedInternet + "");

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
     * Registers the receiver before initView and builds the App Indexing client last; onStart
     * connects that client, so it must exist by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_locator_fragmenet);
        myReceiver = new ConnectionChangeBroadcastReceiver();
        registerReceiver(this, myReceiver);
        initView();
        setEvent();
        // Client for the App Indexing API.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Listens for connectivity and location-provider broadcasts on the given context. On each
     * broadcast the listener first judges the link from interface state, then starts a second
     * check whose result reaches mHander, so the views can switch twice for one broadcast.
     */
    public void registerReceiver(Context context, ConnectionChangeBroadcastReceiver ccbr) {
        IntentFilter ifr = new IntentFilter();
        ifr.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ifr.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(ccbr, ifr);
        ccbr.setNetworkListener(new WifiConnectNetInterfaceListener() {

            @Override
            public void onWifiNetToListener(ConnectivityManager connectMgr) {

                NetworkInfo moblieNet = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNet = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // A device without mobile data or Wi-Fi can return null for TYPE_MOBILE or
                // TYPE_WIFI, hence the null checks before isConnected().
                isNETEnabled = ((moblieNet != null && moblieNet.isConnected()) || (wifiNet != null && wifiNet.isConnected()));

                if (!isNETEnabled) {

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
                // The task receives mHander, and its handleMessage applies the same view switch
                // again from the Boolean it is sent.
                GetConnectedInternetTask task = new GetConnectedInternetTask(MapsActivity.this, mHander);
                task.start();
            }
        });

    }

    private void unregisterReceiver() {
        this.unregisterReceiver(myReceiver);
    }

    /**
     * Looks up the views, adds the map fragment, starts the asynchronous map load, reads the first
     * location fix and prepares the radius choices.
     */
    private void initView() {

        wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        width = this.getWindowManager().getDefaultDisplay()
                .getWidth();

        screenHeight = this.getWindowManager().getDefaultDisplay()
                .getHeight();
        txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
        txtTopBarName.setText(R.string.str_contents_retail_locator);

        menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
        menuToSuperiorContents.setText(R.string.txt_bar_menu);

        tv_retail_search_explain = (TextView) findViewById(R.id.tv_retail_search_explain);

        mapFrameLayout = (FrameLayout) findViewById(R.id.map);
        processBarLine = (RelativeLayout) findViewById(R.id.line);

        // Created in code and added into the R.id.map container; getMapAsync leads to onMapReady,
        // which sets mMap.
        mapFragment = new SupportMapFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.map, mapFragment)
                .commit();
        mapFragment.getMapAsync(this);

        iconRetailLabLocation = (ImageView) findViewById(R.id.icon_retail_lab_location);

        iconRetailLabLocation.setVisibility(View.VISIBLE);

        map_show = (ImageView) findViewById(R.id.map_show);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        etGetCityName = (EditText) findViewById(R.id.et_get_city_name);

        etCityRadius = (EditText)findViewById(R.id.et_city_radius);

        shopListView = (ListView) findViewById(R.id.lv_store_list);
        shopListView.setDividerHeight(0);
        vLineLocationSearch = (LinearLayout) findViewById(R.id.line_location_search);

        // currentLocation is still null here because initLocation runs below, so the condition is
        // false and no view is touched yet; the call in onMapReady is the one that can switch to
        // the offline panel.
        ifConnectionNet();

        vFrameLyMap = (FrameLayout) findViewById(R.id.frame_map);
        progressBar = (ProgressBar) findViewById(R.id.process_bar);

        if (mapFragment != null) {
            initLocation();
        }

        initParam();

        TextView touLink = (TextView) findViewById(R.id.tou_link);
        touLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the radius choices: i from 1 to 4 gives 50, 100, 150 and 200. They are stored as
     * strings, so SimpleAdapter can bind them and a pick can be written straight into
     * etCityRadius.
     */
    private void initParam() {

        iv_drop_radius = (ImageView) findViewById(R.id.iv_drop_radius);
        line_1 = (LinearLayout) findViewById(R.id.line_1);
        iv_drop_radius.setOnClickListener(this);


        listRight = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            HashMap<String, String> item = new HashMap<>();
            item.put("item", 50 * i + "");
            listRight.add(item);
        }
    }

    /**
     * Same steps as initLocation without the no-location dialog; searches call it so
     * currentLocation picks up the newest cached fix. Without permission it returns and leaves
     * currentLocation as it was.
     */
    private void reInitLocation()
    {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without the permission the requests below throw; enableMyLocation asks for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,  1000, 5, this);//从GPS获取最新的位置信息
        // GPS first, then the network provider; both can return null, for example when neither
        // provider has a cached fix yet.
        currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (currentLocation == null) {
            currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * Runs once from initView and shows the no-location dialog when neither provider has a cached
     * fix. Without permission it returns before that check, so no dialog appears.
     */
    private void initLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without the permission the requests below throw; enableMyLocation asks for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,  1000, 5, this);//从GPS获取最新的位置信息
        currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (currentLocation == null) {
            currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (currentLocation == null) {
            WarnUtil.showNoLocationDialogSunCalculator(this);
        }

    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }

    /**
     * Requires selectedStoreIndex to be a valid dataList index, or get throws. The store goes as a
     * Serializable and the search center as a Parcelable LatLng, which can be null.
     */
    private void intentToDetailActivity() {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        DataStoreInfo datastoreinfo = dataList.get(selectedStoreIndex);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATASTOREINFO", datastoreinfo);
        bundle.putParcelable("LOCATIONLATLNG", inputCountry);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both text fields get nearly identical search handlers, so a search can start from either
     * keyboard; a change to one handler usually belongs in the other.
     */
    private void setEvent() {
        menuToSuperiorContents.setOnClickListener(this);
        iconRetailLabLocation.setOnClickListener(this);
        map_show.setOnClickListener(this);
        etGetCityName.setOnClickListener(this);
        etCityRadius.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for every editor action, not only search: the cached location is reread and
                // old results and markers are cleared before the action id is checked.
                reInitLocation();
                if (dataList != null)
                {
                    dataList.clear();
                    if (mMap != null) mMap.clear();
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SettingHelperUtil.hideKey(v, MapsActivity.this);
                    etCityRadius.setText(etCityRadius.getText());
                    if (!TextUtils.isEmpty(etGetCityName.getText().toString().trim())
                            && ConnectionNetUtil.isConnected(MapsActivity.this)) {

                        // An empty radius field falls back to 100.
                        if (!TextUtils.isEmpty(etCityRadius.getText().toString()))
                            radius = Integer.parseInt(etCityRadius.getText().toString());
                        else
                            radius = 100;

                        tv_retail_search_explain.setVisibility(View.GONE);
                        shopListView.setVisibility(View.VISIBLE);
                        // Geocodes on the main thread; a null result is sent to the no-result
                        // branch below.
                        inputCountry = getLatlng(etGetCityName.getText().toString());
                        // Valid radius is 1 to 9999. For example, 0 or 10000 shows the not-found
                        // dialog and returns false without starting a query.
                        if (radius > 9999 || radius <= 0 || inputCountry==null) {
                            tv_retail_search_explain.setText(R.string.txt_no_result);
                            tv_retail_search_explain.setVisibility(View.VISIBLE);
                            shopListView.setVisibility(View.GONE);
                            WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                            Log.i("sa", "///" + radius);
                            return false;
                        }
                        latitudeEdit = inputCountry.latitude;
                        longitudeEdit = inputCountry.longitude;
                        // The task reads latitudeEdit, longitudeEdit and radius from fields, so
                        // they have to be set before execute.
                        new GetDataTask().execute();
                    } else {
                        // Reached when the place text is blank or ConnectionNetUtil reports no
                        // connection.
                        tv_retail_search_explain.setText(R.string.txt_no_result);
                        tv_retail_search_explain.setVisibility(View.VISIBLE);
                        shopListView.setVisibility(View.GONE);
                        WarnUtil.showErrorDialog(MapsActivity.this);
                    }
                    // Returning true tells the editor that the search action was handled.
                    return true;
                }
                return false;
            }
        });
        // Same flow as the radius field's handler, started from the place field's keyboard search
        // action.
        etGetCityName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                reInitLocation();
                if (dataList != null)
                {
                    dataList.clear();
                    if (mMap != null) mMap.clear();
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SettingHelperUtil.hideKey(v, MapsActivity.this);
                    etGetCityName.setText(etGetCityName.getText());
                    if (!TextUtils.isEmpty(etGetCityName.getText().toString().trim())
                            && ConnectionNetUtil.isConnected(MapsActivity.this)) {
                        if (!TextUtils.isEmpty(etCityRadius.getText().toString()))
                            radius = Integer.parseInt(etCityRadius.getText().toString());
                        else
                            radius = 100;
                        tv_retail_search_explain.setVisibility(View.GONE);
                        shopListView.setVisibility(View.VISIBLE);
                        inputCountry = getLatlng(etGetCityName.getText().toString());
                        if (radius > 9999 || radius <= 0 || inputCountry==null) {
                            tv_retail_search_explain.setText(R.string.txt_no_result);
                            tv_retail_search_explain.setVisibility(View.VISIBLE);
                            shopListView.setVisibility(View.GONE);
                            WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                            Log.i("sa", "///" + inputCountry);
                            return false;
                        }
                        latitudeEdit = inputCountry.latitude;
                        longitudeEdit = inputCountry.longitude;
                        new GetDataTask().execute();
                    } else {
                        tv_retail_search_explain.setText(R.string.txt_no_result);
                        tv_retail_search_explain.setVisibility(View.VISIBLE);
                        shopListView.setVisibility(View.GONE);
                        WarnUtil.showErrorDialog(MapsActivity.this);
                    }
                    return true;
                }
                return false;

            }
        });
        // Resets the form to an empty place and the 100 radius. dataList is cleared in place, so
        // notifyDataSetChanged on the adapter built over that list empties the rows.
        ivSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etGetCityName.setText("");
                etCityRadius.setText(R.string.txt_radius_100);
                if (dataList.size() > 0) {
                    dataList.clear();
                    mMap.clear();
                    adapter.notifyDataSetChanged();
                }
                // Opens the keyboard on the place field so a new search can be typed straight
                // away.
                AnimationUtil.setShowKeyBroad(etGetCityName);
            }
        });
    }

    /**
     * Dispatches by view id for the menu entry, the location icon, the map size toggle and the
     * radius drop-down.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_to_superior_contents) {
            onBackPressed();
            this.finish();
        } else if (id == R.id.icon_retail_lab_location) {
            etGetCityName.setText("");
            SettingHelperUtil.CloseKey(v, MapsActivity.this);
            // Location search: rereads the cached fix, and shows the not-found dialog when the map
            // or the fix is missing.
            reInitLocation();
            if (mMap == null || currentLocation == null) {
                WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                return;
            }

            if (!TextUtils.isEmpty(etCityRadius.getText().toString()))
                radius = Integer.parseInt(etCityRadius.getText().toString());
            else
                radius = 100;

            // The query center is the device position itself.
            latitudeEdit = currentLocation.getLatitude();
            longitudeEdit = currentLocation.getLongitude();

            // The returned name is checked for null below and then geocoded into inputCountry,
            // which MarkersToMapUtil and the detail screen receive; the query still uses the
            // device coordinates set above.
            String locationName = LocationUtil.getLocationCountryNameFromLatlng(MapsActivity.this, latitudeEdit, longitudeEdit);
            if (radius > 9999 || radius <= 0 || locationName == null) {
                tv_retail_search_explain.setText(R.string.txt_no_result);
                tv_retail_search_explain.setVisibility(View.VISIBLE);
                shopListView.setVisibility(View.GONE);
                WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                return;
            }
            inputCountry = getLatlng(locationName);
            tv_retail_search_explain.setVisibility(View.GONE);
            shopListView.setVisibility(View.VISIBLE);
            new GetDataTask().execute();
        } else if (id == R.id.map_show) {
            // Toggles between a full-screen map and one third of the display height. For example,
            // a display 1920 px high gives a 640 px map. screenHeight is read once in initView, so
            // it does not follow later rotation.
            if (!isMapShowAll) {
                map_show.setImageResource(R.drawable.map_show_btn);
                vLineLocationSearch.setVisibility(View.GONE);
                findViewById(R.id.map).getLayoutParams().height = screenHeight;
                vFrameLyMap.getLayoutParams().height = screenHeight;
                isMapShowAll = true;
            } else {
                map_show.setImageResource(R.drawable.map_hide_btn);
                vLineLocationSearch.setVisibility(View.VISIBLE);
                findViewById(R.id.map).getLayoutParams().height = screenHeight / 3;
                vFrameLyMap.getLayoutParams().height = screenHeight / 3;
                isMapShowAll = false;
            }
            // Hides the keyboard after either state of the toggle.
            AnimationUtil.setCloseKeyBroad(etGetCityName, this);
        } else if (id == R.id.iv_drop_radius) {
            // The drop-down button toggles: a second tap while the popup is shown closes it.
            if (popRight != null && popRight.isShowing()) {
                popRight.dismiss();
            } else {
                AnimationUtil.setCloseKeyBroad(etGetCityName, this);
                // 加载弹出框的布局
                layoutRight = getLayoutInflater().inflate(R.layout.activity_map_raduis_popuwindow, null);
                menulistRight = (ListView) layoutRight.findViewById(R.id.list_radius);

                // Local SimpleAdapter that binds each entry's item value into text_radius; it does
                // not replace the shop list's adapter field.
                SimpleAdapter adapter = new SimpleAdapter(this, listRight, R.layout.activity_map_raduis_item, new String[]{"item"}, new int[]{R.id.text_radius});
                menulistRight.setAdapter(adapter);
                menulistRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Writes the chosen value, for example 150, into the radius field only;
                        // the search itself starts later from a keyboard search action.
                        String radius = listRight.get(position).get("item");
                        etCityRadius.setText(radius);
                        if (popRight != null && popRight.isShowing()) {
                            popRight.dismiss();
                        }
                    }
                });

                // 创建弹出窗口
                popRight = new PopupWindow(layoutRight, line_1.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Opaque white ARGB background for the popup.
                ColorDrawable dw = new ColorDrawable(0xffffffff);
                popRight.setBackgroundDrawable(dw);
                popRight.setAnimationStyle(R.style.PopupAnimation);
                popRight.update();
                popRight.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popRight.setTouchable(true);
                popRight.setOutsideTouchable(true);
                // Focusable and outside-touchable together let a touch outside the popup close it;
                // the interceptor below also dismisses on ACTION_OUTSIDE.
                popRight.setFocusable(true);
                // 显示弹出窗口
                popRight.showAsDropDown(etCityRadius);
                // Returning true for ACTION_OUTSIDE consumes that touch after dismissing; other
                // touch events go on to the list.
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

    /**
     * Runs once the map from getMapAsync is ready. The offline check can act now that its views
     * exist; the camera zooms to level 12 on currentLocation when initLocation found a fix, and
     * then the location layer is enabled or permission is requested.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        ifConnectionNet();
        mMap = googleMap;
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnInfoWindowClickListener(this);
        if (currentLocation != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 12));
        }
        enableMyLocation();
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back in onRequestPermissionsResult with
            // LOCATION_PERMISSION_REQUEST_CODE.
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else if (mMap != null) {
            // Access to the location has been granted to the app.
            mMap.setMyLocationEnabled(true);
            // The built-in location button and map toolbar are turned off; the activity's own
            // location icon starts a location search in onClick instead.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            // This is the only place the marker click listener is set, so marker taps are handled
            // only once permission has been granted.
            mMap.setOnMarkerClickListener(this);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // Granting does not call initLocation, so currentLocation stays as it was until
        // reInitLocation runs from a search or the location icon.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            // Display the missing permission error dialog when the fragments resume.
            mPermissionDenied = true;
        }
    }

    /**
     * The deferred dialog is shown here because fragment transactions are only allowed once the
     * fragments have resumed; resetting the flag shows it once per denial.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPermissionDenied) {
            // Permission was not granted, display error dialog.
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog.newInstance(true).show(getSupportFragmentManager(), "dialog");
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        // MarkersToMapUtil maps the marker back to its dataList index.
        selectedStoreIndex = MarkersToMapUtil.getPositionByMarker(marker);
        intentToDetailActivity();
    }


    @Override
    public boolean onMarkerClick(Marker marker) {

        // The position must match the markers added by the last addMarkersToMap call, since it
        // indexes dataList directly.
        int position = MarkersToMapUtil.getPositionByMarker(marker);
        DataStoreInfo info = dataList.get(position);
        // With the partial-height map, the camera jumps to the store and then animates to the
        // point getMoveLatLngToCenter computes from mapFrameLayout and the map; with the
        // full-screen map, it animates straight to the store.
        if (!isMapShowAll){
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(info.getLatitude(), info.getLongitude())));
            mMap.animateCamera(CameraUpdateFactory.newLatLng(MarkersToMapUtil.getMoveLatLngToCenter(mapFrameLayout, mMap)));
        }else{
            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(info.getLatitude(), info.getLongitude())));
        }

        // Needed because returning true stops the map from opening the info window itself.
        marker.showInfoWindow();

        return true;  // true : do not move camera, false: move camera
    }


    /**
     * Connects the App Indexing client before starting the view action; onStop ends the action
     * before disconnecting, the reverse order.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Maps Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.ralrilin.mobile.film.activity/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Maps Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.ralrilin.mobile.film.activity/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * Fetches stores for latitudeEdit, longitudeEdit and radius in the background and applies them
     * on the main thread; each search creates a new task because an AsyncTask executes only once.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Object> {
        /**
         * Built when the task is constructed on the main thread, so it captures the map, the
         * dataList object and inputCountry as they are at that moment; onPostExecute hands over
         * the replacement list through setStores.
         */
        MarkersToMapUtil markersToMapUtil = new MarkersToMapUtil(MapsActivity.this, mapFragment.getMap(), dataList, inputCountry);

        protected void onPreExecute() {

            super.onPreExecute();
            // The progress line stays visible until the end of onPostExecute.
            processBarLine.setVisibility(View.VISIBLE);
        }


        @Override
        protected Object doInBackground(Void... params) {

            List<DataStoreInfo> data = null;
            try {
                Log.e("radiu", radius + "");
                data = ParseValueUtil.getDataStoreInfo(latitudeEdit, longitudeEdit,radius);
            } catch (Exception e) {
                e.printStackTrace();
                return e;
            }
            return data;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Skips all UI work if the activity is finishing by the time the query returns.
            if (isFinishing()) {
                return;
            }
            if (result instanceof Exception) {
                Log.e("AsycTaskException", "can't get result after search");
                WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                // On failure the adapter built below gets an empty list and the place text is
                // cleared; the camera returns to the search center at zoom 12 only when a device
                // fix exists.
                dataList = new ArrayList<>();
                etGetCityName.setText("");
                if (currentLocation != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitudeEdit, longitudeEdit), 12));
                }
            }else {
                // Results are applied only when currentLocation is known; otherwise the not-found
                // dialog shows and dataList keeps the contents the search handler left.
                if (currentLocation != null) {
                    dataList = (List<DataStoreInfo>) result;
                    Log.i("dataList////", dataList.size()+"");

                    // Keeps stores whose sell-film value equals yes in any letter case, such as
                    // Yes or YES; the filtered copy then refills dataList in place.
                    List<DataStoreInfo> dataSellList  = new ArrayList<DataStoreInfo>();
                    for(int i=0;i<dataList.size();i++){
                        DataStoreInfo info = dataList.get(i);
                        if(info.getSellFilm().equalsIgnoreCase("yes"))
                            dataSellList.add(info);
                    }
                    dataList.clear();
                    dataList.addAll(dataSellList);

                    for (int i = 0; i < dataList.size(); i++) {
                        DataStoreInfo info = dataList.get(i);
                        LatLng latlng = new LatLng(info.getLatitude(), info.getLongitude());
                        // The distance origin comes from MarkersToMapUtil.getLocation, not from
                        // the search center; when it is null, all results are dropped and the loop
                        // stops.
                        LatLng locationLatlng = MarkersToMapUtil.getLocation(MapsActivity.this);
                        if (locationLatlng == null) {
                            Log.e("locationLatlng", "locationLatlng ids null");
                            WarnUtil.showNoLocationDialogSunCalculator(MapsActivity.this);
                            dataList.clear();
                            break;
                        }
                        // Rounds to one decimal: 3.14159 becomes 31.4159, which rounds to 31, and
                        // 31 / 10 gives 3.1. The cast to double keeps the division from being
                        // integer division.
                        double distance = (double) Math.round(MarkersToMapUtil.getDistanceFromMap(locationLatlng, latlng) * 10) / 10;
                        info.setDistanceToShop(distance);

                        Log.i("aaa", "" + distance);
                    }


                    // Sorts by ascending distance; Collections.sort is stable, so stores at equal
                    // distances keep the order the query returned.
                    Collections.sort(dataList, new Comparator<DataStoreInfo>() {
                        @Override
                        public int compare(DataStoreInfo lhs, DataStoreInfo rhs) {
                            if (lhs.getDistanceToShop() > rhs.getDistanceToShop())
                                return 1;
                            else if (lhs.getDistanceToShop() < rhs.getDistanceToShop())
                                return -1;
                            else return 0;
                        }
                    });
                    // Empty after filtering: the dialog shows, and the empty list below replaces the
                    // old rows and markers.
                    if (dataList.size() == 0) {
                        WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                    }
                    // Gives the new list to the util that was built with the old one, then adds
                    // markers and moves to position 0, which after sorting is the nearest store.
                    markersToMapUtil.setStores(dataList);
                    markersToMapUtil.addMarkersToMap(dataList);
                    markersToMapUtil.moveLocation(0);
                } else {
                    WarnUtil.showNotFoundLocationDialog(MapsActivity.this);
                }
            }

                // Runs after both branches: the adapter is rebuilt over dataList so that rows and
                // markers share indices.
                adapter = new ShopSearchResultAdapter(MapsActivity.this, dataList);
                shopListView.setAdapter(adapter);
                shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A row position is a dataList index, so it selects both the marker to
                        // center and the store for the detail screen.
                        markersToMapUtil.moveLocation(position);
                        selectedStoreIndex = position;
                        intentToDetailActivity();
                    }
                });
                processBarLine.setVisibility(View.GONE);

        }
    }

    /**
     * Geocodes free text with the device's language and country and returns the first match's
     * coordinates. It returns null when nothing matches or the lookup throws IOException, and it
     * blocks while the geocoder works.
     */
    public LatLng getLatlng(String address) {

        LatLng p = null;
        Geocoder coder = new Geocoder(this, new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
        List<Address> placeList = null ;
        try {
            placeList = coder.getFromLocationName(address, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (placeList != null && placeList.size() > 0) {
            double lat = placeList.get(0).getLatitude();
            double lon = placeList.get(0).getLongitude();
            p = new LatLng(lat, lon);
        }
        return p;
    }

    /**
     * Switches to the offline panel only when there is no connection and a fix exists; it never
     * switches back, since the receiver and mHander handle the return to the map.
     */
    private void ifConnectionNet() {
        if (!ConnectionNetUtil.isConnected(this) && currentLocation != null) {
            vFrameLyMap.setVisibility(View.GONE);
            vLineLocationSearch.setVisibility(View.GONE);
            iconRetailLabLocation.setVisibility(View.GONE);
            findViewById(R.id.location_dialog).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate and the location updates that
        // initLocation and reInitLocation request, and runs before super.onDestroy().
        unregisterReceiver();
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * The four LocationListener callbacks do nothing; they exist because initLocation and
     * reInitLocation register this activity for GPS updates.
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

}
