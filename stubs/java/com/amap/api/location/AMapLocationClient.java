/*
 * Stand-in for AMap's location SDK (served as com.amap.api:location, but a device: it asks AMap's
 * servers and the phone's radios, none of which are here). startLocation reports one fix on the
 * main thread: the point that the system properties location.latitude / location.longitude give,
 * by default the app's default coordinates (30.179565, 120.156598).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** One fix is reported whatever the mode or interval. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(new AMapLocation(
                            Double.parseDouble(System.getProperty("location.latitude", "30.179565")),
                            Double.parseDouble(System.getProperty("location.longitude", "120.156598"))));
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
