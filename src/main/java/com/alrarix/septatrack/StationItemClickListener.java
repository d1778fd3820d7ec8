/*
 * Returns the tapped station row's text under ChooseStationActivity.stationKey with RESULT_OK and
 * closes the picker. The result arrives with the request code set by FromStationClickListener (1)
 * or ToStationClickListener (2).
 */
package com.alrarix.septatrack;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class StationItemClickListener implements AdapterView.OnItemClickListener{

    final ChooseStationActivity activity;
    StationItemClickListener(ChooseStationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.resultIntent = new Intent();
        // The cast needs every row to be a TextView.
        TextView btn = (TextView) view;
        activity.resultIntent.putExtra(ChooseStationActivity.stationKey, btn.getText().toString());
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }
}
