/*
 * Puts store markers on a GoogleMap and shows a store's name, address and distance when its marker
 * is tapped. It also frames the camera around the stores and offers static helpers for
 * great-circle distance, the last known device location and a screen-offset map point.
 * addMarkersToMap rebuilds the static markers list in the order of its store list. The info-window
 * adapter then maps a tapped marker back to an index with getPositionByMarker and reads that index
 * from the stores field. So stores must hold the same list, in the same order, as the last list
 * given to addMarkersToMap.
 */
package com.ralrilin.mobile.film.location;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.DataStoreInfo;
import com.ralrilin.mobile.film.util.WarnUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkersToMapUtil {
    public Context context;
    public GoogleMap googleMap;
    /**
     * Distance in km from inputCountry to the store whose info window was opened last;
     * getInfoContents writes it and getDistance reads it.
     */
    private double distance;//当前位置到各个marker的距离
    /**
     * These limits are read only by zoomLevelValid, which treats both as exclusive.
     */
    private final float defaultMaxZoom = 12;// 地图放大最大
    private final float defaultMinZoom = 8;// 地图缩小最小
    private final float defaultZoom = 10;// 默认缩放
    /**
     * Static, so every instance shares it and the static getPositionByMarker can read it; an entry
     * is null where that store's marker failed.
     */
    private static List<Marker> markers;
    private List<DataStoreInfo> stores;
    /**
     * Origin for info-window distances; only the four-argument constructor sets it.
     */
    private LatLng inputCountry;//当前匹配国家坐标

    public MarkersToMapUtil() {

    }

    public MarkersToMapUtil(Context context, GoogleMap mGoogleMap) {
        this.context = context;
        this.googleMap = mGoogleMap;
    }

    public MarkersToMapUtil(Context context, GoogleMap mGoogleMap, List<DataStoreInfo> stores) {
        this.context = context;
        this.stores = stores;
        this.googleMap = mGoogleMap;
    }

    public MarkersToMapUtil(Context context, GoogleMap mGoogleMap, List<DataStoreInfo> stores, LatLng inputCountry) {
        this.context = context;
        this.stores = stores;
        this.googleMap = mGoogleMap;
        this.inputCountry = inputCountry;
        Log.e("map", "run");
    }

    /**
     * @param distance the the distance to set
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * @return the distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * @param stores the stores to set
     */
    public void setStores(List<DataStoreInfo> stores) {
        this.stores = stores;
    }

    /**
     * 将各个位置，添加到地图中
     */
    public void addMarkersToMap(List<DataStoreInfo> storeList) {

        // 删除原有图表
        googleMap.clear();
        // Created on first use and kept across calls and instances.
        if (markers == null) markers = new ArrayList<>();
        // With null or empty storeList, the map stays cleared and markers keeps its previous
        // entries.
        if (googleMap != null && storeList != null && storeList.size() > 0) {
            DataStoreInfo store;
            // markers is rebuilt in the same order as storeList, so a marker's position matches its
            // store's index.
            markers.clear();
            // The adapter reads stores and markers only when a window opens, not when it is
            // installed.
            setInfoWindow();
            for (int i = 0; i < storeList.size(); i++) {
                store = storeList.get(i);
                // A store whose marker cannot be built is logged and gets a null entry, so the rest
                // keep their stores' indices.
                try {
                    // 添加标签
                    MarkerOptions markerOption = createMapMaker(store);
                    // The returned Marker is the object getPositionByMarker later compares a
                    // tapped marker against.
                    markers.add(googleMap.addMarker(markerOption));

                } catch (Exception e) {
                    e.printStackTrace();
                    markers.add(null);
                }
            }
        }

    }

    /**
     * 设置当商店图标被点击时弹出的商店信息
     */
    public void setInfoWindow() {
        // 市场信息适配器
        GoogleMap.InfoWindowAdapter af = new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame and makes the map call
                // getInfoContents for its body.
                return null;
            }

            @SuppressWarnings("deprecation")
            @Override
            public View getInfoContents(Marker marker) {
                Log.e("test", "getInfoContents" + marker);
                View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.location_find_store, null);
                TextView txtStoreName = (TextView) view.findViewById(R.id.infoWindow_findStore_storeName);
                TextView txtAddress = (TextView) view.findViewById(R.id.infoWindow_findStore_storeaddress);
                ImageView imgArrow = (ImageView) view.findViewById(R.id.iv_detail_store);
                imgArrow.setVisibility(View.VISIBLE);

                // Without stores the window shows the layout as inflated, and distance keeps its
                // old value.
                if (googleMap != null && stores != null && stores.size() != 0) {
                    // 设置信息窗口的内容为选中市场的名称等
                    LatLng latLng = marker.getPosition();
                    // The index is -1 when the marker is not in markers.
                    int index = getPositionByMarker(marker);
                    Log.e("index", "index=" + index);

                    txtStoreName.setText(stores.get(index).getCompanyName());
                    // Built as address, a dot, city, then the postcode in parentheses, e.g. "1
                    // Main St.Springfield: (12345)".
                    txtAddress.setText(stores.get(index).getAddress() + "." + stores.get(index).getCityName() + ": ("
                            + stores.get(index).getPostCode() + ")");
                    imgArrow.setImageResource(R.drawable.infobutton_2x);

                    double latitude = stores.get(index).getLatitude();
                    double longitude = stores.get(index).getLongitude();

                    // Distance in km from inputCountry to this store; it is kept as a side effect,
                    // so getDistance reflects the last window opened.
                    distance = getDistanceFromMap(inputCountry, latitude, longitude);
                    setDistance(distance);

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
     * @param info DataStoreInfo
     * @return MarkerOptions
     * @throws Exception
     */
    public static MarkerOptions createMapMaker(DataStoreInfo info) throws Exception {
        // 添加标签
        MarkerOptions markerOptions = new MarkerOptions();
        // Only the coordinates go into the marker; the name and address are shown later through
        // the index lookup.
        LatLng latlng = new LatLng(info.getLatitude(), info.getLongitude());
        Log.e("LatLng", "latitude=" + latlng.latitude + ",longitude=" + latlng.longitude);
        markerOptions.position(latlng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        // A flat marker lies against the map surface and rotates with it.
        markerOptions.flat(true);
        return markerOptions;
    }

    // 点击图标时获取其对应的商店信息
    public static int getPositionByMarker(Marker marker) {

        // -1 means no match, including when markers was never created.
        int position = -1;

        Log.e("position", position + "");
        if (markers != null) {
            for (int i = 0; i < markers.size(); i++) {

                Marker temp = markers.get(i);
                Log.e("test", "getPositionBy...." + i);
                // equals is called on the tapped marker, so null entries left by failed stores
                // never match.
                if (marker.equals(temp)) {
                    position = i;
                    break;
                }

            }

        }
        return position;

    }

    /**
     * 地图缩放
     *
     * @param state
     */
    public void moveLocation(int state) {
        try {
            // The bounds grow to contain every store. With empty stores build throws and the catch
            // prints it, leaving the camera unchanged. A null stores also ends in the catch.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < stores.size(); i++) {
                builder.include(new LatLng(stores.get(i).getLatitude(), stores.get(i).getLongitude()));
            }
            LatLngBounds bounds = builder.build();

            // 20 is the padding in pixels kept around the bounds.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
            // 放大缩小
            setInfoWindow();
            // A single store gives zero-size bounds, so the camera is instead centered on it at
            // zoom 12, replacing the bounds animation.
            if (stores.size() == 1)
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(stores.get(0).getLatitude(), stores.get(0).getLongitude()), 12));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean zoomLevelValid() {
        // True only strictly between 8 and 12: a zoom of 10 passes, while 8 and 12 fail.
        return googleMap.getCameraPosition().zoom > defaultMinZoom &&

                googleMap.getCameraPosition().zoom < defaultMaxZoom;
    }

    // 求出两个经纬度之间的直线距离公式
    /*
     * 1. 将经纬度转换为弧度 2. A纬度的正弦值 3. B纬度的正弦值 4. A纬度的余弦值 5. B纬度的余弦值 6. longitude
     * 之间的余弦值 7. 求反余弦 随后乘以地球的半径6371km
     */
    private double getDistanceFromMap(LatLng input, double mLatitude, double mLongitude) {
        // Uses the spherical law of cosines on a sphere of radius 6371 km; input must be non-null.
        double myLatitude = input.latitude; // 获得纬度
        double myLongitude = input.longitude; // 获得经度
        // 将角度转换为弧度
        double radLatInput = Math.PI / 180.0 * myLatitude;
        double radLatStore = Math.PI / 180.0 * mLatitude;
        double radLonInput = Math.PI / 180.0 * myLongitude;
        double radLonStore = Math.PI / 180.0 * mLongitude;

        double sinLatInput = Math.sin(radLatInput);
        double sinLatStore = Math.sin(radLatStore);
        double cosLatInput = Math.cos(radLatInput);
        double cosLatStore = Math.cos(radLatStore);
        double cosLonStoreDelta = Math.cos(radLonStore - radLonInput);

        // Math.min(1, ...) clamps rounding that can push the cosine just above 1 for identical
        // points, where acos would return NaN. Example: two points on the equator one degree of
        // longitude apart give acos(cos(0.01745)) = 0.01745 rad, times 6371 is about 111.2 km.
        double km = Math.acos(Math.min(1, sinLatInput * sinLatStore + cosLatInput * cosLatStore * cosLonStoreDelta)) * 6371;
        return km;
    }

    // 两个marker之间的距离
    public static double getDistanceFromMap(LatLng input, LatLng mLatLng) {
        // Same formula as the private overload, but both ends are LatLng values, so it needs no
        // instance.
        double myLatitude = input.latitude; // 获得纬度
        double myLongitude = input.longitude; // 获得经度

        double mLatitude = mLatLng.latitude;
        double mLongitude = mLatLng.longitude;

        // 将角度转换为弧度
        double radLatInput = Math.PI / 180.0 * myLatitude;
        double radLatStore = Math.PI / 180.0 * mLatitude;
        double radLonInput = Math.PI / 180.0 * myLongitude;
        double radLonStore = Math.PI / 180.0 * mLongitude;

        double sinLatInput = Math.sin(radLatInput);
        double sinLatStore = Math.sin(radLatStore);
        double cosLatInput = Math.cos(radLatInput);
        double cosLatStore = Math.cos(radLatStore);
        double cosLonStoreDelta = Math.cos(radLonStore - radLonInput);

        double km = Math.acos(Math.min(1, sinLatInput * sinLatStore + cosLatInput * cosLatStore * cosLonStoreDelta)) * 6371;
        return km;
    }

    /**
     * get my location
     *
     * @param context
     * @return LatLng
     */
    public static LatLng getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        boolean bGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean bNet = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Last known fixes are read only if at least one provider is enabled; the GPS fix is
        // preferred and the network fix is the fallback.
        if (bGps || bNet) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        LatLng input = null;
        if (location != null) {
            input = new LatLng(location.getLatitude(), location.getLongitude());
        } else {//如果定位失败,弹出dialog
            // With no fix the dialog is shown and the caller gets null, so callers must check the
            // result.
            WarnUtil.showNoLocationDialogSunCalculator(context);
        }

        return input;
    }

    /**
     * 获取地图中心点到绘制点的投影线x、y轴 长度的和，（y轴x2）
     *
     * @param paintView 绘制投影线的view
     */
    public static LatLng getMoveLatLngToCenter(View paintView, GoogleMap gmp) {
        LatLng latLngtoCenter = null;
        try {
            int xCenter = gmp.getProjection().toScreenLocation(gmp.getCameraPosition().target).x;
            int yCenter = gmp.getProjection().toScreenLocation(gmp.getCameraPosition().target).y;
            // toLinePoint is the view's top y measured from the camera target's screen y.
            int toLinePoint = (int) paintView.getY() - yCenter; // 中心点为原点
            int ySum = yCenter - toLinePoint;
            // ySum equals 2 * yCenter - viewY, so y = 2 * yCenter - 0.75 * ySum. Example: yCenter
            // 500 and view y 300 give toLinePoint -200, ySum 700 and y = 1000 - 525 = 475.
            int y = yCenter * 2 - (int) (ySum * 0.75);
            latLngtoCenter = gmp.getProjection().fromScreenLocation(new Point(xCenter, y));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return latLngtoCenter;
    }


}
