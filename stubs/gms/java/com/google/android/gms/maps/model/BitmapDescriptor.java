// Stand-in for Google Play services' maps BitmapDescriptor: the image of a marker, here a drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/** Read by the map view to draw the marker. */
	public int getResourceId() {
		return resourceId;
	}
}
