/*
 * Handles the add-bus-route button by starting ChooseBusRouteActivity from the fragment's host
 * activity with request code 2, which BusRoutesFragment.onActivityResult treats as a new route
 * number to store.
 */
package com.alrarix.septatrack.fragments;

import android.content.Intent;
import android.view.View;

import com.alrarix.septatrack.ChooseBusRouteActivity;

class AddBusRouteClickListener implements View.OnClickListener {
    final BusRoutesFragment fragment;

    AddBusRouteClickListener(BusRoutesFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        Intent addBusRoute = new Intent(fragment.activity, ChooseBusRouteActivity.class);
        fragment.activity.startActivityForResult(addBusRoute, 2);
    }
}
