package app.cache;

public class NumberUtils {
    /** Same as AppState.digitsOnly. */
    public static String digitsOnly(String text) {
        return AppState.digitsOnly(text);
    }
}
