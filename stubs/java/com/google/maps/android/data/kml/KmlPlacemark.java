package com.google.maps.android.data.kml;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Small replacement for android-maps-utils' KML placemark: one line of the layer, whose options are
 * the ones the layer draws with.
 */
public class KmlPlacemark {
    private final PolylineOptions polylineOptions = new PolylineOptions();

    public PolylineOptions getPolylineOptions() {
        return polylineOptions;
    }
}
