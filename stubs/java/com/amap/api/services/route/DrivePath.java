/*
 * Stand-in for AMap's search SDK (see RouteSearch): a drive path.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath extends RoutePath {
    DrivePath(List<LatLonPoint> points, float distance, long duration) {
        super(points, distance, duration);
    }
}
