/*
 * Returns the start and destination button labels under AddRouteActivity's keys with RESULT_OK,
 * then closes the screen. The labels are read at the tap, so whatever text the buttons show then
 * is what comes back.
 */
package com.alrarix.septatrack;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveRouteClickListener implements View.OnClickListener {
    final AddRouteActivity activity;

    SaveRouteClickListener(AddRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra(AddRouteActivity.startKey,activity.startButton.getText().toString());
        i.putExtra(AddRouteActivity.destinationKey,activity.destinationButton.getText().toString());
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
