/*
 * Each open method builds the one URI scheme its map app reads and sends it as a VIEW intent bound
 * to that app's package. These methods take latitude before longitude, the reverse of
 * DistanceUtil. The address goes through Uri.encode so spaces, "&" or "|" can't break the query;
 * the Google route leaves the address out.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a navigation to a point in one of the map apps, by the URI each app answers to.
 */
public class MapUtil {
    /**
     * With a package set, only that app can take the intent; if it isn't installed, startActivity
     * throws ActivityNotFoundException, so the app must be present.
     */
    private static void open(Context context, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        context.startActivity(intent);
    }

    public static void openGaoDeMap(Context context, double latitude, double longitude, String address) {
        open(context, "androidamap://route?sourceApplication=shoppingguide&dlat=" + latitude + "&dlon=" + longitude
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0", "com.autonavi.minimap");
    }

    public static void openBaiduMap(Context context, double latitude, double longitude, String address) {
        open(context, "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:"
                + Uri.encode(address) + "&coord_type=gcj02&mode=driving", "com.baidu.BaiduMap");
    }

    public static void openTencent(Context context, double latitude, double longitude, String address) {
        open(context, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + latitude + ","
                + longitude, "com.tencent.map");
    }

    public static void openGoogleMap(Context context, double latitude, double longitude, String address) {
        open(context, "google.navigation:q=" + latitude + "," + longitude, "com.google.android.apps.maps");
    }
}
