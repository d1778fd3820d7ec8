package com.alrarix.septatrack;

import static com.alrarix.septatrack.TestSupport.pageList;
import static com.alrarix.septatrack.TestSupport.returnResult;
import static com.alrarix.septatrack.TestSupport.startNext;
import static com.alrarix.septatrack.TestSupport.tapRow;
import static com.alrarix.septatrack.TestSupport.text;
import static com.alrarix.septatrack.TestSupport.waitFor;

import android.view.View;
import android.widget.ListView;

import com.alrarix.septatrack.data.ApiConfig;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in Robolectric against the API at -Dapi (the stand-in server of
 * stubs/api by default), does what a user would (adds the train route -Dfrom to -Dto and the bus
 * route -Dbus, opens each) and prints what the screens show. The README tells how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        String api = System.getProperty("api", "http://127.0.0.1:8080");
        ApiConfig.BASE_URL = api + "/hackathon/NextToArrive/";
        ApiConfig.TRANSITVIEW_URL = api + "/beta/TransitView/";
        ApiConfig.KML_URL = api + "/transitview/kml/";

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.addButton).performClick();
        AddRouteActivity add = startNext(main, AddRouteActivity.class, 1);
        for (int request = 1; request <= 2; request++) {
            add.findViewById(request == 1 ? R.id.startButton : R.id.destinationButton).performClick();
            ChooseStationActivity choose = startNext(add, ChooseStationActivity.class, request);
            tapRow((ListView) choose.findViewById(R.id.list), System.getProperty(request == 1 ? "from" : "to", request == 1 ? "Suburban" : "Paoli"));
            returnResult(choose, add);
        }
        add.findViewById(R.id.saveButton).performClick();
        returnResult(add, main);

        ListView trains = pageList(main, 0);
        waitFor(() -> trains.getChildCount() == 1 && !text(trains.getChildAt(0), R.id.minutesuntildeparture).isEmpty());
        View row = trains.getChildAt(0);
        System.out.println("Train page: " + text(row, R.id.from) + " to " + text(row, R.id.to) + ": "
                + text(row, R.id.timeleft) + " " + text(row, R.id.minutesuntildeparture));

        trains.performItemClick(row, 0, 0);
        RouteInfoActivity info = startNext(main, RouteInfoActivity.class, 4);
        View screen = info.getWindow().getDecorView();
        waitFor(() -> !text(screen, R.id.minutesuntildeparture).isEmpty() && !text(screen, R.id.timeleft).isEmpty());
        System.out.println("Route details: " + text(screen, R.id.timeleft) + " " + text(screen, R.id.minutesuntildeparture)
                + "\n  " + text(screen, R.id.textview).replace("\n", "\n  "));

        main.findViewById(R.id.busesTab).performClick();
        main.findViewById(R.id.addButton).performClick();
        ChooseBusRouteActivity chooseBus = startNext(main, ChooseBusRouteActivity.class, 2);
        tapRow((ListView) chooseBus.findViewById(R.id.list), System.getProperty("bus", "17") + ":");
        returnResult(chooseBus, main);

        ListView buses = pageList(main, 1);
        waitFor(() -> buses.getChildCount() == 1);
        System.out.println("Bus page: route " + text(buses.getChildAt(0), R.id.routenum) + ", "
                + text(buses.getChildAt(0), R.id.from) + " - " + text(buses.getChildAt(0), R.id.to));
        buses.performItemClick(buses.getChildAt(0), 0, 0);
        BusRoutesActivity map = startNext(main, BusRoutesActivity.class, 3);
        waitFor(() -> map.map != null && !map.map.markers.isEmpty() && !map.map.polylines.isEmpty());
        System.out.println("Bus map: route line of " + map.map.polylines.get(0).getPoints().size() + " points");
        for (MarkerOptions bus : map.map.markers) {
            LatLng at = bus.getPosition();
            System.out.println("  bus " + bus.getTitle() + " at " + at.latitude + ", " + at.longitude + ", icon "
                    + (bus.getIcon() == null ? "default" : main.getResources().getResourceEntryName(bus.getIcon().resourceId)));
        }
    }
}
