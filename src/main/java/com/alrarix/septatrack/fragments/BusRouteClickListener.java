/*
 * Opens BusRoutesActivity for the tapped bus route. The adapter item is the route number string,
 * which is passed as the routenum extra with request code 3; BusRoutesFragment.onActivityResult
 * treats code 3 as removal of the number returned in the routenumber extra.
 */
package com.alrarix.septatrack.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alrarix.septatrack.BusRoutesActivity;

class BusRouteClickListener implements AdapterView.OnItemClickListener {
    final BusRoutesFragment fragment;

    BusRouteClickListener(BusRoutesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String choseRoute = (String)(fragment.busRouteAdapter.getItem(position));

        Log.d(fragment.TAG, "chose bus route:" + choseRoute);

        Intent showRoute = new Intent(fragment.getActivity(), BusRoutesActivity.class);
        showRoute.putExtra("routenum", choseRoute);
        fragment.getActivity().startActivityForResult(showRoute, 3);
    }
}
