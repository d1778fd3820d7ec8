/*
 * Lists the user's saved bus route numbers and keeps that list in step with RouteDatabase.
 * onCreate reads the stored numbers into routeNames, and onCreateView wraps that same list in
 * BusRouteAdapter, so later edits appear once notifyDataSetChanged runs. Results from the add and
 * show screens arrive in onActivityResult: request code 2 appends and stores a number, and code 3
 * removes it from both the list and the database. The add-route panel is visible only while the
 * list is empty, and the host must implement BusRoutesListener or onAttach throws.
 */
package com.alrarix.septatrack.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrarix.septatrack.BusRouteView;
import com.alrarix.septatrack.R;
import com.alrarix.septatrack.data.RouteDatabase;

import java.util.ArrayList;

public class BusRoutesFragment extends Fragment {

    /**
     * Host activity, captured in onCreate; the click listeners start activities through it.
     */
    FragmentActivity activity;
    BusRouteAdapter busRouteAdapter;
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> routeNames = new ArrayList<>();
    String TAG = "FragmentBusRoutes";
    private BusRoutesListener listener;
    private View rootView;
    private LinearLayout addRouteLayout;

    public BusRoutesFragment() {
    }

    /**
     * Needs rootView, so it runs from onCreateView, and it must run before
     * updateAddButtonVisibility, which uses addRouteLayout.
     */
    private void setupAddButton() {
        addRouteLayout = (LinearLayout) rootView.findViewById(R.id.addRoute);
        Button addRouteButton = (Button) addRouteLayout.findViewById(R.id.addRouteButton);
        addRouteButton.setOnClickListener(new AddBusRouteClickListener(this));
    }

    /**
     * An empty list shows the add panel; one or more routes hide it.
     */
    private void updateAddButtonVisibility(){
        if(routeNames.size() == 0){
            addRouteLayout.setVisibility(LinearLayout.VISIBLE);
        }
        else if(routeNames.size() > 0){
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
        rootView = inflater.inflate(R.layout.fragment_fragment_bus_routes, container, false);

        final ListView listView = (ListView) rootView.findViewById(R.id.routes);

        busRouteAdapter = new BusRouteAdapter(getActivity(), R.layout.bus_route_item, routeNames, listView);
        listView.setAdapter(busRouteAdapter);

        listView.setOnItemClickListener(new BusRouteClickListener(this));

        setupAddButton();
        updateAddButtonVisibility();

        return rootView;
    }


    @Override
    public void onActivityResult(int req, int res, Intent data) {



        // Any other result code leaves the list alone and only refreshes the add panel.
        if(res == Activity.RESULT_OK){
            RouteDatabase db = RouteDatabase.getInstance(getContext());
            String routeNumber = data.getStringExtra("routenumber");

            // No adapter means onCreateView has not run, so addRouteLayout is still null;
            // returning here also skips the visibility update that would use it.
            if(busRouteAdapter == null){
                return;
            }

            if(req == 2){

                routeNames.add(routeNumber);
                db.addBusRoute(routeNumber);
                busRouteAdapter.notifyDataSetChanged();
            }
            else if(req == 3){
                // Stepping i back after a removal rechecks the slot the next entry shifted into,
                // so every copy is removed. For ["23", "23", "47"], removing "23" leaves ["47"],
                // with one database delete per copy.
                for(int i = 0; i < routeNames.size(); i++){
                    if(routeNames.get(i).equals(routeNumber)){
                        db.deleteBusRoute(routeNumber);
                        routeNames.remove(i);
                        i--;
                    }
                }

                busRouteAdapter.notifyDataSetChanged();
            }
        }

        updateAddButtonVisibility();


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the marker interface; any other context fails here.
        if (context instanceof BusRoutesListener) {
            listener = (BusRoutesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        RouteDatabase db = RouteDatabase.getInstance(getActivity());
        Cursor c = db.getBusRoutes();

        // Column 1 of each row holds the route number; a cursor with no rows adds nothing.
        c.moveToFirst();
        if(c.getCount() > 0){
            do{
                String name = c.getString(1);
                routeNames.add(name);

                Log.d("BusRoutesOnCreate", "add route:" + c.getString(1));
            }while(c.moveToNext()); 
        }
        c.close();
    }

    /**
     * Builds one BusRouteView per row, reusing convertView when the list hands one back, and sets
     * its route number.
     */
    class BusRouteAdapter extends ArrayAdapter {
        private ListView listView;

        BusRouteAdapter(Context context, int resource, ArrayList<String> list, ListView view){
            super(context, resource, list);
            listView = view;

        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BusRouteView routeView;
            if (convertView == null) {
                routeView = new BusRouteView(getActivity());

            } else {
                routeView = (BusRouteView) convertView;
            }

            String routeNum = (String)getItem(position);
            routeView.setRouteNum(routeNum);

            notifyDataSetChanged();

            return routeView;
        }
    }

    /**
     * Marker with no methods; only its presence on the host is checked.
     */
    public interface BusRoutesListener {

    }
}
