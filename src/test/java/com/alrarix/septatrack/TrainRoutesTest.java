/*
 * End-to-end checks of MainActivity's train page. They cover adding a route through
 * AddRouteActivity and ChooseStationActivity, and how a row shows each kind of reply (minutes on
 * blue or red, no trains on gray, an error). They also cover pull-to-refresh, deleting a route
 * through RouteInfoActivity, a row ignoring a late reply meant for the route it showed before, and
 * reading times under a Korean locale. Routes are either entered through the screens or written
 * straight into RouteDatabase. Replies are set per path on the TestSupport server before
 * MainActivity starts, and every hop between activities goes through startNext and returnResult.
 */
package com.alrarix.septatrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.alrarix.septatrack.data.Route;
import com.alrarix.septatrack.data.RouteDatabase;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainRoutesTest extends TestSupport {

    /**
     * Opens the station picker from one of AddRouteActivity's buttons and checks the request code
     * the caller passes: 1 for the start, 2 for the destination. It then taps the first station
     * starting with the given text and hands the choice back to AddRouteActivity.
     */
    private void pickStation(AddRouteActivity add, int button, int requestCode, String station) {
        add.findViewById(button).performClick();
        ChooseStationActivity choose = startNext(add, ChooseStationActivity.class, requestCode);
        tapRow((ListView) choose.findViewById(R.id.list), station);
        returnResult(choose, add);
    }

    /**
     * Always acts on the first laid-out row. It opens the row's details with request code 4, picks
     * Delete from the menu and confirms with the dialog's positive button. It then waits until the
     * details screen finishes and passes its result to MainActivity, as the real flow would.
     */
    private static void deleteFirstRow(MainActivity main, ListView list) throws Exception {
        list.performItemClick(list.getChildAt(0), 0, 0);
        RouteInfoActivity info = startNext(main, RouteInfoActivity.class, 4);
        shadowOf(info).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        returnResult(info, main);
    }

    @Test
    public void addedRouteShowsOnTheTrainPageAndStaysSaved() throws Exception {
        // The reply is set before MainActivity starts, so the new row's first fetch finds an
        // answer.
        replies.put("/NextToArrive/Suburban%20Station/Paoli/4", train(30, "On time"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.addButton).performClick();
        // Request code 1 is what startNext expects MainActivity to use for adding a route.
        AddRouteActivity add = startNext(main, AddRouteActivity.class, 1);

        pickStation(add, R.id.startButton, 1, "Suburban");
        pickStation(add, R.id.destinationButton, 2, "Paoli");
        // After returnResult, the start button is expected to show the chosen station's short
        // name.
        assertEquals("Suburban", add.startButton.getText().toString());
        add.findViewById(R.id.saveButton).performClick();
        returnResult(add, main);

        ListView list = pageList(main, 0);
        // The minutes come from the server after the row is drawn, so the test waits for both the
        // row and its minutes.
        waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.timeleft).length() > 0);
        assertEquals("Suburban", text(list.getChildAt(0), R.id.from));
        assertEquals("Paoli", text(list.getChildAt(0), R.id.to));
        // Checks the stored routes as well as the list.
        Cursor saved = RouteDatabase.getInstance(main).getRoutes();
        assertEquals(1, saved.getCount());
        saved.close();

        // A second MainActivity reads the routes afresh, which shows the route was written to the
        // database, not only kept in the first activity. Its item's toString is expected to read
        // "Suburban >> Paoli".
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, pageList(again, 0).getCount());
        assertEquals("Suburban >> Paoli", pageList(again, 0).getItemAtPosition(0).toString());
    }

    @Test
    @Config(qualifiers = "h800dp") // tall enough that all four rows are laid out
    public void rowsShowMinutesNoTrainsOrErrorAndPullToRefreshReloads() throws Exception {
        // Rows are expected in the order added: child 0 is Suburban to Paoli, and child 3 is
        // Lansdale to Jefferson.
        RouteDatabase db = RouteDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.addRoute(new Route("Suburban", "Paoli"));
        db.addRoute(new Route("Paoli", "Suburban"));
        db.addRoute(new Route("Jefferson", "Lansdale"));
        db.addRoute(new Route("Lansdale", "Jefferson"));
        replies.put("/NextToArrive/Suburban%20Station/Paoli/4", train(30, "On time"));
        replies.put("/NextToArrive/Paoli/Suburban%20Station/4", train(3, "5 mins"));
        replies.put("/NextToArrive/Jefferson%20Station/Lansdale/4", "[]");
        // The departure text can't be read as hh:mma, and the other fields are absent; this row is
        // expected to show ERROR.
        replies.put("/NextToArrive/Lansdale/Jefferson%20Station/4", "[{\"orig_departure_time\": \"soon\"}]");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = pageList(main, 0);
        // getChildCount counts only laid-out rows, which is why the taller screen is set; the test
        // waits on the fourth row's label.
        waitFor(() -> list.getChildCount() == 4 && !text(list.getChildAt(3), R.id.minutesuntildeparture).isEmpty());
        int blue = main.getResources().getColor(R.color.blue);
        int red = main.getResources().getColor(R.color.red);

        View later = list.getChildAt(0);
        int minutes = Integer.parseInt(text(later, R.id.timeleft));
        // A departure 30 minutes out, cut to the minute by hh:mma, leaves 28 to 30 minutes
        // depending on the seconds. At that distance the row is blue.
        assertTrue("minutes: " + minutes, minutes >= 28 && minutes <= 30);
        assertEquals("MINUTES UNTIL DEPARTURE", text(later, R.id.minutesuntildeparture));
        assertEquals(blue, color(later, R.id.bg));
        // 3 minutes to departure and 5 late: 6 to 8, under 10 so red.
        assertTrue(Integer.parseInt(text(list.getChildAt(1), R.id.timeleft)) >= 6);
        assertEquals(red, color(list.getChildAt(1), R.id.bg));
        assertEquals("NO TRAINS RUNNING", text(list.getChildAt(2), R.id.minutesuntildeparture));
        // No trains is shown on gray.
        assertEquals(main.getResources().getColor(R.color.gray), color(list.getChildAt(2), R.id.bg));
        assertEquals("ERROR", text(list.getChildAt(3), R.id.minutesuntildeparture));
        // The loading indicator is hidden on error as well.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.loading).getVisibility());

        // The first route's reply is swapped and the train page refreshed; the same row view,
        // later, is expected to change in place.
        replies.put("/NextToArrive/Suburban%20Station/Paoli/4", "[]");
        pullToRefresh((SwipeRefreshLayout) main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh));
        waitFor(() -> text(later, R.id.minutesuntildeparture).equals("NO TRAINS RUNNING"));
    }

    @Test
    public void deletingFromRouteDetailsRemovesTheRoute() throws Exception {
        RouteDatabase.getInstance(RuntimeEnvironment.getApplication()).addRoute(new Route("Suburban", "Paoli"));
        replies.put("/NextToArrive/Suburban%20Station/Paoli/4", train(30, "On time"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = pageList(main, 0);
        waitFor(() -> list.getChildCount() == 1);
        deleteFirstRow(main, list);

        // The adapter is empty, and the add-route prompt is shown in the list's place.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.addRoute).getVisibility());
        Cursor saved = RouteDatabase.getInstance(main).getRoutes();
        assertEquals(0, saved.getCount());
        saved.close();
    }

    @Test
    public void aRowShowsNoTimesOfTheRouteItShowedBefore() throws Exception {
        RouteDatabase db = RouteDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.addRoute(new Route("Paoli", "Suburban"));
        db.addRoute(new Route("Suburban", "Paoli"));
        String paoli = "/NextToArrive/Paoli/Suburban%20Station/4";
        replies.put(paoli, train(3, "On time"));
        // The Paoli reply is held so that its row is still waiting when that route is deleted.
        held.put(paoli, new CountDownLatch(1));
        replies.put("/NextToArrive/Suburban%20Station/Paoli/4", train(30, "On time"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = pageList(main, 0);
        // hits shows that the Paoli request has reached the server and is now held.
        waitFor(() -> list.getChildCount() == 2 && hits.containsKey(paoli));

        // The first row's route is deleted while its reply is on the way; the row now shows the other.
        deleteFirstRow(main, list);
        // With Paoli gone, the first row shows the Suburban route.
        View row = list.getChildAt(0);
        waitFor(() -> text(row, R.id.from).equals("Suburban") && !text(row, R.id.timeleft).isEmpty());
        // Releases the Paoli reply, about 3 minutes out, after its row has moved on to Suburban.
        // The sleep gives the reply time to arrive, and idle() runs whatever it posted.
        held.get(paoli).countDown();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A value of 28 or more means the Paoli reply, about 3 minutes, was not written into the
        // row.
        assertTrue(Integer.parseInt(text(row, R.id.timeleft)) >= 28);
    }

    @Test
    @Config(qualifiers = "ko") // AM and PM are 오전 and 오후 in Korean
    public void timesAreReadWhateverTheDeviceLanguage() throws Exception {
        RouteDatabase.getInstance(RuntimeEnvironment.getApplication()).addRoute(new Route("Suburban", "Paoli"));
        // The reply's AM/PM is in English, via Locale.US, while the device is Korean.
        replies.put("/NextToArrive/Suburban%20Station/Paoli/4", train(30, "5 mins"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = pageList(main, 0);
        waitFor(() -> list.getChildCount() == 1 && !text(list.getChildAt(0), R.id.minutesuntildeparture).isEmpty());
        // "MINUTES UNTIL DEPARTURE" rather than "ERROR" shows the time was parsed.
        assertEquals("MINUTES UNTIL DEPARTURE", text(list.getChildAt(0), R.id.minutesuntildeparture));

        list.performItemClick(list.getChildAt(0), 0, 0);
        RouteInfoActivity info = startNext(main, RouteInfoActivity.class, 4);
        waitFor(() -> !text(info.getWindow().getDecorView(), R.id.textview).isEmpty());
        assertTrue(text(info.getWindow().getDecorView(), R.id.textview).contains(" but is running 5 minutes late."));
    }
}
