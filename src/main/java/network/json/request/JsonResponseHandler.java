package network.json.request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the reply of a JsonRequest on the request's own thread, not the UI thread.
 */
public interface JsonResponseHandler {
    void onJsonArray(JSONArray response);

    void onJsonObject(JSONObject response);
}
