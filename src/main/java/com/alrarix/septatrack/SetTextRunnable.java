/*
 * Puts the given text into RouteInfoActivity's textview on the UI thread; onJsonArray posts it
 * with an empty string after a failure, which clears the view.
 */
package com.alrarix.septatrack;

import android.widget.TextView;

class SetTextRunnable implements Runnable {
    final RouteInfoActivity activity;
    final String text;
    SetTextRunnable(RouteInfoActivity activity,String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.textview)).setText(text);
    }
}
