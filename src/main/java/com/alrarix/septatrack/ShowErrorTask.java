/*
 * Runnable posted from RouteView.onJsonArray when parsing fails. It writes ERROR into the minutes
 * text, resets the row to blue, shows an empty time text and hides the progress bar.
 */
package com.alrarix.septatrack;

import android.widget.ProgressBar;
import android.widget.TextView;

class ShowErrorTask implements Runnable {
    final RouteView routeView;

    ShowErrorTask(RouteView routeView){
        this.routeView = routeView;
    }

    @Override
    public void run() {
        routeView.minutesText.setText("ERROR");
        routeView.setBlueColor();
        routeView.timeLeftText.setVisibility(TextView.VISIBLE);
        routeView.loadingBar.setVisibility(ProgressBar.GONE);
        routeView.timeLeftText.setText("");
    }
}
