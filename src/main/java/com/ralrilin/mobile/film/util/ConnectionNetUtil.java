/*
 * Answers connectivity questions through the platform ConnectivityManager and WifiManager, plus
 * one real reachability probe that sends an HTTP GET and counts any answer as online. isConnected
 * and is3gConnected look only at the active network, while isConnectedKioskWifi also needs a
 * connected Wi-Fi whose SSID passes isKioskWifi. registerReceiver subscribes the given receiver to
 * connectivity broadcasts and gives it a listener that shows a no-network dialog.
 * unregisterReceiver must later be handed that same instance.
 */
package com.ralrilin.mobile.film.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.ralrilin.mobile.film.interfac.ConnectionChangeBroadcastReceiver;
import com.ralrilin.mobile.film.interfac.WifiConnectNetInterfaceListener;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ConnectionNetUtil {

    /** The host the internet check asks is the system property film.internetCheck.host, by default this machine. */
    public static final String INTERNET_CHECK_HOST_KEY = "film.internetCheck.host";

    /**
     * 判断网络是否联网
     * @param ctx
     * @return
     */
    public static boolean isConnected(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is treated
        // like a disconnected one.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断网络是否真正联网
     * @param ctx
     * @return
     */
    public static boolean isConnectedInternet(Context ctx) {
        // Does network I/O on the calling thread and can block for up to the connect and read
        // timeouts, so it belongs off the main thread, as GetConnectedInternetTask runs it.
        Log.i("isconnectiong","----Build.VERSION.SDK_INT>=18 true : "+Build.VERSION.SDK_INT);
            final String url = System.getProperty(INTERNET_CHECK_HOST_KEY, "localhost:8765");
            HttpClient client = null;
            HttpGet get = null;
            try {
                client = new DefaultHttpClient();
                get = new HttpGet();
                // 设置请求的data使用UTF-8编码集
                HttpParams httpParams = new BasicHttpParams();

                HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
                // 设置连接超时和 Socket 超时
                HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
                HttpConnectionParams.setSoTimeout(httpParams, 30000);
                // Limits connecting to 15 s and waiting for data to 30 s; the parameters are
                // attached to this request.
                get.setParams(httpParams);
                StringBuilder builder = new StringBuilder();
                // 设置请求参数
                builder.append("http://");
                builder.append(url);
                String urlTrue = builder.toString();
                Log.v("isconnection", "isconnection url :" + url);
                try {
                    URI uri = new URI(urlTrue);
                    // A malformed address is only printed here, so execute is then called without
                    // a URI set.
                    get.setURI(uri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Wall-clock time, so the logged cost includes the wait on the network.
                long begin = SystemClock.elapsedRealtime();
                Log.v("isconnection ", "isconnection begin: " + begin);
                // Any response counts as success, whatever its status code, because only an
                // exception from execute leads to false.
                HttpResponse httpResponse = client.execute(get);
                Log.v("isconnection ", "isconnection  code : " + httpResponse.getStatusLine().getStatusCode());
                long end = SystemClock.elapsedRealtime();
                Log.v("isconnection ", "isconnection done: " + end);
                Log.v("isconnection", "isconnection cost " + (end - begin));
                return true;//目标网址可以连接。。。。。。
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on both the success and failure paths, since finally executes after the
                // return, and releases the request's connection.
                if (get != null)
                    get.abort();
            }
            return false;
    }

    /**
     * 判断是否是3G网络
     *
     * @param context
     * @return boolean
     */
    public static boolean is3gConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Any active mobile network qualifies, whatever its generation, and its connected
                // state is not checked here.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是不是Kioskwifi
     *
     * @param ssid
     * @return
     */
    public static boolean isKioskWifi(String ssid) {
        if (ssid == null) {
            return false;
        }

        // Surrounding whitespace is removed first, and the pattern accepts optional double quotes
        // because the platform reports UTF-8 SSIDs wrapped in quotes.
        ssid = ssid.trim();
        // The whole SSID must be three digits, a dot, a fixed lowercase word, a dot and five ASCII
        // letters or digits, with an optional quote at each end.
        String regex = "\"?\\d{3}\\.kodak\\.[a-zA-Z0-9]{5}\"?";
        return Pattern.matches(regex, ssid);
    }

    /**
     * 判断是否已经连接上Kioskwifi
     *
     * @param ctx
     * @return
     */
    public static boolean isConnectedKioskWifi(Context ctx) {
        boolean res = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo newworkInfo = connectivityManager.getActiveNetworkInfo();
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Either service returning null information leaves the result false.
        if (wifiInfo != null && newworkInfo != null) {
            String ssid = wifiInfo.getSSID();
            if (ssid == null) {
                Log.i("Connection", "isConnectedWifi() ssid == null");
                // An empty string never matches the SSID pattern, so a null SSID ends up false.
                ssid = "";
            } else {
                Log.i("Connection", "isConnectedWifi() ssid == " + ssid);
            }
            // All three checks must pass: the active network is connected, it is Wi-Fi, and its
            // SSID matches.
            if (!newworkInfo.isConnected()) {
                res = false;
            } else if (newworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                res = false;

            } else if (!isKioskWifi(ssid)) {
                res = false;
            } else {
                res = true;
            }
        }

        return res;
    }

    // 注册广播接收 ConnectionChangeReceiver
    public static void registerReceiver(final Context context , ConnectionChangeBroadcastReceiver connectionChangeReceiver){
        context.registerReceiver(connectionChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        //监听网络变化
        connectionChangeReceiver.setNetworkListener(new WifiConnectNetInterfaceListener() {
            @Override
            public void onWifiNetToListener(ConnectivityManager connectMgr) {
                NetworkInfo mobInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The dialog appears only when neither network is present and connected; either
                // one connected counts as available.
                if ((mobInfo == null || !mobInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected())) {
                    //当前网络不可用
                    WarnUtil.showNoNetDialog(context);
                } else {
                    //当前网络可用
                    Log.i("net", "wifi connect.");
                }
            }
        });
    }
    public static void unregisterReceiver(final Context context , ConnectionChangeBroadcastReceiver connectionChangeReceiver){
        // Unregistering a receiver that is not registered with this context throws
        // IllegalArgumentException.
        context.unregisterReceiver(connectionChangeReceiver);
    }

}
