/*
 * Shows a minutes count on a RouteView on the UI thread. It recolors the view, writes the number
 * at a size chosen by its character count, sets the caption and swaps the loading bar for the
 * number.
 */
package com.alrarix.septatrack;

import android.view.View;

class UpdateMinutesRunnable implements Runnable{
    final RouteView routeView;
    final int minutes;

    UpdateMinutesRunnable(RouteView routeView,int minutes){
        this.routeView = routeView;
        this.minutes = minutes;
    }

    @Override
    public void run() {


        routeView.setColorForMinutes(minutes);
        String timeString = Integer.toString(minutes);
        routeView.timeLeftText.setText(timeString);
        // Same size rule as BusRouteView: 7 or 45 get routesize_lg, 120 gets routesize_sm, and
        // 1440 or -100, four characters each, get routesize_xsm.
        if (timeString.trim().length() == 1 || timeString.trim().length() == 2) {
            routeView.timeLeftText.setTextSize(routeView.getResources().getDimension(R.dimen.routesize_lg));
        } else if (timeString.trim().length() == 3) {
            routeView.timeLeftText.setTextSize(routeView.getResources().getDimension(R.dimen.routesize_sm));
        } else {
            routeView.timeLeftText.setTextSize(routeView.getResources().getDimension(R.dimen.routesize_xsm));
        }
        routeView.minutesText.setText("MINUTES UNTIL DEPARTURE");
        routeView.timeLeftText.setVisibility(View.VISIBLE);
        // GONE also frees the bar's space, so the number takes its place.
        routeView.loadingBar.setVisibility(View.GONE);
    }
}
