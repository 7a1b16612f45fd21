// Stand-in for Google Play services' maps Marker: a marker on the map; the map gives the behaviour.
package com.google.android.gms.maps.model;

public abstract class Marker {

	private final LatLng position;

	protected Marker(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public abstract void showInfoWindow();
}
