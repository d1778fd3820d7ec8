/*
 * Shows a server error on RouteInfoActivity: the count becomes "!?", the message fills the main
 * text and the subtitle reads that data is unavailable. The refresh spinner is then stopped.
 */
package com.alrarix.septatrack;

import android.widget.TextView;

class ShowErrorRunnable implements Runnable {
    final RouteInfoActivity activity;
    final String message;

    ShowErrorRunnable(RouteInfoActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.timeleft)).setText("!?");
        ((TextView) activity.findViewById(R.id.textview)).setText(message);
        ((TextView) activity.findViewById(R.id.minutesuntildeparture)).setText("Data Unavailable.");
        // These ids are the same views the activity holds in timeLeft and minutesUntilDeparture.
        activity.refreshLayout.setRefreshing(false);
    }
}
