/*
 * Stand-in for Tencent's X5 web core loader (com.tencent.tbs:tbssdk is served, but it fetches its
 * core from Tencent's servers at run time, which can't be reached here). There is no X5 core: the
 * callback hears that the core is ready and that the view falls back to the system WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
