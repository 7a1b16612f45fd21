// Stand-in for Google Play services' app indexing: there is no index on this machine to report to,
// so the start and end of an action through a connected client go to the log (tag "AppIndex").
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

	public static final Api API = new Api();

	private AppIndex() {
	}

	public static final class AppIndexApi {

		private AppIndexApi() {
		}

		public static void start(GoogleApiClient client, Action action) {
			report(client, "start", action);
		}

		public static void end(GoogleApiClient client, Action action) {
			report(client, "end", action);
		}

		private static void report(GoogleApiClient client, String what, Action action) {
			if (client.isConnected()) {
				Log.i("AppIndex", what + " " + action);
			}
		}
	}
}
