/*
 * Positive button of the route delete dialog: returns the shown route's id under the id extra with
 * RESULT_OK and closes RouteInfoActivity; the which argument is ignored.
 */
package com.alrarix.septatrack;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DeleteRouteListener implements DialogInterface.OnClickListener{
    final RouteInfoActivity activity;

    DeleteRouteListener(RouteInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent i = new Intent();
        i.putExtra("id", activity.route.getRouteId());
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
