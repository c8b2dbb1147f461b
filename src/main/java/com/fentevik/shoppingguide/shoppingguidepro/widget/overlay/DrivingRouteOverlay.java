package com.fentevik.shoppingguide.shoppingguidepro.widget.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * A driving route on the map (see RouteOverlay).
 */
public class DrivingRouteOverlay extends RouteOverlay {
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(map, path, start, end, defaultColor());
    }

    /** The overlay draws no node markers, so there is nothing to hide. */
    public void setNodeIconVisibility(boolean visible) {
    }

    /** The route result carries no traffic, so the line keeps one colour. */
    public void setIsColorfulline(boolean colorful) {
    }
}
