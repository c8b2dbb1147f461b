/*
 * Uses the haversine formula on a sphere of radius EARTH_RADIUS and rounds the result to two
 * decimals. Each argument pair takes longitude before latitude.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

/**
 * The great-circle distance in metres between two points given as longitude and latitude.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double a = lat1 - lat2;
        double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        // Rounds to two decimals: 1234.5678 m becomes 123456.78, rounds to 123457, then gives
        // 1234.57.
        return Math.round(s * EARTH_RADIUS * 100) / 100.0;
    }
}
