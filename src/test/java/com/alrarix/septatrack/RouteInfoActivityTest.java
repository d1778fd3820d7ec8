/*
 * Drives the route details screen, RouteInfoActivity, against the loopback server that TestSupport
 * sets up. Each test puts a canned NextToArrive reply under PATH, then opens the screen in one of
 * two ways: by tapping a saved route on MainActivity, or directly with from/to extras. It then
 * pumps the main looper until the views fill in, and checks the minutes left, the colour behind
 * the origin and the message text. Later replies are swapped into replies, and pullToRefresh makes
 * the screen fetch again, so each test also shows that a refresh re-reads the server.
 */
package com.alrarix.septatrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.alrarix.septatrack.data.Route;
import com.alrarix.septatrack.data.RouteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteInfoActivityTest extends TestSupport {
    /**
     * This is the raw, still-encoded path the app is expected to request for "Suburban" to
     * "Paoli". TestSupport keys replies by getRawPath, so the %20 and the trailing 4 must match
     * the request exactly, or the server answers 404.
     */
    static final String PATH = "/NextToArrive/Suburban%20Station/Paoli/4";

    private static String text(RouteInfoActivity info, int id) {
        return TestSupport.text(info.getWindow().getDecorView(), id);
    }

    /**
     * Builds the screen straight from an intent carrying the two station extras, without going
     * through MainActivity. It returns once timeleft is non-empty, that is, once the first reply
     * has been applied; waitFor fails after about 5 s if that never happens.
     */
    private static RouteInfoActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteInfoActivity.class)
                .putExtra(RouteInfoActivity.EXTRA_FROM, "Suburban").putExtra(RouteInfoActivity.EXTRA_TO, "Paoli");
        RouteInfoActivity info = Robolectric.buildActivity(RouteInfoActivity.class, intent).setup().get();
        waitFor(() -> !text(info, R.id.timeleft).isEmpty());
        return info;
    }

    @Test
    public void tappedRouteShowsMinutesColourAndOnTimeMessage() throws Exception {
        RouteDatabase.getInstance(RuntimeEnvironment.getApplication()).addRoute(new Route("Suburban", "Paoli"));
        String reply = train(30, "On time");
        replies.put(PATH, reply);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = pageList(main, 0);
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Request code 4 is asserted by startNext; a different code in MainActivity's launch fails
        // here.
        RouteInfoActivity info = startNext(main, RouteInfoActivity.class, 4);
        waitFor(() -> !text(info, R.id.textview).isEmpty());

        int minutes = Integer.parseInt(text(info, R.id.timeleft));
        // train(30, ...) departs 30 minutes from now, but hh:mma drops the seconds, and some time
        // passes before the reply is read. So 28 to 30 is accepted: for example, now 10:15:40
        // gives "10:45AM", about 29 minutes away.
        assertTrue("minutes: " + minutes, minutes >= 28 && minutes <= 30);
        assertEquals("Suburban", text(info, R.id.from));
        assertEquals(main.getResources().getColor(R.color.blue), color(info.getWindow().getDecorView(), R.id.from));
        // Splitting on quotes gives [0] "[{", [1] "orig_departure_time", [2] ": ", [3] the
        // departure value, then [5] "orig_arrival_time" and [7] the arrival value.
        String departs = reply.split("\"")[3];
        String arrives = reply.split("\"")[7];
        assertEquals("Departs at " + departs + " and is running on time. \nYou should arrive at: " + arrives + ".",
                text(info, R.id.textview));
    }

    @Test
    public void lateTrainsAddTheirDelayInMinsOrMin() throws Exception {
        replies.put(PATH, train(3, "5 mins"));
        RouteInfoActivity info = open();
        // 3 minutes to departure and 5 late: 6 to 8, under 10 so red.
        assertTrue(Integer.parseInt(text(info, R.id.timeleft)) >= 6);
        assertEquals(info.getResources().getColor(R.color.red), color(info.getWindow().getDecorView(), R.id.from));
        // A delay other than "On time" switches the wording to "supposed to arrive".
        assertTrue(text(info, R.id.textview).contains(" but is running 5 minutes late. \nYou are supposed to arrive at: "));

        // The singular "1 min" is expected to be read as a 1-minute delay, while the message still
        // says "minutes".
        replies.put(PATH, train(30, "1 min"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) info.findViewById(R.id.refresh);
        pullToRefresh(refresh);
        waitFor(() -> text(info, R.id.textview).contains(" but is running 1 minutes late"));
    }

    @Test
    public void noTrainsAndServerErrorsAreShown() throws Exception {
        // An empty JSON array means no train is running.
        replies.put(PATH, "[]");
        RouteInfoActivity info = open();
        assertEquals("NO TRAINS RUNNING", text(info, R.id.minutesuntildeparture));
        assertEquals("--", text(info, R.id.timeleft));
        // The message is cleared rather than left over from an earlier reply.
        assertEquals("", text(info, R.id.textview));

        // An object with an error key instead of an array: its text is expected verbatim as the
        // message, with "!?" as the minutes.
        replies.put(PATH, "{\"error\": \"No station named Suburban Station\"}");
        pullToRefresh((SwipeRefreshLayout) info.findViewById(R.id.refresh));
        waitFor(() -> text(info, R.id.timeleft).equals("!?"));
        assertEquals("No station named Suburban Station", text(info, R.id.textview));
    }
}
