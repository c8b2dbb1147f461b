/*
 * Stand-in for AMap's search SDK (see RouteSearch): a path's points, length in metres and duration
 * in seconds.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RoutePath {
    private final List<LatLonPoint> points;
    private final float distance;
    private final long duration;

    RoutePath(List<LatLonPoint> points, float distance, long duration) {
        this.points = points;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return points;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
