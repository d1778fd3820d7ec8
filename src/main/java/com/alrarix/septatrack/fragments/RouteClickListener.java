/*
 * Opens RouteInfoActivity for the tapped train route, passing its departure, destination and id as
 * extras with request code 4. TrainRoutesFragment.onActivityResult handles code 4 by deleting the
 * route whose id comes back in the id extra, using 0 when that extra is absent.
 */
package com.alrarix.septatrack.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alrarix.septatrack.RouteInfoActivity;
import com.alrarix.septatrack.data.Route;

class RouteClickListener implements AdapterView.OnItemClickListener {
    final TrainRoutesFragment fragment;

    RouteClickListener(TrainRoutesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // getItem yields a Route because the adapter is backed by the fragment's routes list.
        Route choseRoute = (Route)(fragment.adapter.getItem(position));
        Log.d(TrainRoutesFragment.TAG, "chose route:" + choseRoute);

        Intent showRoute = new Intent(fragment.getActivity(), RouteInfoActivity.class);
        showRoute.putExtra(RouteInfoActivity.EXTRA_FROM, choseRoute.getDeparture());
        showRoute.putExtra(RouteInfoActivity.EXTRA_TO, choseRoute.getDestination());
        showRoute.putExtra(RouteInfoActivity.EXTRA_ID, choseRoute.getRouteId());
        fragment.getActivity().startActivityForResult(showRoute, 4);

    }
}
