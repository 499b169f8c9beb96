package json;

import com.google.gson.Gson;

/**
 * Reads and writes JSON with Gson.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
