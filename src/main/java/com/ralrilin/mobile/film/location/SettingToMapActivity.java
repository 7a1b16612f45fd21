/*
 * A screen that shows a map centered on the location text saved under "Manual_Set_Location", marks
 * it, and lets the user confirm or cancel. onCreate finds the views, requests the map, loads the
 * saved text and wires the buttons. When the map is ready, a background thread geocodes the text;
 * the UI thread then moves the camera to zoom 12 and adds one marker whose info window shows the
 * text. Confirm and the top-bar back label both open SunCalculatorActivity with the
 * FROMSETTINGTOMAP extra set, while cancel does a normal back press.
 */
package com.ralrilin.mobile.film.location;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.ralrilin.mobile.film.activity.SunCalculatorActivity;
import com.ralrilin.mobile.film.util.SharedPreferrenceUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SettingToMapActivity extends FragmentActivity implements
        OnMapReadyCallback {
    private TextView txtTopBarName;
    private TextView menuToSuperiorContents;

    private SupportMapFragment vMapFragment;
    private GoogleMap googleMap;
    private Button mBtnConfrim;
    private Button mBtnCancel;

    private LatLng mLatlng;
    private String searchAddress;
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_map);
        // initView must run before setEvent, which attaches listeners to the views it finds.
        // onMapReady arrives later on the main thread, after initData has loaded searchAddress.
        initView();
        initData();
        setEvent();
    }

    private void initView() {
        txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
        txtTopBarName.setText(R.string.txt_location_entry);
        menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
        menuToSuperiorContents.setText(R.string.txt_bar_back);

        // The map fragment is created in code and placed in the map_setting container; commit is
        // asynchronous, so the map is only available in onMapReady.
        vMapFragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.map_setting, vMapFragment).commit();
        mBtnConfrim = (Button) findViewById(R.id.btn_confirm_location);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        initMap();
    }

    private void initMap() {
        vMapFragment.getMapAsync(this);
    }

    private void initData() {
        // The saved free-text location serves as both the geocoding query and the info-window
        // title.
        searchAddress = SharedPreferrenceUtil.getString(getApplicationContext(), "Manual_Set_Location");   //位置输入框的位置信息

    }

    private void setEvent() {
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterToSunCalculatorActivity();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menuToSuperiorContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterToSunCalculatorActivity();
            }
        });
    }

    private void enterToSunCalculatorActivity() {
        Intent intentSunCalac = new Intent(SettingToMapActivity.this, SunCalculatorActivity.class);
        // A boolean extra for the started activity to read; no finish() follows, so this screen
        // stays on the back stack.
        intentSunCalac.putExtra("FROMSETTINGTOMAP", true);
        startActivity(intentSunCalac);
    }

    @Override
    public void onMapReady(GoogleMap gmp) {
        this.googleMap = gmp;
        // The geocoder may wait on the network, so it runs off the main thread and the map is
        // updated back on it. A failed or empty geocode leaves the camera where it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LatLng latlng = getLatlng(searchAddress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mLatlng is written on the UI thread, so addMarkersToMap and
                        // createMapMaker read it on that same thread.
                        mLatlng = latlng;
                        if (mLatlng != null) {

                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    mLatlng, 12));
                        }
                        // Called even when geocoding found nothing; createMapMaker then gets a
                        // null position, and any exception that causes is caught in
                        // addMarkersToMap.
                        addMarkersToMap();
                    }
                });
            }
        }).start();
    }

    /**
     * 设置maker
     */
    public void addMarkersToMap() {

        if (googleMap != null) {
            setInfoWindow();
            try {
                // 添加标签
                MarkerOptions markerOption = createMapMaker();
                googleMap.addMarker(markerOption);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置标记被点击时弹出的位置信息
     */
    public void setInfoWindow() {
        // 信息窗口适配器
        GoogleMap.InfoWindowAdapter af = new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // Null keeps the default window frame and makes the map use getInfoContents.
                return null;
            }

            @SuppressWarnings("deprecation")
            @Override
            public View getInfoContents(Marker marker) {
                Log.e("test", "getInfoContents" + marker);
                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.location_find_store, null);
                TextView txtStoreName = (TextView) view.findViewById(R.id.infoWindow_findStore_storeName);

                if (googleMap != null) {
                    // The window shows the raw saved text, not a geocoded address; the layout's
                    // other fields stay as inflated.
                    txtStoreName.setText(searchAddress);
                }
                return view;
            }
        };

        if (googleMap != null) {
            googleMap.setInfoWindowAdapter(af);
        }
    }

    /**
     * 设置添加点
     *
     * @return MarkerOptions
     * @throws Exception
     */
    public MarkerOptions createMapMaker() throws Exception {
        // 添加标签
        MarkerOptions markerOptions = new MarkerOptions();
        // mLatlng comes from onMapReady and is null when geocoding found no match.
        markerOptions.position(mLatlng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        markerOptions.flat(true);
        return markerOptions;
    }

    /**
     * 根据地址获取经纬度
     *
     * @param search
     * @return
     */
    public LatLng getLatlng(String search) {

        // The locale is rebuilt from the default language and country, so results follow the
        // device locale.
        Geocoder geocoder = new Geocoder(this, new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));

        List<Address> list = null;
        // At most one match is asked for; an IOException, such as when the geocoding service
        // cannot be reached, leaves list null.
        try {
            //获取指定地址的经纬度
            list = geocoder.getFromLocationName(search, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        LatLng ll = null;
        // Only the first match's coordinates are used; with no match the method returns null.
        if (list != null && list.size() > 0) {
            ll = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());

        }

        return ll;
    }
}
