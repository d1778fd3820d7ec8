/*
 * Displays the computed minutes on RouteInfoActivity and sets the caption. It recolors the screen
 * by the 10-minute threshold in setColorForMinutes, then stops the refresh spinner.
 */
package com.alrarix.septatrack;

class ShowMinutesRunnable implements Runnable{
    final RouteInfoActivity activity;
    final int minutes;
    final Boolean late;

    ShowMinutesRunnable(RouteInfoActivity activity, int minutes, Boolean late) {
        this.activity = activity;
        this.minutes = minutes;
        this.late = late;
    }

    @Override
    public void run() {
        activity.timeLeft.setText(Integer.toString(minutes));
        activity.minutesUntilDeparture.setText("MINUTES UNTIL DEPARTURE");
        activity.setColorForMinutes(minutes);
        activity.refreshLayout.setRefreshing(false);
    }
}
