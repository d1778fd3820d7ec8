/*
 * Gives every Robolectric test a real HTTP server on a free loopback port and points ApiConfig's
 * URLs at it, so the app's network code runs unchanged against canned replies. The maps replies,
 * hits and held are written by the test thread and read by the server's worker threads. A test
 * fills them before starting an activity, then calls waitFor, which runs the main looper while
 * answers arrive. The other helpers read views, or do what Android would do between activities:
 * startNext launches the activity a click asked for, and returnResult hands its result back.
 * startServer runs before every test and also resets the RouteDatabase singleton; stopServer shuts
 * the server and its threads down.
 */
package com.alrarix.septatrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.septatrack.data.ApiConfig;
import com.alrarix.septatrack.data.RouteDatabase;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared by the tests: a loopback server answering each path with the body set for it (held back
 * while the path has a latch in held), ApiConfig pointed at it, and a fresh RouteDatabase for
 * every test.
 */
public abstract class TestSupport {
    /**
     * The body to send for each raw request path; a path with no entry gets a 404 with no body.
     */
    final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Each path's count is taken before any hold, so a test can see that a request arrived while
     * its answer is still held back.
     */
    final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    /**
     * The server waits on a path's latch, up to 5 s, on its own worker thread, so the test thread
     * stays free to trigger the events the latch waits for.
     */
    final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    /**
     * A cached pool, so a held request does not stop other paths from being answered.
     */
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below. A backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            try {
                // A path with no latch gets a count-0 latch, which returns at once. The timed
                // await gives up after 5 s, so a latch that is never counted down delays the
                // answer but does not hang the test.
                held.getOrDefault(path, new CountDownLatch(0)).await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The body is read after the hold, so a test may change the reply while the request is
            // held.
            String body = replies.get(path);
            byte[] data = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would instead mean a chunked
            // body of unknown length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, data.length == 0 ? -1 : data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.setExecutor(threads);
        server.start();
        // Each test gets a new port, so the static ApiConfig URLs must be set again before every
        // test.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiConfig.BASE_URL = base + "/NextToArrive/";
        ApiConfig.TRANSITVIEW_URL = base + "/TransitView/";
        ApiConfig.KML_URL = base + "/kml/";

        // The database instance keeps the context of the test that made it.
        Field instance = RouteDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // shutdownNow interrupts any worker still waiting on a latch; the handler then restores
        // the interrupt flag and answers at once.
        threads.shutdownNow();
    }

    /** The text of a view in a row or screen. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The background colour of a view in a row or screen. */
    static int color(View root, int id) {
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }

    /** A NextToArrive reply: one train leaving the given minutes from now, with its delay text. */
    static String train(int minutesFromNow, String delay) {
        // Locale.US keeps AM and PM in English whatever the device language. hh is the 12-hour
        // clock, so 2:05 pm prints as "02:05PM".
        SimpleDateFormat clock = new SimpleDateFormat("hh:mma", Locale.US);
        long departs = System.currentTimeMillis() + minutesFromNow * 60000L;
        // Arrival is always 1,800,000 ms, that is 30 minutes, after departure.
        return "[{\"orig_departure_time\": \"" + clock.format(new Date(departs))
                + "\", \"orig_arrival_time\": \"" + clock.format(new Date(departs + 1800000))
                + "\", \"orig_delay\": \"" + delay + "\"}]";
    }

    /** Runs the main looper until the condition holds, while requests answer on their threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of roughly 20 ms make the 5 s in the failure message. Each round runs
        // whatever the server threads have posted to the main looper, then sleeps so they can
        // answer.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 5 s");
    }

    /** Starts the activity that the last click asked for, with its intent, as Android would. */
    static <T extends Activity> T startNext(Activity from, Class<T> type, int requestCode) {
        // Takes the next activity started for a result from the shadow's queue and checks its
        // class and request code. It then builds that activity from the very same intent and takes
        // it through setup.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands a finished activity's result to the activity that started it. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity finished = shadowOf(from);
        // from.getIntent() is the intent startNext took from to's record, which lets Robolectric
        // match it to its request code and call to's onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), finished.getResultCode(), finished.getResultIntent());
    }

    /** Taps the first row whose text starts with the given text, in a list of TextView rows. */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Compares the adapter item's toString by prefix, not the row's text, so the first
            // item sharing the prefix wins.
            if (list.getItemAtPosition(i).toString().startsWith(text)) {
                // The row view is freshly made by the adapter, so the item need not be on screen.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no row " + text);
    }

    /** The list of a page of MainActivity: 0 for the train routes, 1 for the bus routes. */
    static ListView pageList(FragmentActivity activity, int page) {
        // Relies on the fragment manager's list holding the pages' fragments in page order.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return (ListView) fragment.getView().findViewById(R.id.routes);
    }

    /** What pulling the list down does. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing does not call the listener, so the private mListener field is read and
        // onRefresh called directly, with no gesture and no spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
