/*
 * Opens ChooseStationActivity to pick the starting station with request code 1;
 * ToStationClickListener uses code 2, so the two results arrive with different codes.
 */
package com.alrarix.septatrack;

import android.content.Intent;
import android.view.View;

class FromStationClickListener implements View.OnClickListener {
    final AddRouteActivity activity;

    FromStationClickListener(AddRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,ChooseStationActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
