/*
 * On a swipe to refresh, sends RouteInfoActivity's request again for its stored url; the
 * activity's array and error handlers stop the spinner through the runnables they post.
 */
package com.alrarix.septatrack;

import android.support.v4.widget.SwipeRefreshLayout;

import network.json.request.JsonRequest;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RouteInfoActivity activity;

    RefreshListener(RouteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        JsonRequest.fetch(activity.url, activity);
    }
}
