/*
 * Requests TransitView data for the activity's route number, with BusRoutesActivity as the JSON
 * response handler; delay is only logged.
 */
package com.alrarix.septatrack;

import android.util.Log;

import com.alrarix.septatrack.data.ApiConfig;

import network.json.request.JsonRequest;

class FetchBusRunnable implements Runnable{
    final BusRoutesActivity activity;
    final int delay;
    FetchBusRunnable(BusRoutesActivity activity,int delay){
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        Log.d("BusRoutesActivity", "Calling Septa... delay:" + Integer.toString(delay));

        // routeNumber is read when run executes, not when the runnable is built, so a later change
        // on the activity is picked up.
        JsonRequest.fetch(ApiConfig.TRANSITVIEW_URL + activity.routeNumber,activity);
    }
}
