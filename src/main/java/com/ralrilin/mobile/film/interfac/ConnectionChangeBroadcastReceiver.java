/*
 * A broadcast receiver that, on every broadcast, first hands the system connectivity manager to
 * the network listener. It then reads whether the GPS and network location providers are enabled,
 * logs both flags and passes the GPS flag to the GPS listener. The network listener is required,
 * while the GPS listener is optional. The broadcasts it gets depend on how the receiver is
 * registered.
 */
package com.ralrilin.mobile.film.interfac;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.util.Log;

/**
 * GPS/NET广播接收监听类
 */

public class ConnectionChangeBroadcastReceiver extends BroadcastReceiver {
    WifiConnectNetInterfaceListener listener;
    private OnGPSStatusChangeListener onGPSStatusChangeListener;

    public void setNetworkListener(WifiConnectNetInterfaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // listener must be set through setNetworkListener before any broadcast arrives, because it
        // is called here without a null check.
        listener.onWifiNetToListener(conn);

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean net = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.i("///NETEnabled////", "" + net);
        Log.i("///GPSEnabled////", "" + gps);
        // Unlike the network listener, the GPS listener may be left unset; then the GPS state is
        // only logged.
        if (onGPSStatusChangeListener != null)
            onGPSStatusChangeListener.GpsStatusCHange(gps);


    }

    /**
     * GPS状态监听
     *
     * @param listener
     */
    public void setOnGPSStatusChangeListener(OnGPSStatusChangeListener listener) {
        this.onGPSStatusChangeListener = listener;
    }

    /**
     * Called with true when the GPS provider was enabled at the time of the broadcast.
     */
    public interface OnGPSStatusChangeListener {
        void GpsStatusCHange(boolean state);
    }

}
