package com.alrarix.septatrack;

import android.view.View;

/**
 * Fills a RouteView's countdown and hides its loading bar. It touches views, so it runs on the UI
 * thread.
 */
class UpdateMinutesRunnable implements Runnable{
    final RouteView outer;
    final int minutes;

    UpdateMinutesRunnable(RouteView outer,int minutes){
        this.outer = outer;
        this.minutes = minutes;
    }

    @Override
    public void run() {


        outer.setColorForMinutes(minutes);
        String timeString = Integer.toString(minutes);
        outer.timeLeftText.setText(timeString);
        // Sizes by digit count, with any minus sign included: "-5" or "45" large, "120" small,
        // "1440" extra small.
        if (timeString.trim().length() == 1 || timeString.trim().length() == 2) {
            outer.timeLeftText.setTextSize(outer.getResources().getDimension(R.dimen.routesize_lg));
        } else if (timeString.trim().length() == 3) {
            outer.timeLeftText.setTextSize(outer.getResources().getDimension(R.dimen.routesize_sm));
        } else {
            outer.timeLeftText.setTextSize(outer.getResources().getDimension(R.dimen.routesize_xsm));
        }
        outer.minutesText.setText("MINUTES UNTIL DEPARTURE");
        outer.timeLeftText.setVisibility(View.VISIBLE);
        outer.loadingBar.setVisibility(View.GONE);
    }
}
