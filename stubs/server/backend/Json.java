/*
 * Part of the stand-in for the app's backend (a server that cannot be had here): generic JSON
 * helpers over the in-memory state, i.e. building objects, reading fields, filtering lists by the
 * query parameters a request sends, sorting, paging and dates.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {

    /** The date format the app parses ("yyyy-MM-dd'T'HH:mm:ss"). */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Json() {
    }

    /** An object from name/value pairs; values go through {@link #el}. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2)
            o.add((String) pairs[i], el(pairs[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) el(items);
    }

    /** The named fields of an object (absent ones left out). */
    static JsonObject pick(JsonObject src, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names)
            if (src != null && src.has(n)) o.add(n, src.get(n));
        return o;
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String string(JsonObject o, String k) {
        if (!has(o, k)) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? text(e.getAsJsonPrimitive()) : e.toString();
    }

    static Long num(JsonObject o, String k) {
        if (!has(o, k)) return null;
        try {
            return (long) Double.parseDouble(string(o, k));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static long longOf(JsonObject o, String k) {
        Long v = num(o, k);
        return v == null ? 0 : v;
    }

    static boolean isTrue(JsonObject o, String k) {
        return has(o, k) && "true".equalsIgnoreCase(string(o, k));
    }

    static JsonObject objectAt(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** The array under k, created (and kept in the object) when absent. */
    static JsonArray arrayAt(JsonObject o, String k) {
        if (!has(o, k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(text(e.getAsJsonPrimitive()));
        return out;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** A primitive as the text a query would carry: whole numbers without ".0". */
    static String text(JsonPrimitive p) {
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return p.getAsString();
    }

    // ---------------------------------------------------------------------------------------------
    // Filtering, sorting, paging
    // ---------------------------------------------------------------------------------------------

    /**
     * Keeps the items matching every rule whose query parameter is present (parameter names are
     * matched without regard to case). A rule is "Param op field[,field]" with op one of
     * {@code =} (the field equals one of the values), {@code >} (field at least the value),
     * {@code <} (field at most the value), {@code ~} (every word of the value occurs in the fields),
     * {@code @} (the array field holds every value) and {@code ?} (when the value is true, the
     * field must be true).
     */
    static List<JsonObject> filter(List<JsonObject> items, Map<String, List<String>> query, String... rules) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            boolean keep = true;
            for (String rule : rules) {
                int at = 0;
                while (at < rule.length() && Character.isLetterOrDigit(rule.charAt(at))) at++;
                List<String> values = nonEmpty(query.get(rule.substring(0, at).toLowerCase(Locale.ROOT)));
                if (!values.isEmpty() && !matches(item, rule.charAt(at), rule.substring(at + 1).split(","), values)) {
                    keep = false;
                    break;
                }
            }
            if (keep) out.add(item);
        }
        return out;
    }

    private static List<String> nonEmpty(List<String> values) {
        List<String> out = new ArrayList<>();
        if (values != null)
            for (String v : values) if (v != null && !v.trim().isEmpty() && !v.equals("null")) out.add(v.trim());
        return out;
    }

    private static boolean matches(JsonObject item, char op, String[] fields, List<String> values) {
        String field = fields[0];
        switch (op) {
            case '=':
                return values.contains(String.valueOf(string(item, field)));
            case '>':
            case '<': {
                Long have = num(item, field);
                if (have == null) return false;
                double want = Double.parseDouble(values.get(0));
                return op == '>' ? have >= want : have <= want;
            }
            case '~': {
                StringBuilder all = new StringBuilder();
                for (String f : fields) all.append(' ').append(string(item, f));
                String hay = all.toString().toLowerCase(Locale.ROOT);
                for (String word : values.get(0).toLowerCase(Locale.ROOT).split("\\s+"))
                    if (!hay.contains(word)) return false;
                return true;
            }
            case '@':
                return has(item, field) && strings(item.getAsJsonArray(field)).containsAll(values);
            case '?':
                return !"true".equalsIgnoreCase(values.get(0)) || isTrue(item, field);
            default:
                throw new IllegalArgumentException("rule op " + op);
        }
    }

    /**
     * Orders listings as the app's sort choice asks: 1 newest, 2 oldest, 3 dearest, 4 cheapest,
     * 5 most visited, 6 least visited; otherwise ladder (bumped) listings first, then newest.
     */
    static List<JsonObject> sort(List<JsonObject> items, Integer orderBy) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject e) -> String.valueOf(string(e, "createDate"))).reversed();
        Comparator<JsonObject> c;
        int by = orderBy == null ? 0 : orderBy;
        switch (by) {
            case 1: c = newest; break;
            case 2: c = newest.reversed(); break;
            case 3: c = Comparator.comparingLong((JsonObject e) -> longOf(e, "price")).reversed(); break;
            case 4: c = Comparator.comparingLong((JsonObject e) -> longOf(e, "price")); break;
            case 5: c = Comparator.comparingLong((JsonObject e) -> longOf(e, "visitCount")).reversed(); break;
            case 6: c = Comparator.comparingLong((JsonObject e) -> longOf(e, "visitCount")); break;
            default: c = Comparator.comparing((JsonObject e) -> !isTrue(e, "isLadder")).thenComparing(newest);
        }
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(c);
        return out;
    }

    /** One page (1-based "page"/"pageSize" query values; all items when no page is asked). */
    static List<JsonObject> page(List<JsonObject> items, Map<String, List<String>> query, int defaultSize) {
        Integer page = intOf(query, "page");
        Integer size = intOf(query, "pagesize");
        if (page == null && size == null) return items;
        int p = page == null || page < 1 ? 1 : page;
        int n = size == null || size < 1 ? defaultSize : size;
        int from = Math.min(items.size(), (p - 1) * n);
        return items.subList(from, Math.min(items.size(), from + n));
    }

    static Integer intOf(Map<String, List<String>> query, String name) {
        List<String> v = nonEmpty(query.get(name.toLowerCase(Locale.ROOT)));
        try {
            return v.isEmpty() ? null : (int) Double.parseDouble(v.get(0));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Dates
    // ---------------------------------------------------------------------------------------------

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static String inDays(long days) {
        return LocalDateTime.now().plusDays(days).format(DATE);
    }

    static LocalDateTime date(String text) {
        return LocalDateTime.parse(text.length() > 19 ? text.substring(0, 19) : text, DATE);
    }

    /** True when the date is missing or still ahead. */
    static boolean ahead(String date) {
        return date == null || date(date).isAfter(LocalDateTime.now());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /**
     * Seed values "now", "now+3d" or "now-2d" become dates relative to the start, so the data file
     * never goes stale.
     */
    static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String d = relative(a.get(i));
                if (d != null) a.set(i, new JsonPrimitive(d));
                else resolveDates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String d = relative(en.getValue());
                if (d != null) en.setValue(new JsonPrimitive(d));
                else resolveDates(en.getValue());
            }
        }
    }

    private static String relative(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        String v = e.getAsString();
        if (!v.matches("now([+-]\\d+d)?")) return null;
        return v.length() == 3 ? now() : inDays(Long.parseLong(v.substring(3, v.length() - 1)));
    }
}
