/*
 * Callback that receives the system connectivity manager to inspect network state.
 */
package com.ralrilin.mobile.film.interfac;

import android.net.ConnectivityManager;

/**
 * 网络监听类
 */
public interface WifiConnectNetInterfaceListener {
    public void onWifiNetToListener(ConnectivityManager conn);
}
