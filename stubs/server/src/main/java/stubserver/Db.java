package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub's in-memory tables: rows are JSON objects as the app sends and reads them, each with a
 * numeric id that is unique across all tables.
 */
public class Db {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long nextId = 1;

    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(tables.computeIfAbsent(table, t -> new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : tables.computeIfAbsent(table, t -> new ArrayList<>())) {
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Adds the row, giving it the next id when it has none.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id") || row.get("id").isJsonNull() || row.get("id").getAsString().isEmpty()
                || "null".equals(row.get("id").getAsString())) {
            row.addProperty("id", nextId++);
        }
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return row;
    }

    public synchronized JsonObject find(String table, String id) {
        for (JsonObject row : tables.computeIfAbsent(table, t -> new ArrayList<>())) {
            if (id != null && id.equals(str(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    public synchronized boolean delete(String table, String id) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>()).removeIf(row -> id != null && id.equals(str(row, "id")));
    }

    /**
     * The field as text ("" when absent or null); numbers keep no ".0".
     */
    public static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double d = value.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Rows of one page, pages counted from 1.
     */
    public static List<JsonObject> page(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
