/*
 * Opens the add screen that fits the pager's current page. Page 0 starts AddRouteActivity with
 * request code 1, and page 1 starts ChooseBusRouteActivity with code 2, so MainActivity gets the
 * pick back through its activity-result callback.
 */
package com.alrarix.septatrack;

import android.content.Intent;
import android.view.View;

class AddItemClickListener implements View.OnClickListener{
    final MainActivity activity;

    AddItemClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int currPage = activity.pager.getCurrentItem();
        // Any other page index matches no case, and the click does nothing.
        switch(currPage){
            case 0:
                intent = new Intent(activity,AddRouteActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            case 1:
                intent = new Intent(activity,ChooseBusRouteActivity.class);
                activity.startActivityForResult(intent, 2);
                break;
        }

    }
}
