/*
 * Makes Retrofit implementations of the API interfaces over one shared OkHttpClient, so all calls
 * share its connection pool and threads.
 */
package dynamic.school.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the school's web API. The base URL is the system property
 * school.api.url, read at each call; replies are delivered on the main thread.
 */
public final class ServiceFactory {

    public static final String BASE_URL_PROPERTY = "school.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ServiceFactory() {
    }

    public static <T> T create(Class<T> service) {
        // A new Retrofit per call picks up a changed base-URL property, as the tests rely on; the
        // base URL must end in "/" or Retrofit throws. Callbacks of enqueued calls run on the main
        // looper.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
