package com.google.maps.android.data.kml;

import android.content.Context;
import android.util.Xml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for android-maps-utils' KML layer, whose real one needs the Maps SDK: it reads
 * the LineStrings of a KML document, one placemark each, and puts them on the map as lines.
 */
public class KmlLayer {
    private final GoogleMap map;
    private final List<KmlPlacemark> placemarks = new ArrayList<>();

    public KmlLayer(GoogleMap map, InputStream stream, Context context) throws XmlPullParserException, IOException {
        this.map = map;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        boolean inLineString = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("LineString")) {
                inLineString = true;
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("LineString")) {
                inLineString = false;
            } else if (event == XmlPullParser.START_TAG && inLineString && parser.getName().equals("coordinates")) {
                // Makes one placemark per coordinates element. So a Placemark whose MultiGeometry
                // holds several LineStrings gives several placemarks here, where
                // android-maps-utils keeps it as one.
                KmlPlacemark placemark = new KmlPlacemark();
                // Each tuple is "longitude,latitude[,altitude]", tuples apart by white space.
                for (String tuple : parser.nextText().trim().split("\\s+")) {
                    String[] parts = tuple.split(",");
                    placemark.getPolylineOptions().add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
                }
                placemarks.add(placemark);
            }
        }
    }

    public void addLayerToMap() {
        for (KmlPlacemark placemark : placemarks) {
            map.addPolyline(placemark.getPolylineOptions());
        }
    }

    public Iterable<KmlPlacemark> getPlacemarks() {
        return placemarks;
    }
}
