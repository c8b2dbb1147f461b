/*
 * A RouteOverlay for a walking path. It passes the path, both end points and the shared default
 * colour to the base class.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * A walking route on the map (see RouteOverlay).
 */
public class WalkRouteOverlay extends RouteOverlay {
    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(map, path, start, end, defaultColor());
    }
}
