/*
 * Stand-in for the store-locator web service, for tests and local runs only. It serves the made-up
 * stores of store-locator/stores.json (on the test class path).
 *
 * GET /stores?lat=<degrees>&lon=<degrees>&radius=<km> answers
 * {"stores": [ ...each store of the file with "distance" in km, one decimal... ]}, holding the
 * stores within the radius of the point (great-circle distance), nearest first. A missing or bad
 * parameter answers 400.
 */
package com.ralrilin.mobile.film.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreLocatorServer {

	public static final int DEFAULT_PORT = 8765;
	private static final double EARTH_RADIUS_KM = 6371;

	/**
	 * Starts the server on 127.0.0.1 at the given port; port 0 takes a free one, read it from
	 * getAddress().getPort(). Stop it with stop(0).
	 */
	public static HttpServer start(int port) throws Exception {
		final JSONArray stores = loadStores();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/stores", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int status = 200;
				String body;
				try {
					Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
					double lat = Double.parseDouble(query.get("lat"));
					double lon = Double.parseDouble(query.get("lon"));
					double radius = Double.parseDouble(query.get("radius"));
					body = new JSONObject().put("stores", near(stores, lat, lon, radius)).toString();
				} catch (Exception e) {
					status = 400;
					body = "{\"error\": \"lat, lon and radius are needed as numbers\"}";
				}
				byte[] bytes = body.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		HttpServer server = start(port);
		System.out.println("Store-locator stand-in at http://localhost:" + server.getAddress().getPort() + "/stores");
	}

	private static JSONArray loadStores() throws Exception {
		InputStream in = StoreLocatorServer.class.getResourceAsStream("/store-locator/stores.json");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return new JSONObject(bytes.toString("UTF-8")).getJSONArray("stores");
	}

	private static JSONArray near(JSONArray stores, double lat, double lon, double radius) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = stores.getJSONObject(i);
			double distance = distanceKm(lat, lon, store.getDouble("latitude"), store.getDouble("longitude"));
			if (distance <= radius) {
				found.add(new JSONObject(store.toString()).put("distance", Math.round(distance * 10) / 10.0));
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.optDouble("distance"), b.optDouble("distance"));
			}
		});
		return new JSONArray(found);
	}

	// Haversine formula on a sphere of radius 6371 km.
	private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
	}

	private static Map<String, String> parseQuery(String query) throws Exception {
		Map<String, String> values = new HashMap<>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return values;
	}
}
