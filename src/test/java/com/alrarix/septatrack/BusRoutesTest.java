package com.alrarix.septatrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.septatrack.data.RouteDatabase;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BusRoutesTest extends TestSupport {
    static final String BUSES = "{\"bus\": ["
            + "{\"lat\": \"39.95\", \"lng\": \"-75.16\", \"label\": \"8431\", \"VehicleID\": 8431, \"BlockID\": 1702,"
            + " \"Direction\": \"WestBound\", \"destination\": \"20th-Johnston\"},"
            + "{\"lat\": \"39.93\", \"lng\": \"-75.17\", \"label\": \"3102\", \"VehicleID\": 3102, \"BlockID\": 1709,"
            + " \"Direction\": \"NorthBound\", \"destination\": \"Front-Market\"},"
            // a bus whose position is not known gets no marker, and the map still asks again
            + "{\"lat\": \"\", \"lng\": \"\", \"label\": \"8460\", \"VehicleID\": 8460, \"BlockID\": 1711,"
            + " \"Direction\": \"\", \"destination\": \"Front-Market\"}]}";
    static final String KML = "<kml><Document><Placemark><LineString><coordinates>"
            + "-75.14,39.95 -75.16,39.95 -75.17,39.93</coordinates></LineString></Placemark></Document></kml>";

    private static Cursor savedBusRoutes() {
        return RouteDatabase.getInstance(RuntimeEnvironment.getApplication()).getBusRoutes();
    }

    private static MainActivity mainWithRoute17() {
        RouteDatabase.getInstance(RuntimeEnvironment.getApplication()).addBusRoute("17");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.busesTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void chosenBusRouteShowsWithItsEndsAndStaysSaved() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.busesTab).performClick();
        main.findViewById(R.id.addButton).performClick();
        ChooseBusRouteActivity choose = startNext(main, ChooseBusRouteActivity.class, 2);
        tapRow((ListView) choose.findViewById(R.id.list), "17: 20th-Johnston - Front-Market");
        returnResult(choose, main);
        shadowOf(Looper.getMainLooper()).idle();

        View row = pageList(main, 1).getChildAt(0);
        TextView number = (TextView) row.findViewById(R.id.routenum);
        assertEquals("17", number.getText().toString());
        assertEquals(main.getResources().getDimension(R.dimen.routesize_lg), number.getTextSize(), 0.01);
        assertEquals("20th-Johnston", text(row, R.id.from));
        assertEquals("Front-Market", text(row, R.id.to));
        Cursor saved = savedBusRoutes();
        saved.moveToFirst();
        assertEquals("17", saved.getString(1));
        saved.close();

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals("17", pageList(again, 1).getItemAtPosition(0));
    }

    @Test
    public void busMapShowsTheRouteLineAndEachBusThenAsksAgain() throws Exception {
        replies.put("/TransitView/17", BUSES);
        replies.put("/kml/17.kml", KML);
        MainActivity main = mainWithRoute17();
        ListView list = pageList(main, 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        BusRoutesActivity map = startNext(main, BusRoutesActivity.class, 3);
        waitFor(() -> map.map != null && map.map.markers.size() == 2 && map.map.polylines.size() == 1);

        assertEquals(3, map.map.polylines.get(0).getPoints().size());
        assertEquals(BusRoutesActivity.ROUTE_COLOR, map.map.polylines.get(0).getColor());
        MarkerOptions first = map.map.markers.get(0);
        assertEquals("8431", first.getTitle());
        assertEquals(R.drawable.bus_map_icon_west, first.getIcon().resourceId);
        assertEquals(R.drawable.bus_map_icon_north, map.map.markers.get(1).getIcon().resourceId);
        assertEquals(39.95, map.map.camera.target.latitude, 1e-9);
        assertTrue(new File(map.getCacheDir(), "17.kml").exists());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BusRoutesActivity.REFRESH_DELAY));
        waitFor(() -> hits.get("/TransitView/17").get() == 2);
    }

    @Test
    public void deletingFromTheBusMapRemovesTheRoute() throws Exception {
        MainActivity main = mainWithRoute17();
        ListView list = pageList(main, 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        BusRoutesActivity map = startNext(main, BusRoutesActivity.class, 3);

        shadowOf(map).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(map::isFinishing);
        returnResult(map, main);

        assertEquals(0, list.getCount());
        Cursor saved = savedBusRoutes();
        assertEquals(0, saved.getCount());
        saved.close();
    }
}
