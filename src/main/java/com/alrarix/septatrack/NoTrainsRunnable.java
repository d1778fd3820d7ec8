/*
 * Shows the no-service state on RouteInfoActivity: the message, a dash in place of the count, and
 * the gray color; it touches views, so it is posted through runOnUiThread.
 */
package com.alrarix.septatrack;

class NoTrainsRunnable implements Runnable{
    final RouteInfoActivity activity;
    NoTrainsRunnable(RouteInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.minutesUntilDeparture.setText("NO TRAINS RUNNING");
        activity.timeLeft.setText("--");
        activity.setColor(RouteInfoActivity.GRAY_COLOR);
    }
}
