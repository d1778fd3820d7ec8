/*
 * Lists saved train routes as RouteView rows, each of which loads its own next departure, and
 * mirrors changes into RouteDatabase. onCreate turns stored rows into Route objects held in
 * routes, and onCreateView hands that list to RouteAdapter, wiring up item clicks and a
 * SwipeRefreshLayout. Request code 1 results add a route from AddRouteActivity's extras, and code
 * 4 results delete by route id. Pull-to-refresh reloads every RouteView the adapter has built. The
 * host must implement TrainRoutesListener, and the add panel shows only while no routes exist.
 */
package com.alrarix.septatrack.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrarix.septatrack.AddRouteActivity;
import com.alrarix.septatrack.R;
import com.alrarix.septatrack.RouteView;
import com.alrarix.septatrack.data.Route;
import com.alrarix.septatrack.data.RouteDatabase;

import java.util.ArrayList;

public class TrainRoutesFragment extends Fragment {

    /**
     * Package-visible for RefreshListener and RouteClickListener; null until onCreateView runs.
     */
    RouteAdapter adapter;
    /**
     * Backing list of the adapter; edits need notifyDataSetChanged to reach the screen.
     */
    private ArrayList<Route> routes = new ArrayList<>();
    private TrainRoutesListener listener;

    Activity activity;

    public static String TAG = "FragmentTrainRoutes";
    private ListView listView;
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout addRouteLayout;

    public TrainRoutesFragment() {
        // Required empty public constructor
    }

    /**
     * Must follow rootView inflation and come before updateAddButtonVisibility, which reads
     * addRouteLayout.
     */
    private void setupAddButton() {
        addRouteLayout = (LinearLayout) rootView.findViewById(R.id.addRoute);
        Button addRouteButton = (Button) addRouteLayout.findViewById(R.id.addRouteButton);
        addRouteButton.setOnClickListener(new AddRouteClickListener(this));
    }

    /**
     * Same rule as the bus list: the panel is shown only for an empty list.
     */
    private void updateAddButtonVisibility() {
        if (routes.size() == 0) {
            addRouteLayout.setVisibility(LinearLayout.VISIBLE);
        } else if (routes.size() > 0) {
            addRouteLayout.setVisibility(LinearLayout.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_train_routes, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        listView = (ListView) rootView.findViewById(R.id.routes);

        adapter = new RouteAdapter(getActivity(), R.layout.route_item, routes, listView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RouteClickListener(this));
        setupAddButton();
        updateAddButtonVisibility();

        return rootView;
    }



    @Override
    public void onActivityResult(int req, int res, Intent data) {


        if(res == Activity.RESULT_OK) {
            RouteDatabase db = RouteDatabase.getInstance(getActivity());
            // The new route is built from the two names alone, then added to both the list and the
            // database.
            if (req == 1) {
                Route route = new Route(data.getStringExtra(AddRouteActivity.startKey), data.getStringExtra(AddRouteActivity.destinationKey));
                routes.add(route);
                db.addRoute(route);
                ((RouteAdapter) (listView.getAdapter())).notifyDataSetChanged();
            } else if (req == 4) {
                // A missing id extra reads as 0; entries whose getRouteId equals the id are
                // deleted from the database and removed from the list.
                int routeid = data.getIntExtra("id", 0);
                for (int i = 0; i < routes.size(); i++) {
                    if (routes.get(i).getRouteId() == routeid) {
                        db.deleteRoute(routeid);
                        routes.remove(i);
                    }

                }

                ((RouteAdapter) (listView.getAdapter())).notifyDataSetChanged();
            }
        }

        updateAddButtonVisibility();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TrainRoutesListener) {
            listener = (TrainRoutesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        RouteDatabase db = RouteDatabase.getInstance(activity);
        Cursor c = db.getRoutes();

        c.moveToFirst();

        if(c.getCount() > 0){
            do{

                // Columns 1 and 2 supply the two station names and column 0 the id, in the order
                // Route's constructor takes them.
                Route route = new Route(c.getString(1), c.getString(2), c.getInt(0));
                routes.add(route);

            }while(c.moveToNext());
        }
        c.close();
    }

    /**
     * Tracks each RouteView it creates so refreshRoutes can reach the rows that exist, since
     * ListView recycles rows instead of always asking for new ones.
     */
    class RouteAdapter extends ArrayAdapter {
        private ArrayList<RouteView> routeViews = new ArrayList<>();
        private ListView listView;

        public RouteAdapter(Context context, int resource, ArrayList<Route> objects, ListView view){
            super(context, resource, objects);
            listView = view;
        }

        /**
         * Starts a reload on every tracked row, then clears the swipe spinner.
         */
        public void refreshRoutes(){
            for(RouteView rv : routeViews){
                rv.refresh();
            }
            refreshLayout.setRefreshing(false);
        }



        /**
         * New rows are tracked for refreshes. Recycled rows are handed the route at this position,
         * and setRoute skips the reload when it is the same Route object.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RouteView routeView;
            if (convertView == null) {
                routeView = new RouteView(getActivity());
                routeViews.add(routeView);
            } else {
                routeView = (RouteView) convertView;
            }

            routeView.setRoute((Route)getItem(position));


            notifyDataSetChanged();

            return routeView;
        }
    }

    /**
     * Marker with no methods; onAttach only checks that the host implements it.
     */
    public interface TrainRoutesListener {

    }

}
