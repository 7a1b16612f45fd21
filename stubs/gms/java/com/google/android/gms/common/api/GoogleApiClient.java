// Stand-in for Google Play services' GoogleApiClient: there is no Play services app here to connect to,
// so connecting and disconnecting do nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public final class GoogleApiClient {

	private GoogleApiClient() {
	}

	public void connect() {
	}

	public void disconnect() {
	}

	public static final class Builder {

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
