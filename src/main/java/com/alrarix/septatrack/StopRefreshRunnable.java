/*
 * Stops RouteInfoActivity's refresh spinner; posted through runOnUiThread when onJsonArray fails.
 */
package com.alrarix.septatrack;

class StopRefreshRunnable implements Runnable{
    final RouteInfoActivity activity;
    StopRefreshRunnable(RouteInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
