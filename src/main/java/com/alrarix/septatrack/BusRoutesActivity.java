package com.alrarix.septatrack;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.data.kml.KmlLayer;
import com.google.maps.android.data.kml.KmlPlacemark;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import network.json.request.JsonResponseHandler;

/**
 * One bus route on a map: its line from the route's KML file, kept in the cache folder, and its
 * buses from TransitView, asked for again every REFRESH_DELAY ms while the activity lives.
 */
public class BusRoutesActivity extends AppCompatActivity implements OnMapReadyCallback, JsonResponseHandler {
    static final int REFRESH_DELAY = 10000;
    static final int ROUTE_COLOR = Color.rgb(0x15, 0x65, 0xC0);

    String routeNumber;
    GoogleMap map;
    KmlLayer routeDocument;
    ArrayList<BusInfo> busPositions;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_routes);
        routeNumber = getIntent().getStringExtra("routenum");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Route " + routeNumber);
        setSupportActionBar(toolbar);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        File file = new File(getCacheDir(), routeNumber + ".kml");
        // The route's line is fetched once, then read from the cache folder.
        if (file.exists()) {
            runOnUiThread(new LoadCacheRunnable(this, file));
        } else {
            new Thread(new CacheRouteRunnable(this, file)).start();
        }
        handler.post(new FetchBusRunnable(this, 0));
    }

    /**
     * Asks TransitView for the buses again after REFRESH_DELAY, unless the activity has gone.
     */
    void loadBusPositions() {
        if (!isDestroyed()) {
            handler.postDelayed(new FetchBusRunnable(this, REFRESH_DELAY), REFRESH_DELAY);
        }
    }

    @Override
    public void onJsonObject(JSONObject response) {
        runOnUiThread(new UpdateBusesRunnable(this, response));
    }

    @Override
    public void onJsonArray(JSONArray response) {
        // TransitView answers with an object; an array carries no buses.
    }

    static void styleRoutePolylines(KmlLayer layer) {
        for (KmlPlacemark placemark : layer.getPlacemarks()) {
            placemark.getPolylineOptions().color(ROUTE_COLOR).width(8);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_route_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            RouteInfoActivity.askToDelete(this, new RouteNumberDialogListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
