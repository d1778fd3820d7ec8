/*
 * Forwards a swipe-to-refresh gesture to the train fragment's adapter, set in onCreateView, which
 * reloads every RouteView it has created.
 */
package com.alrarix.septatrack.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TrainRoutesFragment fragment;

    RefreshListener(TrainRoutesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.refreshRoutes();
    }
}
