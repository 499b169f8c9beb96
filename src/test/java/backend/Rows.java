package backend;

import com.google.gson.JsonObject;

/** Lets a test add rows to the backend stand-in's collections before the app reads them. */
public final class Rows {

    private Rows() {
    }

    public static void add(BackendServer server, String collection, JsonObject row) {
        synchronized (server) {
            server.add(collection, row);
        }
    }
}
