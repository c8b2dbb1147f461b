/*
 * Stand-in for AMap's search SDK (see RouteSearch): a walk path.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkPath extends RoutePath {
    WalkPath(List<LatLonPoint> points, float distance, long duration) {
        super(points, distance, duration);
    }
}
