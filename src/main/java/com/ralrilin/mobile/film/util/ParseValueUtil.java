package com.ralrilin.mobile.film.util;

import com.ralrilin.mobile.film.bean.DataStoreInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stores near a point from the store-locator web service.
 */
public class ParseValueUtil {

	/**
	 * The service address is the system property film.storeLocator.url, by default this machine.
	 */
	public static final String STORE_LOCATOR_URL_KEY = "film.storeLocator.url";
	public static final String STORE_LOCATOR_URL_DEFAULT = "http://localhost:8765/stores";

	/**
	 * Asks for the stores within radius km of the point, in the service's order (nearest first),
	 * each with its distance in km. Any failure of the request or of the answer throws.
	 */
	public static List<DataStoreInfo> getDataStoreInfo(Double lat, Double lon, int radius) throws Exception {
		String address = System.getProperty(STORE_LOCATOR_URL_KEY, STORE_LOCATOR_URL_DEFAULT)
				+ "?lat=" + lat + "&lon=" + lon + "&radius=" + radius;
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		String body;
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("store locator answered " + connection.getResponseCode());
			}
			body = read(connection.getInputStream());
		} finally {
			connection.disconnect();
		}

		JSONArray stores = new JSONObject(body).getJSONArray("stores");
		// An ArrayList, as the result adapter casts the list to one.
		ArrayList<DataStoreInfo> list = new ArrayList<DataStoreInfo>();
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = stores.getJSONObject(i);
			DataStoreInfo info = new DataStoreInfo();
			info.setCompanyName(store.getString("name"));
			info.setAddress(store.getString("address"));
			info.setCityName(store.getString("city"));
			info.setPostCode(store.getString("postCode"));
			info.setCountryName(store.getString("country"));
			info.setBusinessPhone(store.getString("phone"));
			info.setWebSite(store.getString("website"));
			info.setLatitude(store.getDouble("latitude"));
			info.setLongitude(store.getDouble("longitude"));
			info.setDistanceToShop(store.getDouble("distance"));
			// The screens compare the flags with "yes".
			info.setSellFilm(yesNo(store.getBoolean("sellsFilm")));
			info.setProcessFilm(yesNo(store.getBoolean("processesFilm")));
			info.setcFour(yesNo(store.getBoolean("c41")));
			info.setbW(yesNo(store.getBoolean("bw")));
			info.seteSix(yesNo(store.getBoolean("e6")));
			list.add(info);
		}
		return list;
	}

	private static String yesNo(boolean flag) {
		return flag ? "yes" : "no";
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
