/*
 * Builds one shared ApiService the first time getInstance() is called and hands it to every caller
 * after that. The OkHttp client adds a network interceptor and uses 12 s connect and 20 s read
 * timeouts. It also keeps a disk response cache when an application context exists. Gson parses
 * the replies, and each call is returned as an RxJava Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.api;

import com.fentevik.shoppingguide.shoppingguidepro.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The base URL is ApiService.BASE_URL unless the system
 * property "api.base.url" names another backend (the backend stand-in on this machine).
 */
public class ApiEngine {
    /**
     * volatile is needed for the double-checked locking in getInstance. It makes a thread that
     * reads the field outside the lock see a fully built engine.
     */
    private static volatile ApiEngine apiEngine;
    private final ApiService apiService;

    private ApiEngine() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new NetworkInterceptor())
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        // When App.getContext() returns null, the client is built without a cache instead of
        // calling getCacheDir on null.
        if (App.getContext() != null) {
            // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes and is kept in the "http"
            // folder under the app cache directory.
            client.cache(new Cache(new File(App.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", ApiService.BASE_URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiEngine getInstance() {
        // The first check skips the lock once the engine exists.
        if (apiEngine == null) {
            synchronized (ApiEngine.class) {
                // The second check stops a thread that waited on the lock from building a second
                // engine.
                if (apiEngine == null) {
                    apiEngine = new ApiEngine();
                }
            }
        }
        return apiEngine;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
