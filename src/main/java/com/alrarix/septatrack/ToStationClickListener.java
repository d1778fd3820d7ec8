/*
 * Opens ChooseStationActivity to pick the destination with request code 2, kept apart from code 1
 * used by FromStationClickListener for the start.
 */
package com.alrarix.septatrack;

import android.content.Intent;
import android.view.View;

class ToStationClickListener implements View.OnClickListener {
    final AddRouteActivity activity;

    ToStationClickListener(AddRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,ChooseStationActivity.class);
        activity.startActivityForResult(intent, 2);
    }
}
