/*
 * Runnable posted when the reply has no first train. It shows NO TRAINS RUNNING with "--" as the
 * time, hides the progress bar and leaves the row gray.
 */
package com.alrarix.septatrack;

import android.widget.ProgressBar;
import android.widget.TextView;

class ShowNoTrainsTask implements Runnable {
    final RouteView routeView;

    ShowNoTrainsTask(RouteView routeView){
        this.routeView = routeView;
    }

    @Override
    public void run() {
        routeView.setBlueColor();
        routeView.minutesText.setText("NO TRAINS RUNNING");
        // Gray is applied last, so it is the color that stays.
        routeView.setColor(RouteView.getGrayColor());
        routeView.timeLeftText.setVisibility(TextView.VISIBLE);
        routeView.loadingBar.setVisibility(ProgressBar.GONE);
        routeView.timeLeftText.setText("--");
    }
}
