/*
 * Handles the add-train-route button by starting AddRouteActivity from the host activity with
 * request code 1, which TrainRoutesFragment.onActivityResult turns into a new Route built from the
 * start and destination extras.
 */
package com.alrarix.septatrack.fragments;

import android.content.Intent;
import android.view.View;

import com.alrarix.septatrack.AddRouteActivity;

class AddRouteClickListener implements View.OnClickListener {
    final TrainRoutesFragment fragment;

    AddRouteClickListener(TrainRoutesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent addIntent = new Intent(fragment.activity, AddRouteActivity.class);

        //add route
        fragment.activity.startActivityForResult(addIntent, 1);

    }
}
