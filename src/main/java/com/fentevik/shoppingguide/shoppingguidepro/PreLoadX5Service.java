package com.fentevik.shoppingguide.shoppingguidepro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Started by App: loads the X5 web core in the background so that the first web page opens fast.
 */
public class PreLoadX5Service extends Service {
    private final QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean success) {
            Log.d("PreLoadX5Service", "X5 core loaded: " + success);
            stopSelf();
        }

        @Override
        public void onCoreInitFinished() {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
