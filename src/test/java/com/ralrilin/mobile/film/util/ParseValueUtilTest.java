package com.ralrilin.mobile.film.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralrilin.mobile.film.bean.DataStoreInfo;
import com.ralrilin.mobile.film.stub.StoreLocatorServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The store search of the locator screens, against the stand-in service.
 */
public class ParseValueUtilTest {
	private HttpServer server;
	private String url;

	@Before
	public void startServer() throws Exception {
		server = StoreLocatorServer.start(0);
		url = "http://localhost:" + server.getAddress().getPort();
		System.setProperty(ParseValueUtil.STORE_LOCATOR_URL_KEY, url + "/stores");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(ParseValueUtil.STORE_LOCATOR_URL_KEY);
	}

	@Test
	public void findsStoresWithinRadiusWithDistanceAndFlags() throws Exception {
		// Midtown Manhattan, 6 km: Jersey City (6.5 km), Yonkers and other cities are left out.
		// The result adapter casts the list to ArrayList.
		ArrayList<DataStoreInfo> stores = (ArrayList<DataStoreInfo>) ParseValueUtil.getDataStoreInfo(40.7549, -73.9840, 6);
		List<String> names = new ArrayList<>();
		for (DataStoreInfo store : stores) {
			names.add(store.getCompanyName());
		}
		assertEquals("[Midtown Silver Halide, Canal Street Camera Supply, Williamsburg Darkroom Co-op, Astoria Photo Lab]",
				names.toString());

		DataStoreInfo astoria = stores.get(3);
		assertEquals(5.0, astoria.getDistanceToShop(), 1e-9);
		assertEquals("31-10 Broadway|Astoria|11106|US|+1 718 555 0190|http://astoriaphotolab.example",
				astoria.getAddress() + "|" + astoria.getCityName() + "|" + astoria.getPostCode() + "|" + astoria.getCountryName()
						+ "|" + astoria.getBusinessPhone() + "|" + astoria.getWebSite());
		assertEquals(40.7620, astoria.getLatitude(), 1e-9);
		assertEquals(-73.9250, astoria.getLongitude(), 1e-9);
		// Sells, processes; C-41 and E-6 but not B&W.
		assertEquals("yes yes yes no yes", astoria.getSellFilm() + " " + astoria.getProcessFilm() + " " + astoria.getcFour()
				+ " " + astoria.getbW() + " " + astoria.geteSix());
		assertEquals("no", stores.get(2).getSellFilm());
	}

	@Test
	public void failuresThrow() throws Exception {
		// A bad status: the service is not at this path.
		System.setProperty(ParseValueUtil.STORE_LOCATOR_URL_KEY, url + "/nothing");
		assertThrows();
		// No service listening.
		System.setProperty(ParseValueUtil.STORE_LOCATOR_URL_KEY, url + "/stores");
		server.stop(0);
		assertThrows();
	}

	private static void assertThrows() {
		try {
			ParseValueUtil.getDataStoreInfo(40.7549, -73.9840, 6);
			fail("no exception");
		} catch (Exception expected) {
			// the screens show their not-found dialog
		}
	}
}
