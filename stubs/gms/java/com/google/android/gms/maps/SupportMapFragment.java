// Stand-in for Google Play services' SupportMapFragment: a support Fragment holding one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();
	private final List<OnMapReadyCallback> waiting = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return map.createView(inflater.getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
		waiting.clear();
		for (OnMapReadyCallback callback : ready) {
			callback.onMapReady(map);
		}
	}

	@Override
	public void onDestroyView() {
		map.destroyView();
		super.onDestroyView();
	}

	/** The map is ready once the fragment has its view; until then the callback waits. */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (getView() != null) {
			callback.onMapReady(map);
		} else {
			waiting.add(callback);
		}
	}

	public GoogleMap getMap() {
		return map;
	}
}
