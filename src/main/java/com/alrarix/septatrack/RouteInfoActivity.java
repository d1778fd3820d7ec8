/*
 * Shows the next departure for one saved train route. onCreate builds the route and request url
 * from the intent extras and starts the fetch, and the JsonResponseHandler callbacks turn the
 * reply into minutes until departure, a color and a departure message. Every view change is posted
 * through runOnUiThread as a small runnable that reaches back into the package-visible fields
 * timeLeft, minutesUntilDeparture and refreshLayout. Swipe-to-refresh repeats the same request.
 * The delete menu item asks for confirmation before returning the route id to the caller.
 */
package com.alrarix.septatrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alrarix.septatrack.data.ApiConfig;
import com.alrarix.septatrack.data.Route;

import network.json.request.JsonRequest;
import network.json.request.JsonResponseHandler;

public class RouteInfoActivity extends AppCompatActivity implements JsonResponseHandler {
    @Override
    public void onJsonArray(JSONArray response) {
        // Stays empty unless every step succeeds, so after a failure the SetTextRunnable posted
        // after the catch clears the text view.
        String tryingToArrive = "";
        try {
            // Only the first element is read; an empty array throws and takes the no-trains path.
            JSONObject nextTrainInfo = response.getJSONObject(0);

            String orig_departure_time = nextTrainInfo.getString("orig_departure_time");
            String orig_delay = nextTrainInfo.getString("orig_delay");

            // Parsing a bare time gives that time on the epoch day in the device's zone; the
            // offset arithmetic below moves it onto today.
            SimpleDateFormat df = new SimpleDateFormat("hh:mma", Locale.US);
            Date dateTime = df.parse(orig_departure_time.trim());
            Timestamp dep = new Timestamp(dateTime.getTime());
            Boolean late = !orig_delay.equals("On time");
            Log.d(TAG, "DEPART :" + String.valueOf(dep));
            Timestamp delay = null;

            if (!orig_delay.equals("On time")) {
                Date delay_parsed = null;
                try {
                    // The delay text is tried first as "N mins", then as "N min"; if both fail,
                    // the ParseException reaches the outer catch.
                    SimpleDateFormat df2_s = new SimpleDateFormat("m 'mins'", Locale.US);
                    delay_parsed = df2_s.parse(orig_delay.trim());
                } catch (ParseException e) {
                    SimpleDateFormat df2 = new SimpleDateFormat("m 'min'", Locale.US);
                    delay_parsed = df2.parse(orig_delay.trim());
                }
                delay = new Timestamp(delay_parsed.getTime());
                Log.d(TAG, "LATE:" + String.valueOf(delay));
                // " mins" is removed before " min", otherwise "5 mins" would become "5s"; the bare
                // number is used in the message below.
                orig_delay = orig_delay.replace(" mins", "").replace(" min", "");
            }
            long t = System.currentTimeMillis();
            Timestamp now = new Timestamp(t);
            Log.d(TAG, "NOW:" + String.valueOf(now));

            // Builds today's local midnight in epoch milliseconds.
            Calendar c = new GregorianCalendar();
            c.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            long startOfDay = c.getTimeInMillis();

            Log.d(TAG, "midnight:" + String.valueOf(startOfDay));

            long timezoneOffset = new GregorianCalendar().getTimeZone().getRawOffset();
            Log.d(TAG, "timezone offset:" + String.valueOf(timezoneOffset));

            // With a raw offset of −5 h, "08:00AM" parses to 13 h of epoch ms; adding −5 h leaves
            // 8 h, the time of day, and adding midnight gives today's 08:00.
            long arriveTime = dateTime.getTime() + startOfDay + timezoneOffset;
            Log.d(TAG, "arrive time:" + String.valueOf(arriveTime));

            // if we have a delay...
            if (delay != null) {
                // The delay gets the same correction: "5 mins" parses to 5 min minus the offset,
                // and adding the offset back leaves 5 min.
                arriveTime += (delay.getTime() + timezoneOffset);
                Log.d(TAG, "late time:" + String.valueOf((delay.getTime() + timezoneOffset)));
            }

            // A time already past counts as tomorrow: at 23:50, a 00:10 departure gets 24 h added,
            // leaving 20 minutes.
            if (arriveTime < t) {
                //tomorrow
                arriveTime += (1000 * 60 * 60 * 24);
            }
            Log.d(TAG, "final arrive time:" + String.valueOf(arriveTime));

            Log.d(TAG, "now time stamp:" + String.valueOf(t));
            long difference = arriveTime - t;
            Log.d(TAG, "diff:" + String.valueOf(difference));

            // Integer division truncates, so 119,999 ms gives 1 minute.
            long minutes = difference / 1000 / 60;
            Log.d(TAG, "diff minutes:" + String.valueOf(Math.round(minutes)));

            final int finalMinutes = Math.round(minutes);

            // Posted before the message is built. If a later step throws, the NoTrainsRunnable
            // posted in the catch runs after this one and replaces the count.
            runOnUiThread(new ShowMinutesRunnable(this, finalMinutes, late));

            String message = "Departs at " + nextTrainInfo.getString("orig_departure_time");
            if (late) {
                message += " but is running " + orig_delay + " minutes late";
            } else {
                message += " and is running on time";
            }

            message += ". \n";

            String arrival = nextTrainInfo.getString("orig_arrival_time");

            if (late) {
                message += "You are supposed to arrive at: " + arrival + " but will be " + orig_delay + " minutes late.";
            } else {
                message += "You should arrive at: " + arrival + ".";
            }

            tryingToArrive = message;


        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new StopRefreshRunnable(this));
            runOnUiThread(new NoTrainsRunnable(this));
        }
        runOnUiThread(new SetTextRunnable(this, tryingToArrive));
    }

    @Override
    public void onJsonObject(JSONObject response) {
        try {
            // Only an object carrying an error string is shown; any other object is only logged.
            String error = response.getString("error");
            runOnUiThread(new ShowErrorRunnable(this, error));

        } catch (Exception e) {
            Log.d(TAG, "NOT SURE WHAT JSON THIS IS");
            e.printStackTrace();
        }
    }

    public static String TAG = "RouteInfoActivity";

    public static String EXTRA_FROM = "from";
    public static String EXTRA_TO = "to";
    public static String EXTRA_ID = "id";

    /**
     * Built in onCreate from the extras; DeleteRouteListener reads its id.
     */
    Route route;
    String url;

    private static String RED_COLOR = "RED";
    private static String BLUE_COLOR = "BLUE";
    public static String GRAY_COLOR = "GRAY";


    private ImageView bgImage;
    private TextView fromView;
    private TextView toView;
    /**
     * Package-visible so the posted runnables can update these views.
     */
    TextView timeLeft;
    TextView minutesUntilDeparture;
    private String currentColor = "";

    SwipeRefreshLayout refreshLayout;

    void setColor(String color) {
        //RED BLUE or GRAY only
        Log.d(TAG, "set color : " + color);
        // currentColor starts empty, so the GRAY call in onCreate always paints; asking again for
        // the color already shown skips the resource lookups.
        if (color == currentColor) {
            // do nothing! we already did this...
        } else {
            if (color == BLUE_COLOR) {
                currentColor = color;
                Resources res = getResources();
                fromView.setBackgroundColor(res.getColor(R.color.blue));
                toView.setBackgroundColor(res.getColor(R.color.blueshadow));
                bgImage.setImageDrawable(res.getDrawable(R.drawable.minutebgblue));
            } else if (color == RED_COLOR) {
                currentColor = color;
                Resources res = getResources();
                fromView.setBackgroundColor(res.getColor(R.color.red));
                toView.setBackgroundColor(res.getColor(R.color.redshadow));
                bgImage.setImageDrawable(res.getDrawable(R.drawable.minutebgred));
            } else if (color == GRAY_COLOR) {
                currentColor = color;
                Resources res = getResources();
                fromView.setBackgroundColor(res.getColor(R.color.gray));
                toView.setBackgroundColor(res.getColor(R.color.darkgray));
                bgImage.setImageDrawable(res.getDrawable(R.drawable.minutebggray));

            } else {
                // Any other value is logged and leaves the views unchanged.
                Log.d(TAG, "Not a valid color:" + color);
            }
        }

    }

    void setColorForMinutes(int minutes) {
        // Under 10 minutes shows red (for example 9); 10 or more shows blue.
        if (minutes < 10) {
            setColor(RED_COLOR);
        } else {
            setColor(BLUE_COLOR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String start = intent.getStringExtra(EXTRA_FROM);
        String end = intent.getStringExtra(EXTRA_TO);
        // A missing id extra gives 0.
        int id = intent.getIntExtra(EXTRA_ID, 0);

        route = new Route(start, end, id);
        Log.d(TAG, "received route:" + route);

        try {
            // Spaces in the station names become %20 so the names can sit in the url path; other
            // characters are passed through as they are.
            String from = route.getDepartureName().replace(" ", "%20");
            String to = route.getDestinationName().replace(" ", "%20");
            url = ApiConfig.BASE_URL + from + "/" + to + "/4";

        } catch (Exception e) {
            e.printStackTrace();
            url = "chrome://";

        }
        Log.d(TAG, "trying to get url:" + url);

        setContentView(R.layout.activity_route_info);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(R.mipmap.ic_launcher);
        setSupportActionBar(myToolbar);

        // These lookups must follow setContentView, and setColor below needs fromView, toView and
        // bgImage already set.
        bgImage = (ImageView) findViewById(R.id.bgimage);
        fromView = (TextView) findViewById(R.id.from);
        toView = (TextView) findViewById(R.id.to);

        fromView.setText(route.getDeparture());
        toView.setText(route.getDestination());

        timeLeft = (TextView) findViewById(R.id.timeleft);
        minutesUntilDeparture = (TextView) findViewById(R.id.minutesuntildeparture);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.red));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        setColor(GRAY_COLOR);

        // Asked once the views exist: the reply's handler looks them up from the request's thread.
        // url is kept in a field because RefreshListener repeats this same request.
        JsonRequest.fetch(url, this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_route_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The delete item opens the shared confirm dialog, and DeleteRouteListener then returns
        // the route id.
        if (id == R.id.action_delete) {
            askToDelete(this, new DeleteRouteListener(this));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The delete dialog of this activity and BusRoutesActivity: yes runs the given listener.
     */
    static void askToDelete(AppCompatActivity activity, DialogInterface.OnClickListener yes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this route?");
        builder.setPositiveButton(android.R.string.yes, yes);
        // The no button has no listener, so it only dismisses the dialog.
        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
    }
}
