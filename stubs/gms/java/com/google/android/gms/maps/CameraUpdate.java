// Stand-in for Google Play services' maps CameraUpdate: a new centre, with a zoom or a box to fit.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

	/** The camera after this update, on a map of the given size; a NaN zoom keeps the old one. */
	CameraPosition apply(CameraPosition from, int width, int height) {
		if (bounds == null) {
			return new CameraPosition(target, Float.isNaN(zoom) ? from.zoom : zoom);
		}
		double west = Projection.worldX(bounds.southwest.longitude);
		double east = Projection.worldX(bounds.northeast.longitude);
		double north = Projection.worldY(bounds.northeast.latitude);
		double south = Projection.worldY(bounds.southwest.latitude);
		LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
				(bounds.southwest.longitude + bounds.northeast.longitude) / 2);
		if (width == 0 || height == 0) {
			return new CameraPosition(centre, from.zoom);
		}
		// The largest world size at which the box still fits inside the padding.
		double size = Math.min((width - 2 * padding) / (east - west), (height - 2 * padding) / (south - north));
		return new CameraPosition(centre, (float) (Math.log(size / Projection.worldSize(0)) / Math.log(2)));
	}
}
