package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, and the messages of the map search's error codes.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showerror(Context context, int errorCode) {
        show(context, "搜索失败，错误码 " + errorCode);
    }
}
