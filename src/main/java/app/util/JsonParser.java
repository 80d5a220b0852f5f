package app.util;

import com.google.gson.Gson;

/**
 * One shared Gson for turning beans into JSON text and back.
 */
public class JsonParser {

    private static JsonParser instance;

    private final Gson gson = new Gson();

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
