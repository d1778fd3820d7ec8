/*
 * Click handler that asks MainActivity to show page 0, where AddItemClickListener opens
 * AddRouteActivity.
 */
package com.alrarix.septatrack;

import android.view.View;

class SelectFirstTabListener implements View.OnClickListener{

    final MainActivity activity;

    SelectFirstTabListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(0);
    }
}
