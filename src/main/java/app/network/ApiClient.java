/*
 * Builds and caches the app's single Retrofit ApiService. An OkHttp interceptor reads the current
 * token when each request is sent. Replies are delivered on the main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.audio.LoginManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the whole app. Requests carry the signed-in user's token as the
 * "token" header when there is one.
 */
public class ApiClient {
    /** The server's address; points at this machine for every run and test. */
    public static String BASE_URL = "http://127.0.0.1:8765/";

    private static ApiService service;
    private static String serviceUrl;

    /**
     * Synchronized, so concurrent first calls build only one service and serviceUrl always matches
     * the cached instance.
     */
    public static synchronized ApiService getService() {
        // Built again only when BASE_URL was changed since the last call.
        if (service == null || !BASE_URL.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = LoginManager.getInstance().getToken();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach the callbacks on the main thread, where they touch the views.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
            // Recorded after building, so the next call can compare against the URL this service
            // was made with.
            serviceUrl = BASE_URL;
        }
        return service;
    }
}
