/*
 * Stand-in for the ToastUtils library (not served by Maven Central): keeps the application so
 * that show() puts the text up through Android's own Toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (sApplication != null) {
            Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        }
    }
}
