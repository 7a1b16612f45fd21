// Stand-in for Google Play services' app indexing: there is no index on this machine to report to,
// so starting and ending an action do nothing.
package com.google.android.gms.appindexing;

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
		}

		public static void end(GoogleApiClient client, Action action) {
		}
	}
}
