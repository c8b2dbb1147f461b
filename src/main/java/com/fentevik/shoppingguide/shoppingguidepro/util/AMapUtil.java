package com.fentevik.shoppingguide.shoppingguidepro.util;

/**
 * Text for the route screen: a duration in seconds as hours and minutes.
 */
public class AMapUtil {
    public static String getFriendlyTime(int seconds) {
        if (seconds > 3600) {
            return (seconds / 3600) + "小时" + (seconds % 3600 / 60) + "分钟";
        }
        if (seconds >= 60) {
            return (seconds / 60) + "分钟";
        }
        return seconds + "秒";
    }
}
