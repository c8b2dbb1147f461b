/*
 * OkHttp interceptor that lets the HTTP cache answer requests while the device is offline. It
 * checks connectivity through NetUtil with the shared App context and forces cache use on the
 * outgoing request when offline. It then rewrites the response's Cache-Control header according to
 * a second connectivity check.
 */
package com.fentevik.shoppingguide.shoppingguidepro.api;

import com.fentevik.shoppingguide.shoppingguidepro.App;
import com.fentevik.shoppingguide.shoppingguidepro.util.NetUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With FORCE_CACHE OkHttp answers only from the cache, and returns a 504 instead of using
        // the network when nothing is cached.
        if (!NetUtil.isConnected(App.getContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        if (NetUtil.isConnected(App.getContext())) {
            // max-age=0 makes the stored copy stale at once, so online requests revalidate rather
            // than reuse it.
            int maxAge = 0;
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age="+maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            int maxStale = 60 * 60 * 24 * 21; // tolerate 3-weeks stale
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale="+maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
