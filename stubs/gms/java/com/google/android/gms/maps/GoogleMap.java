// Stand-in for Google Play services' GoogleMap: a plain view with no map tiles that keeps the camera and
// markers the code sets, draws each marker at its place, and opens info windows on a tap or on request.
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real map, camera moves are instant, the camera holds only a target and a zoom, and
 * nothing is drawn where the real map would draw a default icon or info window.
 */
public class GoogleMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final List<MapMarker> markers = new ArrayList<>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private MapView view;
	private MapMarker infoMarker;
	private View infoWindow;

	GoogleMap() {
	}

	View createView(Context context) {
		view = new MapView(context);
		for (MapMarker marker : markers) {
			view.addMarkerIcon(marker);
		}
		return view;
	}

	void destroyView() {
		view = null;
		infoMarker = null;
		infoWindow = null;
	}

	public final void clear() {
		hideInfoWindow();
		if (view != null) {
			for (MapMarker marker : markers) {
				view.removeView(marker.icon);
			}
		}
		markers.clear();
	}

	public final Marker addMarker(MarkerOptions options) {
		if (options.getPosition() == null) {
			throw new IllegalArgumentException("latlng cannot be null - a position is required.");
		}
		MapMarker marker = new MapMarker(options);
		markers.add(marker);
		if (view != null) {
			view.addMarkerIcon(marker);
		}
		return marker;
	}

	/** Moves at once: this map does not animate. */
	public final void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public final void moveCamera(CameraUpdate update) {
		// The real map throws IllegalStateException for a bounds update made before layout gives
		// it a size; here the box's centre is taken and the old zoom is kept.
		CameraPosition next = update.apply(camera, width(), height());
		camera = new CameraPosition(next.target, Math.max(2f, Math.min(21f, next.zoom)));
		if (view != null) {
			view.requestLayout();
		}
	}

	public final CameraPosition getCameraPosition() {
		return camera;
	}

	public final Projection getProjection() {
		return new Projection(camera, width(), height());
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	/** This map draws no my-location layer. */
	public final void setMyLocationEnabled(boolean enabled) {
	}

	public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	/** This map draws no my-location button, so the listener is never called. */
	public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
	}

	private int width() {
		return view == null ? 0 : view.getWidth();
	}

	private int height() {
		return view == null ? 0 : view.getHeight();
	}

	private void onMarkerTap(MapMarker marker) {
		// As on the real map: unless the listener consumes the tap, centre on the marker and open its window.
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
			return;
		}
		moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
		marker.showInfoWindow();
	}

	private void showInfoWindow(final MapMarker marker) {
		hideInfoWindow();
		// With no adapter, or when both adapter methods give null, no window opens, whereas the
		// real map shows its default title-and-snippet window.
		if (view == null || infoWindowAdapter == null) {
			return;
		}
		// getInfoWindow gives the whole window; otherwise getInfoContents goes in a plain white frame.
		FrameLayout window = new InfoFrame(view.getContext());
		View custom = infoWindowAdapter.getInfoWindow(marker);
		if (custom == null) {
			custom = infoWindowAdapter.getInfoContents(marker);
			if (custom == null) {
				return;
			}
			int padding = dp(8);
			window.setPadding(padding, padding, padding, padding);
			window.setBackgroundColor(Color.WHITE);
		}
		window.addView(custom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		infoMarker = marker;
		infoWindow = window;
		view.addView(window);
	}

	private void hideInfoWindow() {
		if (view != null && infoWindow != null) {
			view.removeView(infoWindow);
		}
		infoMarker = null;
		infoWindow = null;
	}

	private static int dp(int value) {
		return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
	}

	private final class MapMarker extends Marker {
		private final MarkerOptions options;
		private ImageView icon;

		MapMarker(MarkerOptions options) {
			super(options.getPosition());
			this.options = options;
		}

		@Override
		public void showInfoWindow() {
			GoogleMap.this.showInfoWindow(this);
		}
	}

	/** Takes every tap on the window, as the real map draws it as one picture. */
	private static final class InfoFrame extends FrameLayout {
		InfoFrame(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			return true;
		}
	}

	/** Children are the marker icons, their bottom centre at the marker's point, and the info window above its marker. */
	private final class MapView extends FrameLayout {
		MapView(Context context) {
			super(context);
			setBackgroundColor(0xFFE5E3DF);
			// A tap on the map itself closes the info window.
			setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideInfoWindow();
				}
			});
		}

		@Override
		protected LayoutParams generateDefaultLayoutParams() {
			return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		void addMarkerIcon(final MapMarker marker) {
			ImageView icon = new ImageView(getContext());
			if (marker.options.getIcon() != null) {
				icon.setImageResource(marker.options.getIcon().getResourceId());
			} else {
				// The real default marker is a red pin; here it is a 16 dp red dot.
				ShapeDrawable dot = new ShapeDrawable(new OvalShape());
				dot.getPaint().setColor(Color.RED);
				dot.setIntrinsicWidth(dp(16));
				dot.setIntrinsicHeight(dp(16));
				icon.setImageDrawable(dot);
			}
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMarkerTap(marker);
				}
			});
			marker.icon = icon;
			addView(icon);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			Projection projection = getProjection();
			for (MapMarker marker : markers) {
				Point point = projection.toScreenLocation(marker.getPosition());
				place(marker.icon, point.x, point.y);
			}
			if (infoWindow != null) {
				Point point = projection.toScreenLocation(infoMarker.getPosition());
				place(infoWindow, point.x, point.y - infoMarker.icon.getMeasuredHeight());
			}
		}

		private void place(View child, int centreX, int bottom) {
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			child.layout(centreX - width / 2, bottom - height, centreX - width / 2 + width, bottom);
		}
	}
}
