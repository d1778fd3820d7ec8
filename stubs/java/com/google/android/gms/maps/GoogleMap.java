package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's map, which draws only through Google Play services on a
 * device: it draws nothing and keeps what is put on it, for a run or a test to read.
 */
public final class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public CameraUpdate camera;

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Returns nothing here, whereas the Maps SDK's addMarker and addPolyline return the Marker and
     * Polyline they make.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }
}
