/*
 * Dialog button handler for BusRoutesActivity: returns the activity's current routeNumber under
 * the routenumber extra with RESULT_OK and closes it, using the same extra
 * BusRouteItemClickListener sets.
 */
package com.alrarix.septatrack;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class RouteNumberDialogListener implements DialogInterface.OnClickListener{
    final BusRoutesActivity activity;
    RouteNumberDialogListener(BusRoutesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent();
        result.putExtra("routenumber",activity.routeNumber);
        activity.setResult(Activity.RESULT_OK,result);
        activity.finish();
    }
}
