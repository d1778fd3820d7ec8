package com.alrarix.septatrack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.alrarix.septatrack.fragments.BusRoutesFragment;
import com.alrarix.septatrack.fragments.TrainRoutesFragment;

/**
 * The app's start: the train routes page (0) and the bus routes page (1) in a pager, with a tab
 * button for each and an add button for the page shown.
 */
public class MainActivity extends AppCompatActivity
        implements TrainRoutesFragment.TrainRoutesListener, BusRoutesFragment.BusRoutesListener {

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RoutesPagerAdapter(getSupportFragmentManager()));

        findViewById(R.id.trainsTab).setOnClickListener(new SelectFirstTabListener(this));
        findViewById(R.id.busesTab).setOnClickListener(new SelectSecondTabListener(this));
        findViewById(R.id.addButton).setOnClickListener(new AddItemClickListener(this));
    }

    void selectPage(int page) {
        pager.setCurrentItem(page);
    }

    /**
     * Requests 1 to 4 are started through this activity, so their results arrive here only; each
     * page acts on its own request codes and passes over the rest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
