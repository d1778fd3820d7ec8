package com.alrarix.septatrack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrarix.septatrack.fragments.BusRoutesFragment;
import com.alrarix.septatrack.fragments.TrainRoutesFragment;

class RoutesPagerAdapter extends FragmentPagerAdapter {

    RoutesPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 holds the train routes and page 1 the bus routes.
        return position == 0 ? new TrainRoutesFragment() : new BusRoutesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
