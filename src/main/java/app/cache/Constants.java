package app.cache;

/**
 * The server's address and the fixed values derived from it.
 */
public class Constants {
    /**
     * The one setting for the server's address: the backend stand-in on this machine. Tests may
     * point it elsewhere; the addresses below follow it when deriveUrls runs, which
     * BaseApplication does at start (so a test sets it before the Application is created, or
     * calls deriveUrls after setting it).
     */
    public static String siteUrl = "http://127.0.0.1:8080/";
    /** siteUrl ends with a slash already; callers join paths without a leading one to it. */
    public static String siteUrlSlash;
    /** The gateway page a payment opens in the browser; callers append the query. */
    public static String payRedirectUrl;
    public static String logoUrl;
    public static String jobIconUrl;
    public static String masalehIconUrl;
    public static final String packageName = "com.alveno.apps";
    /** Where the latest APK can be downloaded, as the app settings give it. */
    public static String apkFileName;
    /** The signature file name the server gave for the contract; empty until one is signed. */
    public static String emptyString = "";

    static {
        deriveUrls();
    }

    public static void deriveUrls() {
        siteUrlSlash = siteUrl;
        payRedirectUrl = siteUrl + "Pay/redirect?";
        logoUrl = siteUrl + "images/logo.png";
        jobIconUrl = siteUrl + "images/job.png";
        masalehIconUrl = siteUrl + "images/masaleh.png";
    }
}
