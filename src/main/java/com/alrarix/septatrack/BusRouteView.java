/*
 * Compound view for one bus route row. It inflates bus_route_item into itself and keeps its child
 * views. setRouteNum shows the trimmed number at a size chosen by its length, and fills the from
 * and to labels from the stations BusRouteData.splitStations returns.
 */
package com.alrarix.septatrack;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrarix.septatrack.data.BusRouteData;

public class BusRouteView extends RelativeLayout {
    public static String TAG = "BusRouteView";


    private LinearLayout background;
    private TextView routeNumView;
    private TextView fromView;
    private TextView toView;
    private ImageView bgImage;
    private static String BLUE_COLOR = "BLUE";
    private String color = BLUE_COLOR;

    private String routeNum;

    public BusRouteView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        Log.d(TAG, "Init bus route view");

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated children go inside this layout, so the
        // findViewById calls below can find them; those calls must run after this line.
        inflater.inflate(R.layout.bus_route_item, this, true);

        routeNumView = (TextView) findViewById(R.id.routenum);

        background = (LinearLayout) findViewById(R.id.bg);
        fromView = (TextView) findViewById(R.id.from);
        toView = (TextView) findViewById(R.id.to);
        bgImage = (ImageView) findViewById(R.id.bgimage);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public void setFrom(String from) {
        fromView.setText(from);

    }

    public void setRouteNum(String number) {
        routeNum = number;
        // A null number only sets routeNum; the views keep whatever they already showed.
        if (routeNum != null) {
            routeNumView.setText(number.trim());
            Log.d(TAG, "route: " + number.trim() + " length:" + number.trim().length());
            // The length of the trimmed text picks the size: "42" gets routesize_lg, "101" gets
            // routesize_sm, and a four-character or empty string gets routesize_xsm.
            if (number.trim().length() == 1 || number.trim().length() == 2) {
                routeNumView.setTextSize(getResources().getDimension(R.dimen.routesize_lg));
            } else if (number.trim().length() == 3) {
                routeNumView.setTextSize(getResources().getDimension(R.dimen.routesize_sm));
            } else {
                routeNumView.setTextSize(getResources().getDimension(R.dimen.routesize_xsm));
            }
            routeNumView.setVisibility(View.VISIBLE);


            // splitStations gets the untrimmed string. When it returns non-null, elements 0 and 1
            // are read, so the array must hold at least two.
            String stations[] = BusRouteData.splitStations(number);

            if(stations != null){
                setFrom(stations[0].trim());
                setTo(stations[1].trim());
            }

        }
    }

    public void setTo(String to) {
        toView.setText(to);
    }
}
