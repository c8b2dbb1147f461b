/*
 * Stand-in for Umeng's share API (com.umeng.socialize, not served; a share service). Shares leave
 * through Android's ACTION_SEND (see ShareAction), so no platform app answers back here and a
 * result handed to onActivityResult has nothing to finish.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
