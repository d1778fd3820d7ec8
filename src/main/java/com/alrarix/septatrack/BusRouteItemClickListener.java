/*
 * Handles a tap on a row of the bus route list in ChooseBusRouteActivity. It returns the route
 * number taken from the row's text as the routenumber extra with RESULT_OK, then closes the
 * screen.
 */
package com.alrarix.septatrack;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrarix.septatrack.data.BusRouteData;

class BusRouteItemClickListener implements AdapterView.OnItemClickListener{
    final ChooseBusRouteActivity activity;

    BusRouteItemClickListener(ChooseBusRouteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.resultIntent = new Intent();
        // The cast needs every row view to be a TextView; any other view type throws
        // ClassCastException.
        TextView btn = (TextView) view;

        Log.d("ChooseBusRouteActivity", "Sending back bus_route_number:" + BusRouteData.extractRouteNumber(btn.getText().toString()));

        // The extra holds the route number extracted from the row text, as logged above.
        activity.resultIntent.putExtra("routenumber", BusRouteData.extractRouteNumber(btn.getText().toString()));
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }
}
