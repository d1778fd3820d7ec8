/*
 * Reads a saved KML file into a KmlLayer on the activity's map, stores it as routeDocument, shows
 * it and styles its lines.
 */
package com.alrarix.septatrack;

import com.google.maps.android.data.kml.KmlLayer;

import java.io.File;
import java.io.FileInputStream;

class LoadCacheRunnable implements Runnable{
    final BusRoutesActivity activity;
    final File file;

    LoadCacheRunnable(BusRoutesActivity activity,File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // Any failure, such as a missing file or unreadable KML, is only printed, and the map is
        // left without the layer.
        try {
            FileInputStream stream = new FileInputStream(this.file);
            // Kept on the activity because UpdateBusesRunnable adds this layer again after each
            // map.clear.
            activity.routeDocument = new KmlLayer(activity.map, stream, activity);
            activity.routeDocument.addLayerToMap();
            BusRoutesActivity.styleRoutePolylines(activity.routeDocument);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
