package network.json.request;

/**
 * An HTTP GET whose JSON reply goes to a JsonResponseHandler.
 */
public class JsonRequest {

    /**
     * Starts the request on a thread of its own and returns at once.
     */
    public static void fetch(String url, JsonResponseHandler handler) {
        new Thread(new FetchJsonRunnable(url, handler)).start();
    }
}
