// Stand-in for Google Play services' maps UiSettings: this map draws no toolbar and no my-location button.
package com.google.android.gms.maps;

public final class UiSettings {

	UiSettings() {
	}

	public void setMapToolbarEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
