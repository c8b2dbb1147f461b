/*
 * Stand-in for AMap's route search (served as com.amap.api:search, but its work is done by AMap's
 * servers, which can't be reached here). It answers from the query itself: the straight line
 * between the two points, its great-circle length, and a duration at a fixed speed for the mode
 * (walking 1.2 m/s, driving 10 m/s), delivered to the listener on the main thread with code 1000.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int SUCCESS = 1000;
    private static final double WALK_SPEED = 1.2;
    private static final double DRIVE_SPEED = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The walk mode is dropped too.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, waypoints, avoid areas and avoid road are dropped, so the answer is the same
         * straight line whatever they hold; AMap sends them to its servers to shape the route.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat1 - lat2;
        double dLon = Math.toRadians(a.getLongitude() - b.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        final float distance = (float) metres(ft.from, ft.to);
        // The path's polyline holds only the two ends, with no steps, unlike AMap's, which follows
        // the roads.
        final WalkPath path = new WalkPath(Arrays.asList(ft.from, ft.to), distance, Math.round(distance / WALK_SPEED));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWalkRouteSearched(new WalkRouteResult(ft.from, ft.to, Collections.singletonList(path)), SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        final float distance = (float) metres(ft.from, ft.to);
        final DrivePath path = new DrivePath(Arrays.asList(ft.from, ft.to), distance, Math.round(distance / DRIVE_SPEED));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDriveRouteSearched(new DriveRouteResult(ft.from, ft.to, Collections.singletonList(path)), SUCCESS);
            }
        });
    }
}
