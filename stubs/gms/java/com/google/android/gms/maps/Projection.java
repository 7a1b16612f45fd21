// Stand-in for Google Play services' maps Projection: Web Mercator between points and map pixels.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

	private final double size;
	private final double left;
	private final double top;

	/** Fixes the camera and map size as they are now; the map's centre is the camera target. */
	Projection(CameraPosition camera, int width, int height) {
		size = worldSize(camera.zoom);
		left = worldX(camera.target.longitude) * size - width / 2.0;
		top = worldY(camera.target.latitude) * size - height / 2.0;
	}

	public Point toScreenLocation(LatLng point) {
		return new Point((int) Math.round(worldX(point.longitude) * size - left),
				(int) Math.round(worldY(point.latitude) * size - top));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(latitude((point.y + top) / size), (point.x + left) / size * 360 - 180);
	}

	/** The width of the whole world in pixels at a zoom: 256 dp at zoom 0, doubling each level. */
	static double worldSize(float zoom) {
		return 256 * Resources.getSystem().getDisplayMetrics().density * Math.pow(2, zoom);
	}

	/** Longitude as a share of the world's width, 0 at 180 W. */
	static double worldX(double longitude) {
		return (longitude + 180) / 360;
	}

	/** Latitude as a share of the world's height, 0 at the top. */
	static double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static double latitude(double worldY) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
	}
}
