/*
 * Click handler that asks MainActivity to show page 1, where AddItemClickListener opens
 * ChooseBusRouteActivity.
 */
package com.alrarix.septatrack;

import android.view.View;

class SelectSecondTabListener implements View.OnClickListener{

    final MainActivity activity;

    SelectSecondTabListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(1);
    }
}
