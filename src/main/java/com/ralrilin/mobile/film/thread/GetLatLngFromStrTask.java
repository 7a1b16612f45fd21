/*
 * Turns a place name into coordinates on whatever thread runs it and posts a LatLng to the given
 * Handler as the message obj. run passes the name given to the constructor to getLatlng, keeps the
 * result in a field, then sends it. The message carries null when nothing matched or the lookup
 * failed.
 */
package com.ralrilin.mobile.film.thread;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GetLatLngFromStrTask implements Runnable {

    private String cityStr;
    private LatLng latLng;
    private Context mContext;
    private Handler mHandler;

    public GetLatLngFromStrTask(Context context, Handler handler, String cityName) {
        this.cityStr = cityName;
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    public void run() {

        latLng = getLatlng(cityStr);
        Message msg = new Message();
        msg.obj = latLng;
        mHandler.sendMessage(msg);

    }

    public LatLng getLatlng(String cityName) {

        LatLng latlng = null;
        Locale locale = new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
        Geocoder geocoder = new Geocoder(mContext, locale);
        List<Address> address = null;
        try {
            // Only the first match is requested; an IOException is printed and leaves address
            // null, so the method returns null.
            address = geocoder.getFromLocationName(cityName, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (address != null && address.size() > 0) {
            double lat = address.get(0).getLatitude();
            double lng = address.get(0).getLongitude();
            latlng = new LatLng(lat, lng);
        }
        return latlng;
    }
}
