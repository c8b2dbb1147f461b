/*
 * Stand-in for Umeng's analytics core (com.umeng.umsdk:common is served, but its obfuscated
 * classes fail the JVM's bytecode check under Robolectric): there is no analytics service here, so
 * init has nothing to start.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
