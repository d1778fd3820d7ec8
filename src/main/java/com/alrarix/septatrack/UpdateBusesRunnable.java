package com.alrarix.septatrack;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateBusesRunnable implements Runnable{
    final BusRoutesActivity activity;
    final JSONObject json;

    UpdateBusesRunnable(BusRoutesActivity activity,JSONObject json){
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        activity.map.clear();

        if (activity.routeDocument != null) {
            try {
                activity.routeDocument.addLayerToMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // throw json into a list of BusInfo
        activity.busPositions = new ArrayList<BusInfo>();
        // busPositions was just replaced. A failure partway keeps the buses parsed before it; a
        // missing "bus" key leaves the list empty.
        try {
            JSONArray busArray = json.getJSONArray("bus");
            for (int i = 0; i < busArray.length(); i++) {
                JSONObject bus = busArray.getJSONObject(i);
                activity.busPositions.add(new BusInfo(bus));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //add buses to map

        try {
            for (int i = 0; i < activity.busPositions.size(); i++) {
                // A bus with unparseable coordinates throws from toLatLng, which ends the markers
                // here; the catch below lets the activity still load positions again.
                BusInfo bus = activity.busPositions.get(i);

                LatLng pos = bus.toLatLng();
                String title = bus.label;
                String dir = bus.direction;
                // Only the four listed directions get an icon; any other value leaves icon at 0 and
                // the marker keeps the map's default one.
                int icon = 0;
                switch (dir) {
                    case "EastBound":
                        icon = R.drawable.bus_map_icon_east;
                        break;
                    case "WestBound":
                        icon = R.drawable.bus_map_icon_west;
                        break;
                    case "NorthBound":
                        icon = R.drawable.bus_map_icon_north;
                        break;
                    case "SouthBound":
                        icon = R.drawable.bus_map_icon_south;
                }

                MarkerOptions marker = new MarkerOptions().position(pos).title(title);
                if (icon != 0) {
                    marker.icon(BitmapDescriptorFactory.fromResource(icon));
                }
                activity.map.addMarker(marker);


                // The camera follows the first bus only.
                if (i == 0) {
                    activity.map.animateCamera(CameraUpdateFactory.newLatLng(bus.toLatLng()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //tell activity to load positions again
        activity.loadBusPositions();
    }
}
