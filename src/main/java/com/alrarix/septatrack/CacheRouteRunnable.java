package com.alrarix.septatrack;

import com.alrarix.septatrack.data.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches the route's KML file into the cache, then loads it on the UI thread.
 */
class CacheRouteRunnable implements Runnable {
    final BusRoutesActivity activity;
    final File file;

    CacheRouteRunnable(BusRoutesActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        File partial = new File(file.getPath() + ".part");
        try {
            InputStream in = new URL(ApiConfig.KML_URL + activity.routeNumber + ".kml").openStream();
            OutputStream out = new FileOutputStream(partial);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // Renamed only once whole, so a failed fetch leaves no file and the next visit tries again.
            partial.renameTo(file);
            activity.runOnUiThread(new LoadCacheRunnable(activity, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
