package network.json.request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

class FetchJsonRunnable implements Runnable {
    final String url;
    final JsonResponseHandler handler;

    FetchJsonRunnable(String url, JsonResponseHandler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();

            // An array goes to onJsonArray and anything else to onJsonObject; a reply that is
            // neither, or no reply, reaches no handler and is only printed.
            Object json = new JSONTokener(body.toString("UTF-8")).nextValue();
            if (json instanceof JSONArray) {
                handler.onJsonArray((JSONArray) json);
            } else {
                handler.onJsonObject((JSONObject) json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
