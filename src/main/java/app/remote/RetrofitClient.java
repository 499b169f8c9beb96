package app.remote;

import android.os.Handler;
import android.os.Looper;

import com.alveno.apps.model.Content.Data;

import app.cache.Constants;
import app.prefs.PreferenceStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance for the backend at Constants.siteUrl. Every request carries the stored
 * access token as a bearer token once the user has logged in.
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String builtForUrl;

    /**
     * Returns the instance for the current Constants.siteUrl, building a new one when the address
     * has changed since the last call.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null || !Constants.siteUrl.equals(builtForUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String token = accessToken();
                        Request request = chain.request();
                        if (token != null)
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        return chain.proceed(request);
                    })
                    .build();
            // Replies go to the main thread. Retrofit does that by itself only on a Dalvik VM, so
            // the executor is given here for every host the app runs on.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.siteUrl)
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            builtForUrl = Constants.siteUrl;
        }
        return retrofit;
    }

    /** The access token of the stored login ("dataVerify"), or null when nobody is logged in. */
    private static String accessToken() {
        PreferenceStore store = PreferenceStore.getInstance();
        if (!store.contains("dataVerify"))
            return null;
        Data data = store.getObject("dataVerify", Data.class);
        return data == null ? null : data.getAccessToken();
    }
}
