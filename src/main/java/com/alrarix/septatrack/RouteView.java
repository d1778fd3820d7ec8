/*
 * Shows one saved train route as a list row: departure and destination names plus the minutes
 * until the next train, with the row colored gray, blue or red. setRoute fills in the names and
 * calls loadTimes, which builds the request URL from the two station names, swaps the minutes text
 * for a progress bar and fetches JSON. onJsonArray turns the first train's scheduled time and
 * delay into minutes from now. View updates are handed to small Runnable tasks posted on the UI
 * thread, and those tasks read the package-visible text and progress fields. route and
 * requestedRoute are compared by reference to tell whether a reply still matches what the row
 * shows.
 */
package com.alrarix.septatrack;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import com.alrarix.septatrack.data.ApiConfig;
import com.alrarix.septatrack.data.Route;

import network.json.request.JsonRequest;
import network.json.request.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteView extends RelativeLayout implements JsonResponseHandler {
    public static String TAG = "RouteView";
    /**
     * Color keys that setColor understands; any other string is only logged and leaves the row
     * unchanged.
     */
    private static String RED_COLOR = "RED";
    private static String BLUE_COLOR = "BLUE";
    private static String GRAY_COLOR = "GRAY";

    /**
     * Route the row currently shows, package-visible; null until the first setRoute.
     */
    Route route;
    /**
     * Route that was current when loadTimes last started a fetch; onJsonArray compares it with
     * route.
     */
    private Route requestedRoute;
    private LinearLayout background;
    private TextView fromText;
    private TextView toText;
    /**
     * Package-visible so ShowErrorTask and ShowNoTrainsTask can change these from their run
     * methods.
     */
    TextView timeLeftText;
    TextView minutesText;
    ProgressBar loadingBar;
    /**
     * Color last applied. It starts as blue, so a blue setColor before any other color returns
     * early and leaves the inflated layout's own colors in place.
     */
    private String currentColor = BLUE_COLOR;
    private ImageView backgroundImage;

    public RouteView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Lets ShowNoTrainsTask reach the private gray key.
     */
    static String getGrayColor() {
        return GRAY_COLOR;
    }

    /**
     * Inflates route_item directly into this RelativeLayout (attachToRoot true), so the
     * findViewById calls below search this view's own children; every other method relies on these
     * fields being set here by the constructor.
     */
    private void initViews() {
        Log.d(TAG, "Init route view");
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.route_item, this, true);
        timeLeftText = (TextView)findViewById(R.id.timeleft);
        minutesText = (TextView)findViewById(R.id.minutesuntildeparture);
        loadingBar = (ProgressBar)findViewById(R.id.loading);
        background = (LinearLayout)findViewById(R.id.bg);
        fromText = (TextView)findViewById(R.id.from);
        toText = (TextView)findViewById(R.id.to);
        backgroundImage = (ImageView)findViewById(R.id.bgimage);


    }

    final void setBlueColor(){
        setColor(BLUE_COLOR);
    }

    /**
     * Under ten minutes is red, otherwise blue: 9 gives red, 10 gives blue.
     */
    void setColorForMinutes(int remainingMinutes){
        setColor((remainingMinutes < 10) ? RED_COLOR : BLUE_COLOR);
    }

    /**
     * Applies one of three palettes to the background, the from label, the to label (using a shade
     * variant) and the minute badge image; only a recognized key updates currentColor.
     */
    void setColor(String newColor){
        // Skips the resource lookups when the requested color is already showing.
        if(newColor == currentColor){
            return;
        }

        Resources res;
        if (newColor == BLUE_COLOR) {
            currentColor = newColor;
            res = getResources();
            background.setBackgroundColor(res.getColor(R.color.blue));
            fromText.setBackgroundColor(res.getColor(R.color.blue));
            toText.setBackgroundColor(res.getColor(R.color.blueshadow));


            backgroundImage.setImageDrawable(res.getDrawable(R.drawable.minutebgblue));
        } else if (newColor == RED_COLOR) {
            currentColor = newColor;
            res = getResources();
            background.setBackgroundColor(res.getColor(R.color.red));
            fromText.setBackgroundColor(res.getColor(R.color.red));
            toText.setBackgroundColor(res.getColor(R.color.redshadow));

            backgroundImage.setImageDrawable(res.getDrawable(R.drawable.minutebgred));

        } else if(newColor == GRAY_COLOR) {
            currentColor = newColor;
            res = getResources();
            background.setBackgroundColor(res.getColor(R.color.gray));
            fromText.setBackgroundColor(res.getColor(R.color.gray));
            toText.setBackgroundColor(res.getColor(R.color.darkgray));

            backgroundImage.setImageDrawable(res.getDrawable(R.drawable.minutebggray));
        }
        else{
            Log.d(TAG, "Not a valid color:" + newColor);

        }
    }

    /**
     * Takes the first train in the reply, parses its scheduled time and its delay, and turns them
     * into whole minutes from now. Example: at 18:00 local, with "07:30PM" and "5 mins", corrected
     * lands on today's 19:35, so difference is 5,700,000 ms and 95 minutes are posted.
     */
    @Override
    public void onJsonArray(JSONArray response) {

        // A response is dropped if the row now shows a route other than the one last requested.
        // A reply to an earlier route never gets here: its RouteTimesHandler drops it.
        if(route != requestedRoute){
            return;
        }

        String departureTime;

        String delay;
        Date date;

        // isNull also holds for an empty array, so a reply with no trains takes the else branch.
        if(!response.isNull(0)) {
            try {
                JSONObject firstTrain = response.getJSONObject(0);

                departureTime = firstTrain.getString("orig_departure_time");

                delay = firstTrain.getString("orig_delay");

                // Locale.US keeps the AM/PM marker parsing the same whatever the device language
                // is; a string that does not fit the pattern throws and lands in the catch, which
                // shows the error state.
                date = new SimpleDateFormat("hh:mma", Locale.US).parse(departureTime.trim());

                Timestamp stamp = new Timestamp(date.getTime());

                Timestamp lateStamp = null;

                Log.d(TAG, "DEPART :" + stamp);


                //add delay
                if(!delay.equals("On time")){

                    // "On time" skips delay handling; anything else must read like "5 mins" or "1
                    // min".
                    Date delayDate;
                    try {
                        // The plural pattern is tried first; on ParseException the singular one is
                        // tried, and if that also fails the exception reaches the outer catch.
                        delayDate = new SimpleDateFormat("m 'mins'", Locale.US).parse(delay.trim());
                    }catch (ParseException e){
                        delayDate = new SimpleDateFormat("m 'min'", Locale.US).parse(delay.trim());
                    }
                    // Parsed the same way as the departure, so the raw zone offset has to be added
                    // back to it below as well.
                    lateStamp = new Timestamp(delayDate.getTime());

                    Log.d(TAG, "LATE:" + lateStamp);
                    delay.replace(" mins", "");

                }



                long now = System.currentTimeMillis();

                // Midnight of the current local day, used to move the time-of-day values onto
                // today.
                Calendar today = new GregorianCalendar();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                long todaymillis = today.getTimeInMillis();

                Calendar c = new GregorianCalendar();
                TimeZone time = c.getTimeZone();

                // getRawOffset excludes any daylight-saving shift.
                long timezoneOffset = time.getRawOffset();

                // parsed times count from the epoch; move them onto today in local time
                long corrected = date.getTime() + todaymillis + timezoneOffset;

                if(lateStamp != null){
                    // The delay carries the same offset shift, so the offset is added along with
                    // it; a 5 minute delay adds 300,000 ms in total.
                    corrected += lateStamp.getTime() + timezoneOffset;
                }

                // a departure already past today is taken as tomorrow's
                if(corrected < now){
                    // Example: at 23:50, a 12:05AM departure first lands at today's 00:05, so one
                    // day (86,400,000 ms) is added, giving 15 minutes.
                    corrected += 1000*60*60*24;
                }

                long difference = corrected - now;

                // Integer division drops partial minutes: 125,000 ms becomes 2.
                long diffMinutes = (difference / 1000) / 60;

                Log.d(TAG, "diff minutes:" + Math.round(diffMinutes));


                // The count goes to UpdateMinutesRunnable through runOnUiThread; the cast requires
                // this view to have been built with an Activity context.
                final int remainingMinutes = Math.round(diffMinutes);


                ((Activity)getContext()).runOnUiThread(new UpdateMinutesRunnable(this, remainingMinutes));

                return;

            } catch (Exception e) {
                // Any failure while parsing, JSON access included, shows the error state on the UI
                // thread.
                e.printStackTrace();
                ((Activity)getContext()).runOnUiThread(new ShowErrorTask(this));

            }
        } else{
            ((Activity)getContext()).runOnUiThread(new ShowNoTrainsTask(this));
        }


    }

    /**
     * Object replies are ignored and change nothing on the row.
     */
    @Override
    public void onJsonObject(JSONObject errorResponse) {

    }

    /**
     * Builds BASE_URL + departure + "/" + destination + "/4", with each space turned into %20, so
     * "Main Street" becomes "Main%20Street". When no route is set, it only logs.
     */
    public void loadTimes(){

        if(route != null){
            String routeURLPrefix = ApiConfig.BASE_URL;

            String fromURL = route.getDepartureName().replace(" ", "%20");
            routeURLPrefix += fromURL + "/";
            routeURLPrefix += route.getDestinationName().replace(" ","%20") + "/4";

            // Recorded before the load; the handler keeps the route each response belongs to.
            requestedRoute = route;

            // The minutes text is hidden and the progress bar shown; ShowErrorTask and
            // ShowNoTrainsTask swap them back.
            timeLeftText.setVisibility(TextView.GONE);
            loadingBar.setVisibility(ProgressBar.VISIBLE);
            JsonRequest.fetch(routeURLPrefix, new RouteTimesHandler(this, route));
            Log.d(TAG, "Load route time:" + route.getDestination() + " to " + route.getDeparture());
        }
        else{
            Log.d(TAG, "Route is null!");

        }

    }

    /**
     * Reloads the current route; the train list's pull-to-refresh calls this through
     * RouteAdapter.refreshRoutes.
     */
    public void refresh(){
        loadTimes();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
    }

    public void setFrom(String name){
        fromText.setText(name);
    }

    public void setTo(String name){
        toText.setText(name);

    }

    public void setRoute(Route route){
        Log.d(TAG, "set route from:"+ route.getDeparture());
        // The same Route object means no reload, which matters because the list adapter calls this
        // on every getView.
        if(this.route == route){
           return;
        }
        // The first route paints the row gray while its times load.
        if(this.route == null){
            setColor(RouteView.getGrayColor());
        }

        this.route = route;



        setFrom(route.getDeparture());


        setTo(route.getDestination());

        loadTimes();


    }



}
